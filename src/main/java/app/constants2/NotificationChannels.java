/*
 * Registers three notification channels on Android 8.0 and later, all at high importance with
 * badges off: community notices, door calls with a raw ring sound and vibration, and push
 * messages. createChannels builds and submits each channel in turn, and the three id getters
 * return the ids that notifications must be posted under to reach them. An int kept in
 * KeyValueStore under "bshNC_door_call_ver" records which door-call channel version has been set
 * up.
 */
package app.constants2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.utils.KeyValueStore;

public abstract class NotificationChannels {

    private static final String NC_LOG_TAG = "Bsh.NotifyConfig";

    /**
     * The system keeps channel ids, so a changed id leaves the old channel behind in the user's
     * settings. The door-call id ends in the channel's version (ixlaRixNotifyVer), because a
     * deleted channel created again under its old id gets its old settings back.
     */
    public static String getIxlaRixChannelId() {
        return "IxlaRix1";
    }

    public static String getCommunityChannelId() {
        return "CommunityNotice";
    }

    public static String getPushChannelId() {
        return "pushDynamicNC";

    }

    /**
     * Can run on every start: for an id that already exists, the system keeps the stored channel
     * and takes only its name and description from here, so the sound and vibration below count
     * only when the channel is first created.
     */
    public static void createChannels(Context mContext) {
        // Android O+ need notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            final NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            // 社区公告通知
            NotificationChannel mCommunityChannel = new NotificationChannel(getCommunityChannelId(),
                    mContext.getString(R.string.notify_service_community),
                    NotificationManager.IMPORTANCE_HIGH);
            mCommunityChannel.setDescription(mContext.getString(R.string.notify_service_community));
            mCommunityChannel.setShowBadge(false);
            mCommunityChannel.enableLights(true);
            notificationManager.createNotificationChannel(mCommunityChannel);


            // 门口呼叫通知部分
            int ixlaRixNotifyVer = 1;
            KeyValueStore pm = KeyValueStore.getInstance();
            // A fresh install reads 0, which is below the current version 1, so the branch runs
            // once; once 1 is stored, later calls skip it until ixlaRixNotifyVer is raised again.
            int ver = pm.getIntOrDefault("bshNC_door_call_ver", 0);
            // Raising ixlaRixNotifyVer deletes the saved door-call channel (id "IxlaRix" before
            // version 1) once; the sound and vibration set below apply under the new id.
            if (ver < ixlaRixNotifyVer) {
                NotificationChannel old = notificationManager.getNotificationChannel("IxlaRix");
                if (old != null) {
                    Log.i(NC_LOG_TAG, "old != null, remove");
                    // When no channel exists under the old id, only the delete is skipped; the
                    // version is still stored below, so the check is not repeated.
                    notificationManager.deleteNotificationChannel("IxlaRix");
                }

                pm.putInt("bshNC_door_call_ver", ixlaRixNotifyVer);
            }
            NotificationChannel mIxlaRixChannel = new NotificationChannel(getIxlaRixChannelId(),
                    mContext.getString(R.string.notify_door_call),
                    NotificationManager.IMPORTANCE_HIGH);
            mIxlaRixChannel.setDescription(mContext.getString(R.string.notify_door_call));
            mIxlaRixChannel.setShowBadge(false);

            // Builds an android.resource Uri to the raw resource ring in the package that
            // BSHConfig.getPackageName2() returns.
            Uri sound = Uri.parse("android.resource://" + BSHConfig.getPackageName2() + "/raw/ring");
            Log.d(NC_LOG_TAG, "Call sound: " + sound);

            // setSound needs AudioAttributes with the Uri; these mark the ring as a communication
            // request, which the system uses for volume and routing.
            AudioAttributes attri = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            mIxlaRixChannel.setSound(sound, attri);
            mIxlaRixChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mIxlaRixChannel);

            // 推送通知
            NotificationChannel mPushChannel = new NotificationChannel(getPushChannelId(),
                    "推送通知",
                    NotificationManager.IMPORTANCE_HIGH);
            // Unlike the other two channels, the name and description here are fixed literals
            // rather than string resources, so they are not localised.
            mPushChannel.setDescription("推送通知");
            mPushChannel.setShowBadge(false);
            mPushChannel.enableLights(false);

            notificationManager.createNotificationChannel(mPushChannel);
        }
    }

}
