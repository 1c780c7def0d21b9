/*
 * A spinning 270-degree arc that redraws itself while started: draw computes the angle from the
 * time since start and calls invalidateSelf, which schedules the next draw, so the whole animation
 * loop lives in draw. start, stop and draw share running and startTime.
 */
package loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * 加载中的旋转圆弧
 */
public class ProgressDrawable extends Drawable implements Animatable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public boolean running;
    public long startTime;

    public ProgressDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Three density-independent pixels, for example 9 pixels at density 3.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Insetting by the stroke width keeps the round caps inside the bounds.
        float inset = paint.getStrokeWidth();
        arcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
        // One turn per second: 250 ms after start gives 90 degrees; while stopped the arc rests at
        // 0.
        float angle = running ? ((SystemClock.uptimeMillis() - startTime) % 1000) * 360f / 1000f : 0;
        canvas.drawArc(arcBounds, angle, 270, false, paint);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        // A repeated start is ignored so the angle does not jump back.
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        // Only clears the flag; the redraw loop ends at the next draw.
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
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
