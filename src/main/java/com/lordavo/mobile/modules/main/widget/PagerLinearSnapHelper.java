/*
 * Snaps a horizontal RecyclerView to page boundaries. A page is pageSize consecutive items, and
 * each page starts at a multiple of pageSize. Flings go through findTargetSnapPosition and
 * settling goes through findSnapView. Both reduce the visible positions to a page start, update
 * currentPage, and notify pageChangeListener when the page changes. The custom smooth scroller
 * then moves the chosen page start to the start edge. pageSize must be positive and recyclerView
 * set before use, and the layout manager must be a LinearLayoutManager.
 */
package com.lordavo.mobile.modules.main.widget;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PagerLinearSnapHelper extends LinearSnapHelper {
    public PageChangeListener pageChangeListener;
    public int currentPage;
    public int pageSize;
    public OrientationHelper mHorizontalHelper;
    public RecyclerView recyclerView;

    public final int distanceToStart(@NonNull RecyclerView.LayoutManager layoutManager,
                                @NonNull View targetView, OrientationHelper helper) {
        // Example: a view whose decorated start is 48, in a list with 16 px start padding and
        // clipToPadding on, needs a 32 px scroll.
        return helper.getDecoratedStart(targetView) - (layoutManager.getClipToPadding() ?
                helper.getStartAfterPadding() : 0);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(
                    @NonNull RecyclerView.LayoutManager layoutManager,
                    @NonNull View targetView) {
        int[] out = new int[2];
        int position = ((RecyclerView.LayoutParams) targetView.getLayoutParams()).getViewAdapterPosition();
        // Only the horizontal distance is filled; the vertical entry stays zero.
        out[0] = distanceToStart(layoutManager, targetView, getOrientationHelper(layoutManager));
        return out;
    }

    @Nullable
    @Override
    public LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is about 0.104 ms, so 1000 px take
                // roughly 104 ms before deceleration is applied.
                return 50f / displayMetrics.densityDpi;
            }

            @Override
            public void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull Action action) {
                PagerLinearSnapHelper snapHelper = PagerLinearSnapHelper.this;
                // Once the target page start is laid out, the rest of the scroll is replaced by
                // its exact distance on a decelerating curve. A zero distance gives zero time and
                // leaves the action unchanged.
                int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(snapHelper.recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }
        };
    }

    /**
     * 根据可见项计算当前页第一项的位置
     */
    public int findCurrentPagePosition(RecyclerView.LayoutManager layoutManager) {
        int firstItemPos = getLinearLayoutManager(layoutManager).findFirstVisibleItemPosition();
        int lastItemPos = getLinearLayoutManager(layoutManager).findLastVisibleItemPosition();
        // Example with pageSize 4: visible items 2 to 5 give currentPagePos 4, the start of the
        // page holding the last visible item.
        int currentPagePos = lastItemPos / pageSize * pageSize;
        View currentView = layoutManager.findViewByPosition(currentPagePos);
        int targetPos;
        if (currentView != null) {
            int viewStart = getOrientationHelper(layoutManager).getDecoratedStart(currentView);
            int viewMiddle = (layoutManager.getClipToPadding() ?
                    getOrientationHelper(layoutManager).getStartAfterPadding() + getOrientationHelper(layoutManager).getTotalSpace() / 2
                    : getOrientationHelper(layoutManager).getEnd() / 2);
            // If that page start lies left of the middle of the visible area, its page fills most
            // of the screen and the last item's page wins. Otherwise the first item's page wins,
            // here start 0.
            targetPos = viewMiddle > viewStart ? lastItemPos : firstItemPos;
            return targetPos / pageSize * pageSize;
        }
        // 应对非整屏滚动,可能currentView为null的情况
        // 此时按首末可见项与当前页起点的距离选取目标
        targetPos = Math.abs(firstItemPos - currentPagePos) < Math.abs(lastItemPos - currentPagePos)
                ? lastItemPos : firstItemPos;
        return targetPos / pageSize * pageSize;
    }


    public OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            // The helper is created for the first layout manager passed and reused after that.
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        int pageTemp = findCurrentPagePosition(layoutManager);
        int newPage = pageTemp / pageSize;
        if (newPage != currentPage) {
            currentPage = newPage;
            if (this.pageChangeListener != null) {
                pageChangeListener.onPageChanged(currentPage);
            }
        }
        View snapView = layoutManager.findViewByPosition(pageTemp);
        // When the page start is not laid out, a smooth scroll to it is started and null is
        // returned, so the base snap does not move the list.
        if (snapView == null) {
            recyclerView.smoothScrollToPosition(pageTemp);
        }
        return snapView;
    }

    /**
     * 按滑动速度翻到上一页、下一页或就近的页
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Faster flings move exactly one page from currentPage; slower ones settle on the page
        // that fills most of the screen.
        int velocity = 1000;
        int targetPos = currentPage * pageSize;
        if (velocityX > velocity) {
            targetPos += pageSize;
        } else if (velocityX < -velocity) {
            targetPos -= pageSize;
        } else {
            targetPos = findCurrentPagePosition(layoutManager);
        }
        // Clamped to the first and last page starts, so a fling past either end stays there.
        int lastPagePos = (layoutManager.getItemCount() - 1) / pageSize * pageSize;
        targetPos = Math.max(0, Math.min(targetPos, lastPagePos));
        int newPage = targetPos / pageSize;
        if (newPage != currentPage) {
            currentPage = newPage;
            if (this.pageChangeListener != null) {
                pageChangeListener.onPageChanged(currentPage);
            }
        }
        return targetPos;
    }

    public LinearLayoutManager getLinearLayoutManager(RecyclerView.LayoutManager layoutManager) {
        // Any other layout manager type throws ClassCastException here.
        return (LinearLayoutManager) layoutManager;
    }

    public interface PageChangeListener {
        void onPageChanged(int pageIndex);
    }
}
