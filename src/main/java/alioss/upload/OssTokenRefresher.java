/*
 * Refreshes the object storage token after delayed app start and after login. Both hooks schedule
 * one refresh on RxJava's computation scheduler with a two-second delay. The refresh asks
 * OssConfig for a valid token only while a user is logged in, and the other lifecycle hooks do
 * nothing.
 */
package alioss.upload;

import android.content.Context;

import app.lifecycle4.AppLifecycleCallback;
import app.session2.UserManager;

import com.lordavo.mobile.business.alioss.OssConfig;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OssTokenRefresher implements AppLifecycleCallback {

    public static void refreshOssToken() {
        if (UserManager.getInstance().isLoggedIn()) {
            OssConfig.getValidToken();
        }
    }

    public final void scheduleRefresh() {
        Schedulers.computation().scheduleDirect(OssTokenRefresher::refreshOssToken, 2, TimeUnit.SECONDS);
    }

    @Override
    public void onAppCreateDelayed(Context ctx) {
        scheduleRefresh();
    }

    @Override
    public void onUserLogin() {
        scheduleRefresh();
    }

    @Override
    public void onAppCreate(Context ctx) {
    }

    @Override
    public void onAppExit(Context ctx) {
    }

    @Override
    public void onUserLogout() {
    }
}
