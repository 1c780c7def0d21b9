package com.lordavo.mobile.utils;

import android.os.Bundle;

/**
 * Reads a flag from arguments that may be null.
 */
public abstract class BundleUtils {

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return bundle == null ? defaultValue : bundle.getBoolean(key, defaultValue);
    }

    public static boolean host(Bundle bundle, String key) {
        return getBoolean(bundle, key, false);
    }
}
