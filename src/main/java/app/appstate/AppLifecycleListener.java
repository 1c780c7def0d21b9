/*
 * Listens for the app moving between foreground and background, and sets a static flag again so
 * the subscribe dialog can be shown once the app goes to the background with no live activity
 * left. onAppCreate has to run first, because it registers this object with the application
 * delegate for active-state callbacks. Logout removes the stored dialog key.
 */
package app.appstate;

import android.app.Activity;
import android.content.Context;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.KeyValueStore;

import app.lifecycle.MessageBus;
import app.lifecycle4.AppLifecycleCallback;

import java.util.List;

public class AppLifecycleListener implements AppLifecycleCallback, MessageBus.ActiveStateListener {
    /**
     * Starts true and is only ever set back to true here.
     */
    public static boolean needShowSubscribeDialog = true;

    @Override
    public void onAppCreate(Context context) {
        BaseApplication.getDelegate().addActiveStateListener(this);
    }

    @Override
    public void onActiveStateChanged(boolean foreground) {
        if (!foreground) {
            List<Activity> activities = BaseApplication.getDelegate().getActivityList();
            if (!activities.isEmpty()) {
                // Exit is assumed until one activity is found that is not null, not finishing and
                // not destroyed. For example, two finishing activities still count as an exit.
                boolean exit = true;
                for (Activity activity : activities) {
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        exit = false;
                        break;
                    }
                }
                if (exit) {
                    needShowSubscribeDialog = true;
                }
            } else {
                needShowSubscribeDialog = true;
            }
        }
    }

    @Override
    public void onAppExit(Context context) {

    }

    @Override
    public void onUserLogin() {

    }

    @Override
    public void onUserLogout() {
        KeyValueStore.getInstance().remove("is_need_show_subscribe_dialog");
    }
}
