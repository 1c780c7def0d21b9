/*
 * Writes start-up timing lines to logcat under one tag. All state is static and every method that
 * touches it is synchronized, so marks from several threads share one clock origin.
 */
package com.lordavo.mobile.utils;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up timing lines: trace marks a step with the time since the first mark, startTrace and
 * endTrace time one named section.
 */
public abstract class LogUtils {

    private static final String TAG = "BSH-trace";
    private static final Map<String, Long> STARTS = new HashMap<>();
    private static long firstTrace;

    public static synchronized void trace(String step) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no trace yet, so the first call sets the origin and logs +0ms; if that was at
        // 1000 and the next call at 1250, the next logs +250ms.
        if (firstTrace == 0) {
            firstTrace = now;
        }
        Log.d(TAG, step + " +" + (now - firstTrace) + "ms");
    }

    public static synchronized void startTrace(String tag) {
        STARTS.put(tag, SystemClock.elapsedRealtime());
    }

    public static synchronized void endTrace(String tag) {
        // Removing the start means a second endTrace for the same tag logs nothing, and a repeated
        // startTrace keeps only the later start.
        Long start = STARTS.remove(tag);
        if (start != null) {
            Log.d(TAG, tag + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    public static synchronized void clear() {
        STARTS.clear();
        firstTrace = 0;
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
