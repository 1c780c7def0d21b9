/*
 * Reads an int from the named SharedPreferences file in private mode, falling back to devValue
 * when the key is absent.
 */
package com.lordavo.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceUtils {

    public static int getIntPreference(Context context,
                                       String name,
                                       String key,
                                       int devValue) {
        SharedPreferences app = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return app.getInt(key, devValue);
    }

}
