/*
 * Fills its bounds with one solid color, drawing square corners or rounded ones when a positive
 * corner radius is given, either in the constructor or through the chainable setCornerRadius.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class PlaceholderDrawable extends Drawable {

    public Paint paint;
    public int cornerRadius;
    public RectF bounds;
    public int color;

    public PlaceholderDrawable(int color) {
        bounds = new RectF();

        this.color = color;
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public PlaceholderDrawable setCornerRadius(int radius) {
        this.cornerRadius = radius;
        return this;
    }

    public PlaceholderDrawable(int color, int cornerRadius) {
        this(color);
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of zero or less draws square corners; setCornerRadius does not invalidate, so a
        // new radius shows on the next redraw.
        if (cornerRadius <= 0) {
            canvas.drawRect(bounds, paint);
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Copies the integer bounds into the float rectangle that draw uses; that rectangle is
        // empty until bounds are first set.
        this.bounds.set(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
