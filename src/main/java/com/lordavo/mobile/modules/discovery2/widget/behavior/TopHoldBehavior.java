/*
 * Keeps a TopHoldLayout's bottom edge on the bottom edge of the HeaderLayout it depends on.
 * onLayoutChild places it from the header's bottom during layout. onDependentViewChanged shifts it
 * by the remaining gap whenever the header moves, so it rides along as the header offset changes.
 * If no header is found, the bottom defaults to 0, which places the view wholly above the parent's
 * top.
 */
package com.lordavo.mobile.modules.discovery2.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.lordavo.mobile.modules.discovery2.widget.HeaderLayout;
import com.lordavo.mobile.modules.discovery2.widget.TopHoldLayout;

import java.util.List;

/**
 * 底部与header底部对齐
 */
public class TopHoldBehavior extends CoordinatorLayout.Behavior<TopHoldLayout> {

    public TopHoldBehavior() {
    }

    public TopHoldBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the first HeaderLayout among the dependencies, or null if there is none.
     */
    public HeaderLayout findHeader(List<View> views) {
        for (int i = 0, z = views.size(); i < z; i++) {
            final View view = views.get(i);
            if (view instanceof HeaderLayout) {
                return (HeaderLayout)view;
            }
        }
        return null;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull TopHoldLayout child, @NonNull View dependency) {
        return dependency instanceof HeaderLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull TopHoldLayout child, @NonNull View dependency) {
        // For example, a header bottom of 500 and a child bottom of 420 shift the child down by
        // 80.
        ViewCompat.offsetTopAndBottom(child, dependency.getBottom() - child.getBottom());
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull TopHoldLayout child,
            int layoutDirection) {
        HeaderLayout layout = findHeader(parent.getDependencies(child));
        int bottom = layout != null ? layout.getBottom() : 0;
        // For example, a header bottom of 300 and a measured height of 80 give a top of 220.
        int top = bottom - child.getMeasuredHeight();
        child.layout(0, top, child.getMeasuredWidth(), bottom);
        return true;
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull TopHoldLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Hands measurement to CoordinatorLayout's standard child measuring.
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        return true;
    }

}
