package com.lordavo.mobile.utils;

import android.os.Bundle;

/**
 * Reads values from arguments that may be null.
 */
public abstract class BundleUtils {

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return bundle == null ? defaultValue : bundle.getBoolean(key, defaultValue);
    }

    public static float getFloat(Bundle bundle, String key, float defaultValue) {
        return bundle == null ? defaultValue : bundle.getFloat(key, defaultValue);
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return bundle == null ? defaultValue : bundle.getInt(key, defaultValue);
    }

    public static String getString(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getString(key);
    }

    public static boolean host(Bundle bundle, String key) {
        return getBoolean(bundle, key, false);
    }
}
