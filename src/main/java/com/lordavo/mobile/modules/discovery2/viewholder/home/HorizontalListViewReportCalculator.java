/*
 * Decides which items of a horizontal RecyclerView count as exposed. start, and every return of
 * the list to the idle scroll state, schedules one check 500 ms later on the main looper,
 * replacing any check still pending; stop cancels it. A check walks the children currently laid
 * out, asks the callback whether each adapter position still needs reporting, and passes to
 * onItemExposed only those lying entirely inside the list's width. The callback's isEnabled gates
 * both scheduling and checking.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalListViewReportCalculator {
    public RecyclerView recyclerView;

    public Handler handler;

    public Callback callback;

    /**
     * shouldReport filters positions before the visibility test; a position it keeps accepting is
     * reported again on every check.
     */
    public interface Callback {

        boolean shouldReport(int position);

        void onItemExposed(int position);
        /**
         * 是否允许上报
         */
        boolean isEnabled();
    }

    private boolean handleMessage(Message msg) {
        reportVisibleItems();
        return true;
    }

    public HorizontalListViewReportCalculator(RecyclerView recyclerView, Callback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper(), this::handleMessage);

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    start();
                }
            }
        };
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    public void stop() {
        handler.removeMessages(1);
    }

    /**
     * 横向滑动只举报宽度全部显示在屏幕上的项目
     */
    public final void reportVisibleItems() {
        if (!callback.isEnabled()) {
            return;
        }
        RecyclerView rv = this.recyclerView;
        int width = rv.getWidth();

        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // A child being removed can give NO_POSITION, which reaches shouldReport unchanged.
            int adapterPosition = rv.getChildAdapterPosition(child);
            if (!callback.shouldReport(adapterPosition)) {
                // 不需要举报
                continue;
            }
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
            reportIfFullyVisible(holder, width, adapterPosition);
        }
    }

    public final void reportIfFullyVisible(RecyclerView.ViewHolder holder, int rvWidth, int adapterPosition) {
        View itemView = holder.itemView;
        int left = itemView.getLeft();
        int right = left + itemView.getWidth();
        // Example: with a 1080 px list, a 270 px cell at left 810 ends at 1080 and is reported; at
        // left -10 it is skipped.
        if (left >= 0 && right <= rvWidth) {
            if (this.callback != null) {
                this.callback.onItemExposed(adapterPosition);
            }
        }
    }


    public void start() {
        if (!callback.isEnabled()) {
            return;
        }
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, 500);
    }

}
