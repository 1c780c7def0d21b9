/*
 * Keeps one shared PushCallback; invokeCallback runs it if one is set, and each setCallback
 * replaces the previous callback.
 */
package app.galroren;

import app.galroren.core.PushCallback;

public abstract class GalroRenCallbackHolder {
    public static PushCallback callback;

    public static void setCallback(PushCallback callback) {
        GalroRenCallbackHolder.callback = callback;
    }

    public static void invokeCallback() {
        if (callback != null) {
            callback.invoke();
        }
    }
}
