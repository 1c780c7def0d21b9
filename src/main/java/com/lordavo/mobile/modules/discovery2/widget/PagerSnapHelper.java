/*
 * Snaps a horizontal RecyclerView so scrolling settles on the first item of a group of pageSize
 * items, and reports page changes. findTargetSnapPosition chooses the page after a fling,
 * findSnapView chooses it when scrolling stops on its own, and calculateDistanceToFinalSnap aligns
 * the chosen item with the list start. Both choosers update the shared currentPage and notify
 * pageChangeListener only when the page number changes. The layout manager must be a
 * LinearLayoutManager, because getSnapPosition casts it.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.modules.main.widget.PagerLinearSnapHelper;

public class PagerSnapHelper extends LinearSnapHelper {

    /**
     * Created on first use from the layout manager passed then and reused afterwards; it is always
     * horizontal.
     */
    public OrientationHelper orientationHelper;
    public PagerLinearSnapHelper.PageChangeListener pageChangeListener;
    public int currentPage = 0;
    /**
     * Items per page; snap positions are always multiples of this.
     */
    public int pageSize = 4;
    public RecyclerView recyclerView;

    public PagerSnapHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final int getDistanceToStart(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
        final int childStart = helper.getDecoratedStart(targetView);
        // With clipToPadding the item lines up with the padding edge, otherwise with the view
        // edge. For example, start padding 16 and an item start of 40 give a distance of 24.
        final int containerStart = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() : 0;
        return childStart - containerStart;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // out[1] stays 0, so snapping moves only horizontally.
        int[] out = new int[2];
        int pos = ((RecyclerView.LayoutParams) targetView.getLayoutParams()).getViewAdapterPosition();
        out[0] = getDistanceToStart(layoutManager, targetView, getOrientationHelper(layoutManager));
        return out;
    }

    @Override
    public LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // Returning null means no fling snap scroller is available for this layout manager.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 50 ms spread over the screen's dpi per pixel; at 440 dpi that is about 0.114 ms
                // per pixel before the deceleration time is derived from it.
                return 50f / displayMetrics.densityDpi;
            }

            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // Recomputes the distance from the found view so the scroll ends exactly on the
                // page start. A zero distance gives no time, so no update is made.
                int[] snapDistances = PagerSnapHelper.this.calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }
        };
    }

    // First position of the page around the visible center; at the end of the list, the last page once half of it is visible
    public int getSnapPosition(RecyclerView.LayoutManager layoutManager) {
        int curPos = asLinearLayoutManager(layoutManager).findFirstVisibleItemPosition();
        int lastPos = asLinearLayoutManager(layoutManager).findLastVisibleItemPosition();
        // Integer arithmetic throughout. With pageSize 4 and 10 items, visible 5..9 reaches the
        // end, and 9-5=4 ≥ 2 gives 9/4=2, so position 8. Visible 3..6 gives (3+6)/2/4=1, so
        // position 4.
        return (lastPos == layoutManager.getItemCount() - 1 ? ((lastPos - curPos) >= pageSize / 2 ? lastPos / pageSize : ((lastPos + curPos) / 2 / pageSize)) : ((lastPos + curPos) / 2 / pageSize)) * pageSize;
    }

    public OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View centerView = layoutManager.findViewByPosition(getSnapPosition(layoutManager));
        int currentPage2 = getSnapPosition(layoutManager) / pageSize;
        if (currentPage2 != currentPage) {
            currentPage = currentPage2;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(currentPage2);
            }
        }
        // If the page's first item is not laid out, this starts a smooth scroll toward it and
        // returns null, so no snap distance is applied this pass.
        if (centerView == null) {
            recyclerView.smoothScrollToPosition(getSnapPosition(layoutManager));
            return null;
        } else {
            return centerView;
        }
    }


    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int result = getSnapPosition(layoutManager);
        int targetPage = 0;
        // Beyond ±1000 px/s the target is one page away from currentPage, not from the visible
        // position; for example currentPage 1 and pageSize 4 give 8 forward or 0 back.
        if (velocityX > 1000) {
            result = currentPage * pageSize + pageSize;
        } else if (velocityX < -1000) {
            result = currentPage * pageSize - pageSize;
        }
        // Flinging back from the first page stays on page 0, and on from the last page stays there.
        result = Math.max(0, Math.min(result, (layoutManager.getItemCount() - 1) / pageSize * pageSize));
        targetPage = result / pageSize;
        if (targetPage != currentPage) {
            currentPage = targetPage;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(currentPage);
            }
        }
        return result;

    }


    /**
     * Returns this so the call can be chained after construction.
     */
    public PagerSnapHelper setPageChangeListener(PagerLinearSnapHelper.PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    /**
     * Throws ClassCastException for any other layout manager type.
     */
    public LinearLayoutManager asLinearLayoutManager(RecyclerView.LayoutManager layoutManager) {
        return (LinearLayoutManager) layoutManager;
    }
}
