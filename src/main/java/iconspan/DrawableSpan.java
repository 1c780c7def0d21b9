/*
 * Replaces a run of text with a drawable whose height is fixed or follows the paint's font, and
 * whose width keeps the drawable's aspect ratio. getSize and draw both go through width and
 * height, so the space reserved in the line always matches what is drawn.
 */
package iconspan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws a drawable in place of one character, scaled to the given height (or to the text height)
 * and centred on the line.
 */
public class DrawableSpan extends ReplacementSpan {
    public final Drawable drawable;
    public final int height;

    public DrawableSpan(Context context, Drawable drawable) {
        this(drawable, 0);
    }

    public DrawableSpan(Drawable drawable, int height) {
        this.drawable = drawable;
        this.height = height;
    }

    /**
     * A height of zero or less falls back to the font: ascent −30 and descent 8 give 38 pixels.
     */
    public int height(Paint paint) {
        if (height > 0) {
            return height;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    public int width(Paint paint) {
        int h = height(paint);
        int iw = drawable.getIntrinsicWidth(), ih = drawable.getIntrinsicHeight();
        // Height 38 and an intrinsic size of 20 by 10 give 76; a drawable with no intrinsic size
        // is drawn square.
        return iw > 0 && ih > 0 ? h * iw / ih : h;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width(paint);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        int w = width(paint), h = height(paint);
        // Centres between top and bottom: top 0, bottom 50 and h 38 give t = 6.
        int t = top + (bottom - top - h) / 2;
        drawable.setBounds(0, 0, w, h);
        canvas.save();
        canvas.translate(x, t);
        drawable.draw(canvas);
        canvas.restore();
    }
}
