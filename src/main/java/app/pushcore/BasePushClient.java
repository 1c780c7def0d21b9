/*
 * Base for vendor push clients: init keeps the application context, setEventListener keeps the
 * listener, and onRegIdReceived forwards each registration id with its provider name to that
 * listener.
 */
package app.pushcore;

import android.content.Context;

import app.galroren.core.ProviderEventListener;
import app.galroren.core.PushProvider;

/**
 * A vendor's push client: keeps the context and hands the registration id it receives on.
 */
public abstract class BasePushClient implements PushProvider {
    public Context context;
    public ProviderEventListener eventListener;

    @Override
    public void init(Context context) {
        // The application context outlives whatever component was passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public void setEventListener(ProviderEventListener listener) {
        this.eventListener = listener;
    }

    public void onRegIdReceived(String regId, String provider) {
        // An id arriving before any listener is set is dropped, not kept for later.
        if (eventListener != null) {
            eventListener.onTokenReceived(regId, provider);
        }
    }
}
