package com.lordavo.mobile.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * The medium (semi-bold) text weight of titles, prices and car numbers.
 */
public abstract class TextViewUtils {

    public static void applyStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        textView.invalidate();
    }

    public static void applyMediumStyle(TextView textView) {
        applyStyle(textView);
    }

    public static void applyTitleStyle(TextView textView) {
        applyStyle(textView);
    }

    public static void applyFont(TextView textView) {
        applyStyle(textView);
    }

    public static void applyTextFont(TextView textView) {
        applyStyle(textView);
    }
}
