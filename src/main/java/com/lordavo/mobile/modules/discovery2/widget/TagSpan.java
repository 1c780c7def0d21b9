/*
 * Replaces a text range with the same text drawn on a filled rounded rectangle. getSize reserves
 * the space, and draw paints the tag with the paint shared with the rest of the line.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lordavo.mobile.R;

/** Draws the start of a product title (the shop, e.g. "京东自营") as a small coloured tag. */
public class TagSpan extends ReplacementSpan {
    public final int background;
    public final int textColor;
    public final float padding;
    public final float radius;

    public TagSpan(Context context) {
        background = ContextCompat.getColor(context, R.color.home_tag_background);
        textColor = ContextCompat.getColor(context, R.color.white);
        float density = context.getResources().getDisplayMetrics().density;
        padding = 4 * density;
        radius = 2 * density;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text plus one padding on each side inside the tag, plus one more
        // padding as a gap after it. With density 2 (padding 8) and text 40 px wide, 40 + 16 + 8 =
        // 64, of which 56 is the tag. fm is left alone, so the line height does not change.
        return (int) (paint.measureText(text, start, end) + 2 * padding + padding);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        float width = paint.measureText(text, start, end) + 2 * padding;
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // at the end.
        int color = paint.getColor();
        paint.setColor(background);
        // The tag fills the line from top to bottom. The text sits on the line's baseline y, one
        // padding in from the tag's left edge.
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}
