/*
 * Registers a call-state broadcast receiver when the app is created on API 26 and up. It also
 * clears any stored incoming-call notification state whenever a user logs in or out.
 */
package ixlarix;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import app.lifecycle4.AppLifecycleCallback;

import com.lordavo.mobile.modules.doorvideo.video.CallPhoneBroadcastReceiver;

/**
 * 来电接收器注册
 */
public class CallReceiverRegistrar implements AppLifecycleCallback {

    /**
     * Each call registers a new receiver instance, so calling this twice would deliver every
     * matching broadcast twice.
     */
    public final void registerCallReceiver(Context appContext) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.jalnelix.call.state");
            // Broadcasts must carry both this action and a category equal to this app's package
            // name to match.
            filter.addCategory(appContext.getPackageName());

            // Not exported: only broadcasts from this app are received. Before API 33 the flag is
            // ignored, so the receiver asks senders for the app's own signature permission instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(new CallPhoneBroadcastReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(new CallPhoneBroadcastReceiver(), filter,
                        appContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
            }
        }
    }

    @Override
    public void onAppCreate(Context context) {
        registerCallReceiver(context);
    }

    @Override
    public void onAppExit(Context context) {

    }

    /**
     * Clearing on both login and logout drops any call stored during the previous session, so
     * openCallScreen will not open it.
     */
    @Override
    public void onUserLogin() {
        CallNotificationHelper.clearCallNotification();
    }

    @Override
    public void onUserLogout() {
        CallNotificationHelper.clearCallNotification();
    }
}
