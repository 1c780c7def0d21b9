/*
 * Schedules a repeating inexact wake-up alarm that starts JalneLixPhoneService about every five
 * minutes, and can cancel it.
 */
package com.jalnelix.sdk.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.jalnelix.sdk.JalneLixPhoneService;

/**
 * 用闹钟定时拉起通话服务，保持 SIP 在线
 */
public class AlarmKeepAliveUtils {

    private static final long KEEP_ALIVE_INTERVAL = 5 * 60 * 1000L;

    private static PendingIntent keepAliveIntent(Context context) {
        Intent intent = new Intent(context, JalneLixPhoneService.class);
        // Scheduling and cancelling build this intent with the same request code and target, so
        // cancel matches the scheduled alarm. FLAG_UPDATE_CURRENT refreshes an existing alarm
        // instead of making another.
        return PendingIntent.getService(context, 1213, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void startKeepAliveForAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // The first alarm fires one interval from now, measured on elapsed time so clock
            // changes don't shift it; WAKEUP rouses a sleeping device.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL, keepAliveIntent(context));
        }
    }

    public static void cancelKeepAliveIntent(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(keepAliveIntent(context));
        }
    }
}
