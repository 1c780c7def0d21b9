/*
 * Builds, on each call, a text of the form "Android <release>; <manufacturer> <model>; <app
 * version name>" from Build fields and BSHConfig.
 */
package com.lordavo.mobile.utils;

import android.os.Build;

import com.lordavo.mobile.BSHConfig;

/**
 * The phone's system and model and the app's version, sent with every request to the app's server.
 */
public abstract class SystemInfoUtils {

    public static String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + "; " + BSHConfig.getVersionName();
    }
}
