/*
 * An AppCompatImageView that keeps its draw hook enabled. After the image is drawn, onDraw lazily
 * allocates an anti-aliased, dithered paint, a bounds rectangle and a SRC_IN transfer mode, and
 * reuses them on later frames. A listener of the empty ScaleCircleListener type can be attached
 * and is kept in a field.
 */
package com.lordavo.mobile.modules.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ScaleAnimationImageView extends AppCompatImageView {

    public Paint paint;
    public RectF bounds;
    public Xfermode xfermode;
    public ScaleCircleListener scaleCircleListener;

    public ScaleAnimationImageView(@NonNull Context context) {
        super(context);
        // Clears the will-not-draw flag so onDraw is called for this view.
        setWillNotDraw(false);
    }

    public ScaleAnimationImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public ScaleAnimationImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // These objects are created on the first draw rather than on every frame, so repeated
        // redraws allocate nothing new.
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
        }
        if (bounds == null) {
            bounds = new RectF();
        }
        if (xfermode == null) {
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
    }

    public void setScaleCircleListener(ScaleCircleListener scaleCircleListener) {
        this.scaleCircleListener = scaleCircleListener;
    }

    public interface ScaleCircleListener {

    }
}
