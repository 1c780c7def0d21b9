package com.lordavo.mobile.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Density conversions and the screen's size.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
