/*
 * Draws a looping loading indicator of twelve rounded bars set in a circle, each turned 30 degrees
 * from the last. onBoundsChange derives the bar sizes from the shorter side of the bounds, and
 * draw builds the bar rectangle lazily from them. Each draw posts a delayed message to a
 * main-thread handler whose callback invalidates the drawable, so drawing keeps itself going and
 * steps the highlighted bar about every 60 ms. The tint list and mode are turned into a color
 * filter that is put on the paint only while drawing.
 */
package app.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.lordavo.mobile.widget.R;

public class DotsLoadingDrawable extends Drawable {
    public static final String TAG = DotsLoadingDrawable.class.getSimpleName();
    public int width, height;
    public Paint paint;
    public int activeDot = 0;
    public String[] dotColors = new String[]{"#11FFFFFF", "#22FFFFFF", "#44FFFFFF", "#66FFFFFF", "#88FFFFFF", "#AAFFFFFF"};
    /**
     * Holds the elapsedRealtime of the last step; starting at 0 makes the first draw step at once.
     */
    public long lastFrameTime;
    public int dotWidth;
    public int arcHeight;
    public RectF arcRect;
    public float cornerRadius;
    public PorterDuffColorFilter colorFilter;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    /**
     * Setting bounds here runs onBoundsChange, so a new instance has bar sizes and can draw before
     * any view sizes it.
     */
    public DotsLoadingDrawable(Context context) {
        initPaint();
        int size = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        setBounds(0, 0, size, size);
    }

    /**
     * Resolves the tint for the current drawable state, falling back to transparent; a null list
     * or mode gives null, which turns tinting off in draw.
     */
    public final PorterDuffColorFilter createColorFilter(ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint != null && tintMode != null) {
            final int color = tint.getColorForState(getState(), Color.TRANSPARENT);
            return new PorterDuffColorFilter(color, tintMode);
        } else {
            return null;
        }
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public boolean drawScheduled;

    @Override
    public void draw(Canvas canvas) {
        final Paint paint = this.paint;
        boolean setColorFilter = false;
        // The tint filter is applied only when the paint has no filter of its own, so a filter
        // from setColorFilter takes precedence over the tint.
        if (colorFilter != null && paint.getColorFilter() == null) {
            paint.setColorFilter(colorFilter);
            setColorFilter = true;
        }

        // Built on first draw, and again after each bounds change, from the sizes at that time.
        if (arcRect == null) {
            arcRect = new RectF((width - dotWidth) / 2, 0, (width + dotWidth) / 2, arcHeight);
            cornerRadius = arcRect.width() / 2;
        }

        canvas.save();
        for (int i = 0; i < 12; i++) {
            // With d = i - activeDot, offsets 0 to 4 take dotColors[d], offsets -11 to -8 wrap to
            // dotColors[d + 12], and all others take dotColors[5]; for activeDot 10, bars 10 and
            // 11 get colors 0 and 1, and bars 0 to 2 get colors 2 to 4.
            if (i - activeDot >= 5) {
                paint.setColor(Color.parseColor(dotColors[5]));
            } else if (i - activeDot >= 0 && i - activeDot < 5) {
                paint.setColor(Color.parseColor(dotColors[i - activeDot]));
            } else if (i - activeDot >= -7 && i - activeDot < 0) {
                paint.setColor(Color.parseColor(dotColors[5]));
            } else if (i - activeDot >= -11 && i - activeDot < -7) {
                paint.setColor(Color.parseColor(dotColors[i + 12 - activeDot]));
            }
            canvas.drawRoundRect(arcRect, cornerRadius, cornerRadius, paint);
            canvas.rotate(30, width / 2, width / 2);
        }
        canvas.restore();

        // Time left before the next step: a draw 20 ms after the last step gives a 40 ms delay and
        // no step, while 60 ms or more advances activeDot and posts with no delay.
        long delay = 60 - (SystemClock.elapsedRealtime() - lastFrameTime);
        if (delay <= 0) {
            activeDot += 1;
            if (activeDot > 11) {
                activeDot = 0;
            }

            lastFrameTime = SystemClock.elapsedRealtime();
            delay = 0;
        }
        if (drawScheduled) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessageDelayed(1, delay);
        drawScheduled = true;

        if (setColorFilter) {
            paint.setColorFilter(null);
        }
    }

    /**
     * Each message invalidates the drawable, and the redraw posts the next message, so the loop
     * runs for as long as the drawable is drawn.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            invalidateSelf();
            drawScheduled = false;
            return true;
        }
    });

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        width = bounds.width();
        height = bounds.height();

        // The shorter side is used so the circle fits: 144 by 200 bounds give dotWidth 12,
        // arcHeight 48, and a bar rectangle from x 66 to 78 with corner radius 6.
        width = Math.min(width, height);
        dotWidth = width / 12;
        arcHeight = dotWidth * 4;
        arcRect = null;
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        tintList = tint;
        colorFilter = createColorFilter(tintList, tintMode);
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        colorFilter = createColorFilter(tintList, tintMode);
        invalidateSelf();
    }
}
