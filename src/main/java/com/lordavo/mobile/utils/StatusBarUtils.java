/*
 * Reads the status bar height from the framework's dimension resource and sets the window's status
 * bar colour. The resource-based setters both end in the one that takes an explicit alpha.
 */
package com.lordavo.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar height and colour of a screen.
 */
public abstract class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource id yields 0, so callers get no padding instead of an exception.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        setStatusBarColorWithAlpha(activity, ContextCompat.getColor(activity, colorRes), 0xFF);
    }

    public static void setStatusBarColor2(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    public static void setStatusBarColorWithAlpha(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds itself and must not be translucent, or
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The colour's own alpha is replaced, so colour 0x80FF0000 with alpha 0xFF becomes opaque
        // red.
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
