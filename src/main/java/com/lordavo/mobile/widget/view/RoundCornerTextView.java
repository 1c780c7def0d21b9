/*
 * A text view whose background is a GradientDrawable with fill, stroke and rounded corners, built
 * once by applyAttributes from every constructor. Unlike the rounded layouts, it does no clipping,
 * so only the background is shaped. The setters change the drawable in place after construction.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lordavo.mobile.widget.R;

public class RoundCornerTextView extends AppCompatTextView {
    public GradientDrawable backgroundDrawable;
    /**
     * Radii and stroke width are in pixels.
     */
    public int customRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;
    public int strokeWidth;
    public int strokeColor;
    /**
     * Fill color; zero, the default, is transparent.
     */
    public int soldColor;

    public RoundCornerTextView(@NonNull Context context) {
        super(context);
        // No attrs means every value stays zero: a transparent, square background with no stroke.
        applyAttributes(null);
    }

    public RoundCornerTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public RoundCornerTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Uses the RoundFrameLayout styleable, sharing attribute names with the rounded
            // layouts; effectChild is not read here.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
            customRadius = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_custom_radius, 0);
            strokeColor = array.getColor(R.styleable.RoundFrameLayout_strokeColor, 0);
            strokeWidth = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_strokeWidth, 0);
            soldColor = array.getColor(R.styleable.RoundFrameLayout_soldColor, 0);
            // Unset corners inherit custom_radius. For example, custom_radius 6px with
            // topRightRadius 0 gives 6, 0, 6, 6.
            topLeftRadius = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_topLeftRadius, customRadius);
            topRightRadius = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_topRightRadius, customRadius);
            bottomRightRadius = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_bottomRightRadius, customRadius);
            bottomLeftRadius = array.getDimensionPixelSize(R.styleable.RoundFrameLayout_bottomLeftRadius, customRadius);
            array.recycle();
        }

        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
        // Replaced by setCornerRadii when any corner differs.
        backgroundDrawable.setCornerRadius(customRadius);
        backgroundDrawable.setColor(soldColor);
        if (topRightRadius != customRadius || topLeftRadius != customRadius ||
                bottomLeftRadius != customRadius || bottomRightRadius != customRadius) {
            // Radii array of x,y pairs: top-left, top-right, bottom-right, bottom-left.
            float[] floats = new float[8];
            floats[0] = floats[1] = topLeftRadius;
            floats[2] = floats[3] = topRightRadius;
            floats[4] = floats[5] = bottomRightRadius;
            floats[6] = floats[7] = bottomLeftRadius;
            backgroundDrawable.setCornerRadii(floats);
            // Nothing else in this class reads customRadius afterward; it only records that the
            // corners differ.
            customRadius = 0;
        }
        // Applied after super, so it replaces an XML background.
        setBackground(backgroundDrawable);
    }

    /**
     * 设置背景填充色
     *
     * @param color int color
     */
    public void setSoldColor(@ColorInt int color) {
        // Only the drawable's color changes; the soldColor field keeps its earlier value.
        backgroundDrawable.setColor(color);

    }

    public void setStrokeColor(@ColorInt int color) {
        this.strokeColor = color;
        // The stored strokeWidth is passed along because setStroke sets width and color together.
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeColorRes(@ColorRes int color) {
        // Resolves the resource id to a color int before delegating.
        setStrokeColor(getResources().getColor(color));
    }
}
