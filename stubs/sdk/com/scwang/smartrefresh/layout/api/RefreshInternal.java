// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what a header or footer view is told by
// its SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    /** offset: how far the view is pulled out; height: its full height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * This stub's onFinish returns nothing, while the library's onFinish returns an int delay.
     */
    void onFinish(RefreshLayout refreshLayout, boolean success);
}
