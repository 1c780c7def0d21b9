/*
 * Writes error and debug messages to Android's log with a prefixed tag; setting the shared enabled
 * flag to false silences both.
 */
package com.ixderex.automk.image;

import android.util.Log;

public class SdkLog {

    public static boolean enabled = true;

    public static void logError(String tag, String message) {
        if (enabled) {
            Log.e("SSYATMKSDKLog error " + tag, "" + message);
        }
    }

    public static void logDebug(String tag, String message) {
        if (enabled) {
            Log.d("SSYATMKSDKLog debug " + tag, "" + message);
        }
    }
}
