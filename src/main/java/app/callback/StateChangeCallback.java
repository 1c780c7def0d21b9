/*
 * Abstract callback that receives a context, an advertising flag, a campaign id and a material id.
 */
package app.callback;

import android.content.Context;

public abstract class StateChangeCallback {
    public abstract void onStateChanged(Context context, boolean advertising, int campaignId, long materialId);

}
