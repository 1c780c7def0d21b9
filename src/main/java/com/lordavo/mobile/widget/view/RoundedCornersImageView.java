/*
 * An image view that clips its drawing to a rounded rectangle of radius roundCorners and can draw
 * a stroked border inside its padding. clipPath is built lazily in onDraw from the current size
 * and discarded whenever the size or radius changes. borderRect is computed in applyBorder and
 * recomputed in onSizeChanged. The one-argument constructor skips applyAttributes, so such an
 * instance has no rounding or border until setRoundCorners or applyBorder is called.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lordavo.mobile.widget.R;

public class RoundedCornersImageView extends AppCompatImageView {
    /**
     * Corner radius in pixels; zero or less disables clipping.
     */
    public int roundCorners;
    public Path clipPath;
    public Rect borderRect;
    public Paint borderPaint;
    public float borderWidth;
    public int borderColor;

    public RoundedCornersImageView(Context context) {
        super(context);
    }

    public RoundedCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public RoundedCornersImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RoundedCornersImageView);
            // Going through setRoundCorners also clears any cached clip path.
            setRoundCorners(array.getDimensionPixelSize(R.styleable.RoundedCornersImageView_custom_radius, 0));
            borderWidth = array.getDimensionPixelSize(R.styleable.RoundedCornersImageView_borderWidth, 0);
            borderColor = array.getColor(R.styleable.RoundedCornersImageView_borderColor, 0);
            // At construction the width and height are still zero, so this rectangle is degenerate
            // until onSizeChanged resizes it.
            applyBorder(borderWidth, borderColor);
            array.recycle();
        }
    }

    /**
     * 设置边框颜色
     */
    public void applyBorder(float width, int color) {
        // Cleared first, so a width of zero or less removes the border entirely.
        borderRect = null;
        borderColor = color;
        borderWidth = width;
        if (width > 0) {
            // The stroke is centered on the rectangle's edge, so the inset is half the width,
            // rounded up. A 3px border gives an offset of 2, which keeps the 1.5px outer half
            // inside the padding.
            int offsetWidth = (int) Math.ceil(width / 2);
            borderRect = new Rect(
                    getPaddingStart() + offsetWidth,
                    getPaddingTop() + offsetWidth,
                    getWidth() - getPaddingEnd() - offsetWidth,
                    getHeight() - getPaddingBottom() - offsetWidth
            );

            // The paint is created once and reused on later calls; only its color and width are
            // updated.
            if (borderPaint == null) {
                borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
            }
            borderPaint.setColor(color);
            borderPaint.setStrokeWidth(width);
            borderPaint.setAntiAlias(true);

        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The saved count lets restoreToCount undo the clip after the border is drawn.
        int saveCount = canvas.save();

        if (roundCorners > 0) {
            // Built from the full view size at draw time, ignoring padding, and cached until a
            // size or radius change clears it.
            if (clipPath == null) {
                clipPath = new Path();
                clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), roundCorners, roundCorners, Path.Direction.CW);
            }
            canvas.clipPath(clipPath);
        }

        super.onDraw(canvas);

        if (borderRect != null) {
            // Drawn after the image so it sits on top, inside the same clip, and uses the same
            // corner radius.
            canvas.drawRoundRect(new RectF(borderRect), roundCorners, roundCorners, borderPaint);
        }

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces onDraw to rebuild the clip path for the new size.
        clipPath = null;

        // Resizes an existing border. It uses the same half-width inset as applyBorder.
        if (borderRect != null) {
            int offsetWidth = (int) Math.ceil(borderWidth / 2);
            borderRect.set(
                    getPaddingStart() + offsetWidth,
                    getPaddingTop() + offsetWidth,
                    getWidth() - getPaddingEnd() - offsetWidth,
                    getHeight() - getPaddingBottom() - offsetWidth
            );

        }
    }

    public void setRoundCorners(int radius) {
        this.roundCorners = radius;
        // Dropping the cached path makes the next onDraw rebuild it with the new radius.
        clipPath = null;
        invalidate();
    }
}
