/*
 * Lets the refresh layout treat content as vertically scrollable whenever its RecyclerView child
 * still can scroll, even if the layout's own check says no. onFinishInflate stores that child
 * once, and canScrollVertically falls back to it.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSmartRefreshLayout extends SmartRefreshLayout {
    public RecyclerView recyclerView;
    public HomeSmartRefreshLayout(Context context) {
        super(context);
    }

    public HomeSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        boolean canScrollVertically = super.canScrollVertically(direction);
        if (canScrollVertically) {
            return true;
        }
        // recyclerView stays null when no direct child is a RecyclerView, or when the layout is
        // built in code rather than inflated; then only the superclass answer counts.
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(direction);
        }
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof RecyclerView){
                // Only the first direct RecyclerView child is kept; nested RecyclerViews are not
                // searched.
                recyclerView = (RecyclerView) childAt;
                return;
            }
        }
    }
}
