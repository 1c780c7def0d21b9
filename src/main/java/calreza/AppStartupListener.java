/*
 * Registers itself with the application delegate when the app is created so it receives
 * active-state changes. On each change, in either direction, it clears the cached reports whenever
 * the app config is empty. The exit, login and logout callbacks do nothing.
 */
package calreza;

import android.content.Context;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.data.lindao.persistence.LDReportCache;

import app.lifecycle.MessageBus;

import app.lifecycle4.AppLifecycleCallback;

public class AppStartupListener implements AppLifecycleCallback, MessageBus.ActiveStateListener {

    @Override
    public void onAppCreate(Context application) {
        BaseApplication.getDelegate().registerListener(this);
    }

    @Override
    public void onAppExit(Context application) {

    }

    @Override
    public void onUserLogin() {

    }

    @Override
    public void onUserLogout() {

    }

    @Override
    public void onActiveStateChanged(boolean active) {
        if (BaseApplication.getDelegate().getAppConfig().isEmpty()) {
            LDReportCache.clearReports();
        }
    }
}
