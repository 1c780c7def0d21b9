package com.lordavo.mobile.utils;

import android.os.Build;

/**
 * The phone's system and model, sent with every request to the app's server.
 */
public abstract class SystemInfoUtils {

    public static String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }
}
