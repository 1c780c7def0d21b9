/*
 * Slides a view upward as the HeaderLayout it depends on moves down, with layout left to
 * CoordinatorLayout. Its own height and the header's first bottom are cached on the first
 * dependency change. The view is translated up by how far the header has moved past that point
 * beyond the view's height, capped at that height.
 */
package com.lordavo.mobile.modules.discovery2.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lordavo.mobile.modules.discovery2.widget.HeaderLayout;

/**
 * header展开时向上移出
 */
public class TopScrollingBehavior extends CoordinatorLayout.Behavior {

    /**
     * Captured the first time a positive height is seen.
     */
    public int ownHeight = 0;
    /**
     * Header bottom at the first dependency change, kept as the reference point while nonzero.
     */
    public int anchorBottom;

    public TopScrollingBehavior() {
        super();
    }

    public TopScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child,
            int layoutDirection) {
        return false;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof HeaderLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (ownHeight <= 0) {
            ownHeight = child.getHeight();
        }
        if (anchorBottom == 0) {
            anchorBottom = dependency.getBottom();
        }
        // For example, with anchorBottom 150 and ownHeight 100: a header bottom of 200 gives 0,
        // 320 gives 70, and 400 gives 150, which is then capped at 100.
        int delta = Math.max(dependency.getBottom() - anchorBottom - ownHeight, 0);

        // 最多上移自身高度
        child.setTranslationY(-Math.min(delta, ownHeight));
        return true;
    }
}
