/*
 * Abstract callback that receives a context and a timestamp value when that time is reached.
 */
package app.callback;

import android.content.Context;

public abstract class TimestampCallback {
    public abstract void onTimeReached(Context context, long timestamp);

}
