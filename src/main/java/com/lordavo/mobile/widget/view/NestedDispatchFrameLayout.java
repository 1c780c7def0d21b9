/*
 * Frame layout that relays nested scrolling from its descendants to its own ancestors. As a nested
 * scrolling parent it accepts events from a scrolling child. Through a NestedScrollingChildHelper
 * it passes each start, pre-scroll, scroll, fling and stop upward and returns the ancestors'
 * answers. The parent helper only records the accepted axes.
 */
package com.lordavo.mobile.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

public class NestedDispatchFrameLayout extends FrameLayout implements NestedScrollingParent {
    public NestedScrollingParentHelper parentHelper;
    public NestedScrollingChildHelper childHelper;
    public final int[] consumedScroll = new int[2];

    public NestedDispatchFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedDispatchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedDispatchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        parentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts only if an ancestor accepts. The child helper refuses while nested scrolling is
        // disabled, its initial state, so setNestedScrollingEnabled(true) must be called before
        // any relay happens.
        return childHelper.startNestedScroll(nestedScrollAxes);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        // Masking with 2 keeps only the vertical axis bit, so the scroll restarted upward here is
        // vertical only.
        childHelper.startNestedScroll(axes & 2);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The ancestor's consumption is written into the same consumed array the scrolling child
        // reads.
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Reused array, zeroed before each dispatch so values from the previous call are not
        // carried over.
        consumedScroll[0] = 0;
        consumedScroll[1] = 0;
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, consumedScroll);
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
        // Ends both the recorded parent state and the upward relay.
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }
}
