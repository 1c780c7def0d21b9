/*
 * Records, once per process, the SystemClock.elapsedRealtime reading (milliseconds since boot) of
 * the first onFirstFrame call and logs it; zero in firstFrameTime means not yet recorded.
 */
package com.lordavo.mobile.utils;

import android.os.SystemClock;
import android.util.Log;

/**
 * Marks the launch's first frame of the home feed, once per process.
 */
public class LaunchTimer {
    public static long firstFrameTime;

    public static void onFirstFrame() {
        if (firstFrameTime == 0) {
            firstFrameTime = SystemClock.elapsedRealtime();
            Log.i("LaunchTimer", "first frame at " + firstFrameTime);
        }
    }
}
