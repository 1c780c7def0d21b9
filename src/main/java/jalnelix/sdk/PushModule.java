/*
 * Lifecycle hook for SDK push messages. At app start it registers a JalneLixSdkReceiver for the
 * push action; the filter also requires a category equal to this app's package name, and the
 * receiver is kept from other apps. On user login and on logout it cancels every notification the
 * app is showing, and logout also sets the push router type to -1. It keeps no state.
 */
package jalnelix.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.business.doordusdk.JalneLixSdkReceiver;
import com.lordavo.mobile.utils.PushRouter;

import app.lifecycle4.AppLifecycleCallback;

public class PushModule implements AppLifecycleCallback {
    @Override
    public void onAppCreate(Context context) {
        IntentFilter filter = new IntentFilter("com.doordusdk.mobile.push");
        // With this category, the filter only matches broadcasts that carry this app's package
        // name as a category.
        filter.addCategory(context.getPackageName());
        // Before API 33 RECEIVER_NOT_EXPORTED is ignored, so the receiver asks senders for the app's
        // own signature permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(new JalneLixSdkReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new JalneLixSdkReceiver(), filter,
                    context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }


    @Override
    public void onAppExit(Context context) {

    }

    @Override
    public void onUserLogin() {
        NotificationManager manager = (NotificationManager)
                BaseApplication.getRealApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // The exception is caught and printed, so a notification-service error does not break
            // the login or logout flow.
            try {
                manager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUserLogout() {
        // 门铃信息清空
        PushRouter.setPushType(-1);
        NotificationManager manager = (NotificationManager)
                BaseApplication.getRealApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            try {
                manager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
