package com.lordavo.mobile.utils;

import android.os.SystemClock;

/**
 * Drops repeated clicks: a click counts as fast when it comes within the interval of the last
 * one counted for the same id (-1 for any view).
 */
public abstract class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;
    private static int lastClickId = Integer.MIN_VALUE;

    public static synchronized boolean isFastClick(int id, long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = id == lastClickId && lastClickTime != 0 && now - lastClickTime < interval;
        if (!fast) {
            lastClickTime = now;
            lastClickId = id;
        }
        return fast;
    }

    public static boolean isFastClick() {
        return isFastClick(-1, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    public static boolean isRepeatClick(int id, long interval) {
        return isFastClick(id, interval);
    }

    public static boolean shakeView(int id, long interval) {
        return isFastClick(id, interval);
    }
}
