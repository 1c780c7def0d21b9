/*
 * Reads and writes values in one private SharedPreferences file named 'ssyatmksdk_info'. A null
 * context makes a write do nothing and makes a read return the supplied default.
 */
package com.ixderex.automk.image;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static void saveBoolean(Context ctx, String key, boolean value) {
        if (ctx == null) {
            return;
        }
        SharedPreferences sp = ctx.getSharedPreferences("ssyatmksdk_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        edit.apply();
    }

    public static boolean getBoolean(Context ctx, String key, boolean defaultValue) {
        if (ctx == null) {
            return defaultValue;
        }
        SharedPreferences sp = ctx.getSharedPreferences("ssyatmksdk_info", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static String getString(Context ctx, String key, String defaultValue) {
        if (ctx == null) {
            return defaultValue;
        }
        SharedPreferences sp = ctx.getSharedPreferences("ssyatmksdk_info", Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

}
