/*
 * Decides when home feed views count as seen and records exposures. A caller sets the RecyclerView
 * and a ViewReportCallback. attach then adds a scroll listener and posts one report after 500 ms,
 * and each time scrolling goes idle the callback's onReportDue runs. A view counts as visible only
 * when its whole height lies inside the vertical band the callback returns, which is cached in
 * visibleRect. The report helpers check a holder's image view and queue one report per id and type
 * through ReportManager, skipping ids already reported.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.StatusBarUtils;

import report.ReportManager;

public class ViewReportCalculator {

    /**
     * Band from the callback, fetched until it is non-null and then reused; only its top and
     * bottom are compared.
     */
    public Rect visibleRect;
    public RecyclerView recyclerView;
    /**
     * Buffer reused by every getLocationInWindow call, so checks should stay on one thread.
     */
    public int[] location = new int[2];
    public ViewReportCallback callback;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the idle state triggers a report, not each scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportVisibleItems();
            }
        }
    };

    public ViewReportCalculator() {
    }

    public void reportVisibleItems() {
        // recyclerView must be set whenever a callback is present, since it is read here.
        if (callback != null && recyclerView.getVisibility() == View.VISIBLE) {
            System.currentTimeMillis();
            callback.onReportDue();
        }
    }

    public boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        // Detached or zero-height views never count as visible.
        if (view.getParent() == null || view.getHeight() == 0) {
            // view is gone
            return false;
        }
        Context context = view.getContext();
        if (visibleRect == null) {
            visibleRect = getCalculatedRect(context);
        }
        // With no callback there is no band, and every view is treated as not visible.
        if (visibleRect == null) {
            return false;
        }
        view.getLocationInWindow(location);
        int top = location[1];
        int bottom = view.getHeight() + top;
        // Example: band top 200, bottom 1800; a view at 250 with height 300 ends at 550 and is
        // visible, while one starting at 190 is not, even if it is mostly on screen.
        return visibleRect.top <= top && visibleRect.bottom >= bottom;
    }

    public final Rect getCalculatedRect(Context context) {
        return callback != null ? callback.getVisibleRect(context) : null;
    }

    /**
     * 获取 recyclerView 位置，相对于窗口左上角
     * 没有高度且不可见时 返回 null
     * @param recyclerView recyclerView
     * @return rect
     */
    public Rect getViewRect(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        // Returns null only when the view is both zero-height and not visible; a visible
        // zero-height view gets an empty rect.
        if (recyclerView.getHeight() == 0 && recyclerView.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] out = new int[2];
        recyclerView.getLocationInWindow(out);
        return new Rect(out[0], out[1], out[0] + recyclerView.getWidth(), out[1] + recyclerView.getHeight());
    }

    public Rect computeVisibleRect(Context context) {
        Resources res = context.getResources();
        // The band lies below the status bar and title bar, above the bottom bar, and spans the
        // full display width.
        int top = StatusBarUtils.getStatusBarHeight(context)
                + res.getDimensionPixelSize(R.dimen.main_title_bar_height);
        int bottom = res.getDisplayMetrics().heightPixels
                - res.getDimensionPixelSize(R.dimen.home_bottom_bar_height)
               ;
        return new Rect(0, top, res.getDisplayMetrics().widthPixels, bottom);
    }

    public void reportRecommend(final SingleRecommendViewHolder holder, String id, HomeViewListener listener) {
        // Fires onExposed every time the cover is fully visible, with no de-duplication here.
        if (isViewVisible(holder.mIvCover)) {
            listener.onExposed(id);
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCallback(ViewReportCallback callback) {
        this.callback = callback;
    }

    public void attach() {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            // The delayed first report also counts items visible before any scroll; pair each
            // attach with detach.
            scheduleReport();
        }
    }

    public boolean isCurrentlyVisible(View view) {
        return isViewVisible(view);
    }

    public boolean reportIfVisible(View view, String id, int type) {
        // An id already reported counts as success, so callers can stop checking that id.
        if (ReportManager.getInstance().isReported(id, type))
            return true;
        if (isViewVisible(view)) {
            ReportManager.getInstance().queueReport(id, type);
            return true;
        }
        return false;
    }

    public void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    public void scheduleReport() {
        if (recyclerView != null) {
            recyclerView.postDelayed(this::reportVisibleItems, 500);
        }
    }

    public boolean reportGroupBuy(GroupBuyViewHolder holder, String id) {
        return reportIfVisible(holder.ivGoods, id, 5);
    }

    public boolean reportSingleProduct(SingleSuperiorProductViewHolder holder, String id) {
        return reportIfVisible(holder.ivProduct, id, 6);
    }

    public boolean reportProductPair(SuperiorProductViewHolder holder, String id1, String id2) {
        reportIfVisible(holder.ivProduct1, id1, 6);
        // The first product is queued if it is visible, but only the second's result is returned.
        return reportIfVisible(holder.ivProduct2, id2, 6);
    }

    public void reportFirstChild(RecommendViewHolder holder) {
        // Only the first child's cover is checked; an empty list leaves the holder unchanged.
        if (holder.mRecyclerView.getChildCount() == 0) {
            return;
        }
        View child = holder.mRecyclerView.getChildAt(0);
        View coverView = child.findViewById(R.id.iv_cover);
        boolean reported = isViewVisible(coverView);
        holder.setVisible(reported);
    }
}
