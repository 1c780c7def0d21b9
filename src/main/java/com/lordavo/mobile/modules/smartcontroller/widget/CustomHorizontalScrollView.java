/*
 * A horizontal scroll view that forwards every change of scroll position, with the old and new
 * offsets, to a single listener.
 */
package com.lordavo.mobile.modules.smartcontroller.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 横向滚动的钥匙栏，滚动位置变化时通知监听者（用来同步滚动条）
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    public interface OnCustomScrollChangeListener {
        void onScrollChange(View v, int x, int y, int oldx, int oldy);
    }

    /**
     * Holds one listener at a time; setting a new one replaces the old, and setting null stops the
     * callbacks.
     */
    private OnCustomScrollChangeListener listener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomScrollChangeListener(OnCustomScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The framework's own handling runs first, and only then does the listener hear of the
        // change.
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            listener.onScrollChange(this, x, y, oldx, oldy);
        }
    }
}
