// Stand-in for AgentWeb 4.x (com.just.agentweb): its log helper.
package com.just.agentweb;

import android.util.Log;

public class LogUtils {
    private static final String PREFIX = "agentweb-";

    public static boolean isDebug() {
        return Log.isLoggable("agentweb", Log.DEBUG);
    }

    public static void i(String tag, String message) {
        Log.i(PREFIX + tag, message);
    }
}
