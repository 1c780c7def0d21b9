/*
 * A FrameLayout that paints its own GradientDrawable background with a fill, a stroke and rounded
 * corners. When effectChild is set, it also clips its children to the same rounded shape. Every
 * constructor calls applyAttributes, which builds the drawable. onSizeChanged rebuilds clipPath
 * for the new bounds, and dispatchDraw applies it around child drawing. customRadius is shared
 * state: applyAttributes zeroes it when the corners differ, and onSizeChanged relies on that to
 * choose between one radius and per-corner radii.
 */
package com.lordavo.mobile.widget.view;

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

public class RoundCornerFrameLayout extends FrameLayout {
    /**
     * Radii and stroke width are in pixels, read with getDimensionPixelSize.
     */
    public int customRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;

    public int strokeColor;
    public int strokeWidth;
    /**
     * Fill color of the background drawable; zero by default, which is transparent.
     */
    public int soldColor;

    /**
     * When true, child drawing is clipped to the rounded outline as well as the background.
     */
    public boolean effectChild;
    public GradientDrawable backgroundDrawable;
    public Path clipPath;

    public RoundCornerFrameLayout(@NonNull Context context) {
        super(context);
        // With null attrs every field stays zero and effectChild stays false, giving a
        // transparent, square background with no stroke and no clipping.
        applyAttributes(null);
    }

    public RoundCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public RoundCornerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            effectChild = array.getBoolean(R.styleable.RoundFrameLayout_effectChild, false);
            customRadius = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_custom_radius, 0);
            strokeColor = array.getColor(R.styleable.RoundFrameLayout_strokeColor, 0);
            strokeWidth = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_strokeWidth, 0);
            soldColor = array.getColor(R.styleable.RoundFrameLayout_soldColor, 0);
            // Each corner defaults to custom_radius. For example, custom_radius 8px with only
            // topLeftRadius 0 yields corners 0, 8, 8, 8.
            topLeftRadius = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_topLeftRadius, customRadius);
            topRightRadius = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_topRightRadius, customRadius);
            bottomRightRadius = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_bottomRightRadius, customRadius);
            bottomLeftRadius = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_bottomLeftRadius, customRadius);
            array.recycle();
        }

        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
        // If the corners differ, setCornerRadii below replaces this single radius.
        backgroundDrawable.setCornerRadius(customRadius);
        backgroundDrawable.setColor(soldColor);
        if (topRightRadius != customRadius || topLeftRadius != customRadius ||
                bottomLeftRadius != customRadius || bottomRightRadius != customRadius) {
            // GradientDrawable expects an x,y pair per corner, in the order top-left, top-right,
            // bottom-right, bottom-left.
            float[] floats = new float[8];
            floats[0] = floats[1] = topLeftRadius;
            floats[2] = floats[3] = topRightRadius;
            floats[4] = floats[5] = bottomRightRadius;
            floats[6] = floats[7] = bottomLeftRadius;
            backgroundDrawable.setCornerRadii(floats);
            // Zeroing customRadius sends onSizeChanged down the per-corner branch. With corners 0,
            // 8, 8, 8, the clip path is built from this same array.
            customRadius = 0;
        }
        if (effectChild) {
            // The path starts empty and gets its shape only in onSizeChanged, which runs once the
            // view is laid out.
            clipPath = new Path();
        }
        // Called after the super constructor, so it replaces any background set in XML.
        setBackground(backgroundDrawable);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (effectChild && clipPath != null) {
            // save and restore confine the clip to child drawing. The background is drawn before
            // dispatchDraw and is not clipped here.
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (clipPath != null) {
            // Reset so that repeated size changes do not stack several rectangles into the path.
            clipPath.reset();
            if (customRadius > 0) {
                clipPath.addRoundRect(new RectF(0, 0, w, h), customRadius, customRadius, Path.Direction.CW);
            } else {
                float[] floats = new float[8];
                floats[0] = floats[1] = topLeftRadius;
                floats[2] = floats[3] = topRightRadius;
                floats[4] = floats[5] = bottomRightRadius;
                floats[6] = floats[7] = bottomLeftRadius;
                clipPath.addRoundRect(new RectF(0, 0, w, h), floats, Path.Direction.CW);
            }
        }
    }

    /**
     * 设置背景填充色
     *
     * @param color int color
     */
    public void setSoldColor(@ColorInt int color) {
        // Only the drawable changes; the soldColor field keeps its earlier value.
        backgroundDrawable.setColor(color);

    }

    public void setStrokeColor(@ColorInt int color) {
        this.strokeColor = color;
        // Reapplies the stroke with the stored strokeWidth, because setStroke takes both width and
        // color.
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeColorRes(@ColorRes int color) {
        // Resolves the color resource to an int and delegates to setStrokeColor.
        setStrokeColor(getResources().getColor(color));
    }
}
