/*
 * Ties tracking to app and session events: after a delayed start and on login it refreshes the
 * server time offset, and when the app turns inactive or the user logs out it uploads stored rows
 * while online.
 */
package business;

import android.content.Context;

import io.reactivex.schedulers.Schedulers;

import app.lifecycle.MessageBus;

import app.lifecycle4.AppLifecycleCallback;

import app.session2.UserManager;

import java.util.concurrent.TimeUnit;

public class CountDataInitializer implements AppLifecycleCallback, MessageBus.ActiveStateListener {

    public static void syncTimeIfLoggedIn() {
        if(UserManager.getInstance().isLoggedIn()) {
            CountDataReporter.syncServerTime();
        }
    }

    @Override
    public void onAppCreate(Context context) {

    }

    @Override
    public void onActiveStateChanged(boolean isActive) {
        if (!isActive && UserManager.getInstance().isLoggedIn()) {
            // APP不活跃时，如果在线则同步数据
            CountDataReporter.uploadIfOnline(UserManager.getInstance().getUser().getUserNo());
        }
    }

    @Override
    public void onAppCreateDelayed(Context context) {
        // Runs two seconds later on RxJava's single scheduler, not on the calling thread.
        Schedulers.single().scheduleDirect(() -> syncTimeIfLoggedIn(), 2, TimeUnit.SECONDS);
    }

    @Override
    public void onUserLogin() {
        CountDataReporter.syncServerTime();
    }

    @Override
    public void onUserLogout() {
        // Reads the user number at call time and, unlike the inactive case, does not check login
        // first.
        CountDataReporter.uploadIfOnline(UserManager.getInstance().getUser().getUserNo());
    }

    @Override
    public void onAppExit(Context context) {

    }
}
