/*
 * Replaces a run of text with a drawable of fixed width and height, reserving exactly that width
 * and centring the drawable vertically between the line's top and bottom.
 */
package iconspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/** Draws an icon of a fixed size in place of one character, centred on the line. */
public class SizedIconSpan extends ReplacementSpan {
    public final Drawable drawable;
    public final int height;
    public final int width;

    public SizedIconSpan(Drawable drawable, int height, int width) {
        this.drawable = drawable;
        this.height = height;
        this.width = width;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The font metrics are left untouched, so the line keeps the height of its text.
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        drawable.setBounds(0, 0, width, height);
        canvas.save();
        // The float division keeps half-pixel centring: top 0, bottom 45 and height 30 translate
        // by 7.5.
        canvas.translate(x, top + (bottom - top - height) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
