package com.lordavo.mobile.utils;

import android.content.Context;

/**
 * Density conversions.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
