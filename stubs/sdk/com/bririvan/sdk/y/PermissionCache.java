// Stand-in for the DM ads SDK's permission cooldown store (com.bririvan.sdk; no served artifact): keeps the next time a permission request may run.
package com.bririvan.sdk.y;

import android.content.Context;

public class PermissionCache {
    private static final String PREFS = "dm_sdk_permission";
    private static final String KEY = "next_request_time";
    private static final long COOLDOWN = 24L * 60 * 60 * 1000;

    public static long getLastRequestTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY, 0L);
    }

    public static void saveRequestTime(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY, System.currentTimeMillis() + COOLDOWN).apply();
    }
}
