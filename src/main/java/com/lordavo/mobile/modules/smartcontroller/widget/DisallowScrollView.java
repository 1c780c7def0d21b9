/*
 * NestedScrollView whose touch scrolling can be switched off. While scrollEnabled is false it
 * neither intercepts nor consumes touch events, so children still receive them but the view does
 * not scroll by touch.
 */
package com.lordavo.mobile.modules.smartcontroller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class DisallowScrollView extends NestedScrollView {
    public boolean scrollEnabled = true;

    public DisallowScrollView(@NonNull Context context) {
        super(context);
    }

    public DisallowScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture to the children instead of taking it over for
        // scrolling.
        if (!scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Takes effect from the next touch event; the scroll position is not changed.
     */
    public void setEnableScroll(boolean enable) {
        scrollEnabled = enable;
    }
}
