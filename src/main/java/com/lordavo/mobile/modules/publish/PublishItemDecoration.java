/*
 * Sets the vertical gap above each row of the post list. The first post, year headers and the row
 * after a header each get a fixed gap; other posts get a small gap when they share a calendar day
 * with the post above and a large one when they do not. Rows are read through PublishListAdapter,
 * where position 0 is the user header and view types 4 and 5 are the empty and no-more rows. The
 * no-more footer instead gets bottom padding when the content only just fits on screen.
 */
package com.lordavo.mobile.modules.publish;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.publish.bean.PublishBean;
import com.lordavo.mobile.modules.publish.bean.YearHeaderBean;
import com.lordavo.mobile.utils.StatusBarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PublishItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared across calls to getItemOffsets; times are formatted in the default time zone and
     * locale.
     */
    public Calendar calendar = Calendar.getInstance();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int position = parent.getChildAdapterPosition(view);
        // The header row at position 0 keeps the zero rect set by super.
        if (position == 0) {
            return;
        }
        int viewType = parent.getAdapter().getItemViewType(position);
        if (viewType == 4) { // empty
            return;
        }
        if (viewType == 5) { // no more data
            // Total bar height above the list: the information top bar, the status bar from
            // Lollipop on, and the publish top bar dimension.
            int statusBarHeight = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                statusBarHeight = StatusBarUtils.getStatusBarHeight(view.getContext());
            }

            int topBarHeight = parent.getResources().getDimensionPixelSize(R.dimen.infomation_top_bar_height) + statusBarHeight;
            topBarHeight += parent.getResources().getDimensionPixelSize(R.dimen.cycle_publish_top_bar_height);

            // Height of the content below the header. If it already exceeds the visible extent,
            // the footer is off-screen and gets no padding.
            int scrollY = parent.computeVerticalScrollRange() - parent.getResources().getDimensionPixelSize(R.dimen.information_head_height);
            if (scrollY > parent.computeVerticalScrollExtent()) {
                return;
            }
            // Only when the content falls short of the extent by less than the bar height does the
            // footer get bottom padding that fills the gap. Extent 1000, bar 200 and content 900
            // give 100 px, while content 700 gets none.
            if (scrollY > parent.computeVerticalScrollExtent() - topBarHeight
                    && scrollY < parent.computeVerticalScrollExtent()) {
                outRect.set(0, 0, 0, parent.computeVerticalScrollExtent() - scrollY);
            }

            return;
        }
        // The first post below the header gets the 22dp top gap.
        if (position == 1) {
            outRect.set(0, view.getResources().getDimensionPixelSize(R.dimen.post_split_space_22dp), 0, 0);
            applyLastItemBottom(parent, position, outRect);
            return;
        }
        PublishBean currentPost = getBeanAt(parent, position) ;
        if (currentPost instanceof YearHeaderBean) {
            outRect.set(0, view.getResources().getDimensionPixelSize(R.dimen.post_information_header), 0, 0);
            applyLastItemBottom(parent, position, outRect);
            return;
        }
        PublishBean prePost = getBeanAt(parent, position - 1);
        if (prePost instanceof YearHeaderBean) {
            outRect.set(0, view.getResources().getDimensionPixelSize(R.dimen.post_split_space_48dp), 0, 0);
            applyLastItemBottom(parent, position, outRect);
            return;
        }
        // Only non-empty numeric times are compared. Days are compared as yyyy-MM-dd strings in
        // the default time zone: the same day gives 16dp, a different day gives 48dp.
        if (!TextUtils.isEmpty(prePost.addTime) && TextUtils.isDigitsOnly(prePost.addTime)
                && !TextUtils.isEmpty(currentPost.addTime) && TextUtils.isDigitsOnly(currentPost.addTime)) {
            calendar.setTimeInMillis(Long.parseLong(prePost.addTime));
            String prevPublishDate = dateFormat.format(calendar.getTime());
            calendar.setTimeInMillis(Long.parseLong(currentPost.addTime));
            String currentPublishDate = dateFormat.format(calendar.getTime());
            if (currentPublishDate.equals(prevPublishDate)) {
                outRect.set(0, view.getResources().getDimensionPixelSize(R.dimen.post_split_space_16dp), 0, 0);
            } else {
                outRect.set(0, view.getResources().getDimensionPixelSize(R.dimen.post_split_space_48dp), 0, 0);
            }
            applyLastItemBottom(parent, position, outRect);
        }
    }

    /**
     * Adds a 2dp bottom gap only when position is the adapter's last row. When the no-more footer
     * is present, that last row is the footer, which returns earlier and never reaches here.
     */
    public void applyLastItemBottom(RecyclerView parent, int position, Rect outRect) {
        if (parent.getAdapter().getItemCount() - 1 == position) {
            outRect.bottom = parent.getResources().getDimensionPixelSize(R.dimen.two_dp);
        }
    }

    /**
     * Goes through PublishListAdapter.getItem, which shifts by one for the header, so position 0
     * gives null. The attached adapter must be a PublishListAdapter.
     */
    public PublishBean getBeanAt(RecyclerView parent, int position) {
        return ((PublishListAdapter) parent.getAdapter()).getItem(position);
    }

    /**
     * Draws nothing beyond what the superclass does.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
