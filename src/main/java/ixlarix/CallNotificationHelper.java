/*
 * Shows a full-screen incoming-call notification for a pushed access-video call while the app is
 * in the background, and can later open the call screen if that call is still current.
 * scheduleCallNotification stores the call's transaction ID, state and avatar in static fields and
 * posts a delayed check on the main looper. When that check passes, showCallNotificationDelayed
 * builds and posts the notification. postOpenCallScreen and openCallScreen read the same static
 * fields to start the call activity. clearCallNotification resets those fields and removes the
 * notification. Scheduling, showing and clearing do nothing on API 27 and below.
 */
package ixlarix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.constants2.NotificationChannels;
import app.session2.UserManager;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.modules.doorvideo.video.AccessVideoCallActivity;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.JalneLixPhoneCallInfo;
import com.jalnelix.sdk.model.IxlaRixInfo;

import push.PushManager;

public abstract class CallNotificationHelper {

    public static int callState;
    public static String avatarUrl;
    /**
     * A non-null value marks a call as pending. hasPendingCall, the delayed show and
     * openCallScreen all compare against it, so clearing it stops any later show or open.
     */
    public static String transactionId;
    /**
     * Kept so that a newer call or clearCallNotification can remove this task before it runs.
     */
    public static Runnable pendingRunnable;
    /**
     * Created lazily on the main looper by scheduleCallNotification. transactionId becomes
     * non-null only after the handler exists, so postOpenCallScreen finds it set once
     * hasPendingCall is true.
     */
    public static Handler handler;
    public static NotificationManager notificationManager;

    public static void scheduleCallNotification(int callState, String avatarUrl, IxlaRixInfo ixlaRixInfo) {
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.O_MR1) return;
        if (BaseApplication.getDelegate().isForeground()) return;
        // Only the PushInconnimg state with a transaction ID is scheduled; any other input leaves
        // the stored call unchanged.
        if (callState == CallState.PushInconnimg.IntgerValue() &&
                ixlaRixInfo!=null && ixlaRixInfo.getTransactionID() != null) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // A newer call replaces an older one. If A is scheduled at 0 ms and B at 200 ms, A's
            // task is removed, transactionId becomes B, and only B is checked at 700 ms.
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }
            transactionId = ixlaRixInfo.getTransactionID();
            CallNotificationHelper.callState = callState;
            CallNotificationHelper.avatarUrl = avatarUrl;
            // After 500 ms the task rechecks that no call activity exists and that the stored ID
            // still matches.
            handler.postDelayed(pendingRunnable = () -> showCallNotificationDelayed(ixlaRixInfo, callState, avatarUrl),
                    500);
        }
    }

    public static void showCallNotificationDelayed(IxlaRixInfo ixlaRixInfo, int callState, String avatarUrl) {
        // Cleared first so the finished task is not later removed or treated as still waiting.
        pendingRunnable = null;
        if (AccessVideoCallActivity.instance == null) {
            // Posts only if the stored ID was not cleared or replaced during the delay and
            // PushManager reports that it is not bound.
            if (transactionId != null &&
                    transactionId.equals(ixlaRixInfo.getTransactionID()) &&
                    !PushManager.getInstance().isBound()) {
                Bundle bundle = new Bundle();
                bundle.putInt("call_state", callState);
                bundle.putString("avatar_url", avatarUrl);
                showCallNotification(BaseApplication.getRealApplication(), "智慧社区门禁来电", null, bundle);
            }
        }
    }

    public static void postOpenCallScreen(Context context) {
        if (hasPendingCall()) {
            Log.i("Bsh.DoorNotification", "有一个新的来电 推送");
            // After 100 ms openCallScreen runs on the main looper and rechecks every condition, so
            // a call cleared in the meantime is not opened.
            handler.postDelayed(() -> openCallScreenDelayed(context),
                    100);
        }
    }

    public static void openCallScreenDelayed(Context context) {
        openCallScreen(context);
    }

    /**
     * Removes any waiting show task, resets all stored call state and cancels the posted
     * notification. CallReceiverRegistrar calls this on login and on logout.
     */
    public static void clearCallNotification() {
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.O_MR1) return;
        if (pendingRunnable != null && handler != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        transactionId = null;
        callState = 0;
        avatarUrl = null;
        cancelCallNotification(BaseApplication.getRealApplication());
    }

    public static boolean hasPendingCall() {
        return transactionId != null;
    }

    public static void showCallNotification(Context context, String title, String content, Bundle bundle) {
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.O_MR1) return;
        // Any earlier call notification is cancelled before the new one is posted under the same
        // tag and ID.
        cancelCallNotification(context);
        Notification n = buildCallNotification(context, title, content, bundle);

        // This tag and ID pair must match the one in cancelCallNotification, or cancelling will
        // not find the notification.
        getNotificationManager(context).notify("videoCall", 1127, n);
    }

    public static void cancelCallNotification(Context context) {
        getNotificationManager(context).cancel("videoCall", 1127);
    }

    public static Notification buildCallNotification(Context context, String title, String content, Bundle bundle) {
        Intent intent = createContentIntent(context, bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every call and
        // replaces its extras each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.getIxlaRixChannelId())
                .setSmallIcon(R.mipmap.bsh_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setSound(Uri.parse("android.resource://" + BSHConfig.getPackageName2() + "/raw/ring"))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(true)
                .setOngoing(true)
                .setContentIntent(pendingIntent);

        // The same launch intent also serves as the full-screen intent, with high priority set.
        builder.setFullScreenIntent(pendingIntent, true);
        return builder.build();
    }

    /**
     * Caches the manager from the first context passed; later calls return that cached manager
     * whatever context they pass.
     */
    public static NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Builds an explicit intent for the package's first launcher activity, with flags that start a
     * new task or reset an existing one.
     */
    public static Intent getLaunchIntent(final Context context, final String packageName) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);
            // If no launcher activity exists, next() throws NoSuchElementException. That
            // exception, like an unknown package, is caught and falls through to
            // getLaunchIntentForPackage.
            ResolveInfo appInfo=context.getPackageManager().queryIntentActivities(resolveIntent, 0).iterator().next();
            if (appInfo != null) {
                String activityPackage = appInfo.activityInfo.packageName;
                String activityName = appInfo.activityInfo.name;
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ComponentName cn = new ComponentName(activityPackage, activityName);
                launchIntent.setComponent(cn);
                return launchIntent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * The content intent only brings the app forward through its launcher activity.
     */
    public static Intent createContentIntent(Context context, Bundle ixlaRixBundle) {
        Intent intent = getLaunchIntent(context, context.getPackageName());
        return intent;
    }

    public static void openCallScreen(Context context) {
        IxlaRixInfo ixlaRixInfo = JalneLixPhoneCallInfo.getInstance().getIxlaRixInfo();
        // Starts the call activity only when the current call info has the stored transaction ID,
        // no call activity instance exists and a user is logged in.
        if (hasPendingCall() &&
                ixlaRixInfo != null &&
                ixlaRixInfo.getTransactionID() != null &&
                ixlaRixInfo.getTransactionID().equals(transactionId) &&
                AccessVideoCallActivity.instance == null &&
                UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, AccessVideoCallActivity.class);
            intent.putExtra("call_state", callState);
            intent.putExtra("avatar_url", avatarUrl);
            context.startActivity(intent);
        }
    }
}
