/*
 * Reads typed extras from an Intent by passing intent.getExtras() to BundleUtils along with a
 * default value. The intent itself must not be null; the no-default versions use false and 0.
 */
package com.lordavo.mobile.utils;

import android.content.Intent;
import android.os.Bundle;

public abstract class IntentUtils {

    public static boolean getBooleanExtra(Intent intent, String key) {
        return getBooleanExtraOrDefault(intent, key, false);
    }

    public static boolean getBooleanExtraOrDefault(Intent intent, String key, boolean def) {
        Bundle extras = intent.getExtras();
        return BundleUtils.getBoolean(extras, key, def);
    }

    public static float getFloatExtra(Intent intent, String key, float def) {
        Bundle extras = intent.getExtras();
        return BundleUtils.getFloat(extras, key, def);
    }

    public static int getIntExtra(Intent intent, String key) {
        return getIntExtraOrDefault(intent, key, 0);
    }

    public static int getIntExtraOrDefault(Intent intent, String key, int def) {
        Bundle extras = intent.getExtras();
        return BundleUtils.getInt(extras, key, def);
    }

    public static String getStringExtra(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        return BundleUtils.getString(extras, key);
    }
}
