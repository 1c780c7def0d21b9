/*
 * Empties KeyRegistry when the user logs out, or when the app goes to the background with no
 * activities left, so registered keys last one active session. onAppCreate must run first to
 * subscribe to foreground changes; login and exit do nothing.
 */
package session;

import android.content.Context;

import com.lordavo.mobile.base.BaseApplication;

import app.lifecycle4.AppLifecycleCallback;
import app.lifecycle.MessageBus.ActiveStateListener;

public class SessionCacheCleaner implements AppLifecycleCallback, ActiveStateListener {

    @Override
    public void onAppCreate(Context context) {
        BaseApplication.getDelegate().registerActiveStateListener(this);
    }

    @Override
    public void onUserLogin() {

    }

    @Override
    public void onUserLogout() {
        KeyRegistry.clear();
    }

    @Override
    public void onActiveStateChanged(boolean isForeground) {
        // Both conditions are required: going to the background while activities remain keeps the
        // keys.
        if (!isForeground && BaseApplication.getDelegate().getActivities().isEmpty()) {
            KeyRegistry.clear();
        }
    }

    @Override
    public void onAppExit(Context context) {

    }
}
