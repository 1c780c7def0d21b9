/*
 * Registers the notification channel at most once per process and keeps its id in a static field,
 * so later callers reuse the cached id.
 */
package com.jalnelix.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class JalneLixNotificationCompat {

    private static String sChannelId;

    public static String getChannelId(Context context) {
        if (sChannelId == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    //id随便起;name相当于频道的名字;importance重要性，自行设置。
                    NotificationChannel nc = new NotificationChannel("DoorVideoChannel", "前台服务", NotificationManager.IMPORTANCE_LOW);
                    nm.createNotificationChannel(nc);
                }
            }
            // The id is cached even when no channel was created (below Android O, or with no
            // NotificationManager), so later calls return it without trying to register again.
            sChannelId = "DoorVideoChannel";
        }
        return sChannelId;
    }
}
