// Stand-in for the DM ads SDK's logger (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.util;

import android.util.Log;

public class Logger {
    public static void debug(String message) {
        Log.d("DMSdk", message);
    }

    public static void info(String message) {
        Log.i("DMSdk", message);
    }

    public static void error(String message) {
        Log.e("DMSdk", message);
    }
}
