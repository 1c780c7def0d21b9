/*
 * Applies bold or monospace styling to a TextView and does nothing for a null view.
 */
package com.lordavo.mobile.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 文字样式：标题与中粗体用加粗，数字字体用等宽
 */
public class TextViewUtils {

    public static void applyMediumStyle(TextView textView) {
        if (textView != null) {
            // Fake bold thickens the strokes of whatever typeface is set, so the view keeps its
            // font.
            textView.getPaint().setFakeBoldText(true);
        }
    }

    public static void applyTitleStyle(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public static void applyStyle(TextView textView) {
        applyMediumStyle(textView);
    }

    public static void applyFont(TextView textView) {
        if (textView != null) {
            // Replaces the typeface, so a bold typeface set by applyTitleStyle is lost, while fake
            // bold set on the paint stays.
            textView.setTypeface(Typeface.MONOSPACE);
        }
    }

    public static void applyTextFont(TextView textView) {
        applyFont(textView);
    }
}
