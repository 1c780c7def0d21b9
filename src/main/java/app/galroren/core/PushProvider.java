/*
 * Lifecycle of one push channel: init with a context, isSupport, startPush and stopPush.
 */
package app.galroren.core;

import android.content.Context;

public interface PushProvider {
    void init(Context context);

    boolean isSupport();

    void startPush();

    void stopPush();

    void setEventListener(ProviderEventListener listener);
}
