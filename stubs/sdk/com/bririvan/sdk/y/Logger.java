// Stand-in for the DM ads SDK (com.bririvan.sdk; no served artifact): only the members the app calls.
package com.bririvan.sdk.y;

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
