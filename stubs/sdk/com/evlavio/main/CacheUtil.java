// Stand-in for the Turbo ads SDK (com.evlavio; no served artifact): the classes the vendored tree lacks, only the members it calls.
package com.evlavio.main;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's counters and user values, kept in its own preferences once init has run. */
public class CacheUtil {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("turbo_cache", Context.MODE_PRIVATE);
    }

    public static Integer getInt(String key, int def) {
        return prefs == null ? def : prefs.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public static String getString(String key, String def) {
        return prefs == null ? def : prefs.getString(key, def);
    }

    public static void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
