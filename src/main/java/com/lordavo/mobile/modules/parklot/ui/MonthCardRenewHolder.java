/*
 * Base for the renew part of the month card page. Subclasses supply refresh and the handlers for
 * the activation date text and the renew button, using the host activity and view fields held
 * here. ItemDecoration spaces a three-column grid, and LoadingObserver mirrors a loading tip onto
 * the host activity.
 */
package com.lordavo.mobile.modules.parklot.ui;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.lordavo.mobile.R;

public  abstract class MonthCardRenewHolder {
    public MonthCardInfoAct activity;
    public RecyclerView recyclerView;
    public View layoutActiveDate;
    public View viewBottomLine;
    public TextView tvActiveDate;
    public Button btnRenew;

    /**
     * MonthCardInfoAct.onResume calls this with false.
     */
    public abstract void refresh(boolean silence);

    @OnClick(R.id.tv_activate_date)
    public abstract void onClickChooseActivateDate();

    @OnClick(R.id.btn_renew)
    public abstract void onClickRenew();

    /**
     * Spacings are in pixels and start at 0 until set.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        public int edgeSpacing;
        public int middleSpacing;
        public int bottomSpacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int count = parent.getLayoutManager().getItemCount();
            // A view not bound to an adapter item gives position -1 and gets no offsets.
            if (position < 0 || position >= count) return;

            // Left column gets right spacing, middle column both sides, right column left spacing.
            // For example, position 4 is column 1, the middle.
            int column = position % 3;
            if (column == 0) {
                outRect.right = edgeSpacing;
            } else if (column == 1) {
                outRect.left = outRect.right = middleSpacing;
            } else {
                outRect.left = edgeSpacing;
            }

            // only rows above the last one get bottom spacing
            int mod = count % 3;
            boolean lastRow = false;
            // mod is how many items fill a partial last row. With 8 items mod is 2, so positions 6
            // and 7 are last. With 9 items mod is 0, the first test (position >= 9) never holds,
            // and the second marks positions 6 to 8.
            if (position >= count - mod) {
                lastRow = true;
            } else if (mod == 0 && position >= (count - 3)) {
                lastRow = true;
            }

            if (!lastRow) {
                outRect.bottom = bottomSpacing;
            }
        }
    }

    /**
     * holder and its activity must be set before values arrive. A null or empty tip hides loading,
     * and other text is shown.
     */
    static class LoadingObserver implements Observer<String> {
        public MonthCardRenewHolder holder;

        @Override
        public void onChanged(@Nullable String message) {
            if (TextUtils.isEmpty(message)) {
                holder.activity.hideLoading();
            } else {
                holder.activity.showLoading(message);
            }
        }
    }
}
