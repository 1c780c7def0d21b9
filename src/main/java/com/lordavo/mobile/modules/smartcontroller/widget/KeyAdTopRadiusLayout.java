/*
 * FrameLayout with a rounded GradientDrawable background built from XML attributes, with optional
 * clipping of its children to the same shape. Each corner radius defaults to the shared radius. If
 * any corner differs, the drawable uses per-corner radii and radius is set to 0, which tells
 * onSizeChanged to build the clip path from the corner values. The clip path is rebuilt on every
 * size change and applied around child drawing in dispatchDraw.
 */
package com.lordavo.mobile.modules.smartcontroller.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordavo.mobile.widget.R;

public class KeyAdTopRadiusLayout extends FrameLayout {
    public int radius;
    public int strokeWidth;
    public int strokeColor;
    public int fillColor;

    public int cornerRadiusTopLeft;
    public int cornerRadiusTopRight;
    public int cornerRadiusBottomLeft;
    public int cornerRadiusBottomRight;

    public boolean clipEnabled;

    public Path clipPath;
    public GradientDrawable background;

    public KeyAdTopRadiusLayout(@NonNull Context context) {
        super(context);
        applyAttributes(null);
    }

    public KeyAdTopRadiusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public KeyAdTopRadiusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public void applyAttributes(AttributeSet attrs) {
        // Without attributes every value stays 0 and clipping is off, so the background has no
        // stroke, a transparent fill and square corners.
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            clipEnabled = a.getBoolean(R.styleable.RoundFrameLayout_effectChild, false);
            radius = a.getDimensionPixelSize(R.styleable.RoundFrameLayout_custom_radius, 0);
            strokeColor = a.getColor(R.styleable.RoundFrameLayout_strokeColor, 0);
            strokeWidth = a.getDimensionPixelSize(R.styleable.RoundFrameLayout_strokeWidth, 0);
            fillColor = a.getColor(R.styleable.RoundFrameLayout_soldColor, 0);

            cornerRadiusTopLeft = a.getDimensionPixelSize(R.styleable.RoundFrameLayout_topLeftRadius, radius);
            cornerRadiusTopRight = a.getDimensionPixelSize(R.styleable.RoundFrameLayout_topRightRadius, radius);
            cornerRadiusBottomRight = a.getDimensionPixelSize(R.styleable.RoundFrameLayout_bottomRightRadius, radius);
            cornerRadiusBottomLeft = a.getDimensionPixelSize(R.styleable.RoundFrameLayout_bottomLeftRadius, radius);

            a.recycle();
        }

        background = new GradientDrawable();
        background.setStroke(strokeWidth, strokeColor);
        background.setCornerRadius(radius);
        background.setColor(fillColor);

        // For example, radius 8 with both bottom corners set to 0 takes this branch. The array
        // holds an x and y pair for each corner in the order top-left, top-right, bottom-right,
        // bottom-left.
        if (cornerRadiusTopRight != radius || cornerRadiusTopLeft != radius || cornerRadiusBottomLeft != radius || cornerRadiusBottomRight != radius) {
            background.setCornerRadii(new float[]{cornerRadiusTopLeft, cornerRadiusTopLeft, cornerRadiusTopRight, cornerRadiusTopRight,
                    cornerRadiusBottomRight, cornerRadiusBottomRight, cornerRadiusBottomLeft, cornerRadiusBottomLeft});
            // Zeroing radius makes onSizeChanged take the per-corner branch.
            radius = 0;
        }

        if (clipEnabled) {
            // The path exists only when clipping is on; both dispatchDraw and onSizeChanged skip
            // it while it is null.
            clipPath = new Path();
        }

        setBackground(background);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (clipEnabled && clipPath != null) {
            // Saving and restoring the canvas keeps the clip limited to child drawing, so nothing
            // drawn later is clipped.
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.dispatchDraw(canvas);
        }


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (clipPath != null) {
            clipPath.reset();
            // A positive radius means all corners are equal, so one radius pair suffices.
            // Otherwise the same per-corner values as the background are used.
            if (radius > 0) {
                RectF r = new RectF(0, 0, w, h);
                clipPath.addRoundRect(r, radius, radius, Path.Direction.CW);
            } else {
                RectF r = new RectF(0, 0, w, h);
                clipPath.addRoundRect(r, new float[]{cornerRadiusTopLeft, cornerRadiusTopLeft,
                        cornerRadiusTopRight, cornerRadiusTopRight, cornerRadiusBottomRight,
                        cornerRadiusBottomRight, cornerRadiusBottomLeft, cornerRadiusBottomLeft},
                        Path.Direction.CW);
            }
        }
    }

    /**
     * Only the drawable changes; the fillColor field keeps its old value.
     */
    public void setSoldColor(@ColorInt int color) {
        background.setColor(color);
    }

    /**
     * Keeps the current strokeWidth and also updates strokeColor, so the field matches the
     * drawable.
     */
    public void setStrokeColor(@ColorInt int colorId) {
        strokeColor = colorId;
        background.setStroke(strokeWidth, colorId);
    }

    /**
     * Resolves the color resource through Resources and then delegates to setStrokeColor.
     */
    public void setStrokeColorRes(@ColorRes int colorResId) {
        setStrokeColor(getResources().getColor(colorResId));
    }
}
