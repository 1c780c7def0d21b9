/*
 * A blank view whose measured height is always the status bar height and whose width follows the
 * default rules.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏高度的占位视图
 */
public class FullStatusBar extends View {

    public FullStatusBar(Context context) {
        super(context);
    }

    public FullStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = getResources().getDimensionPixelSize(resId);
        }
        // heightMeasureSpec is ignored, so layout_height has no effect; if the framework dimension
        // is missing, the height is 0.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
