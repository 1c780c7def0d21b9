/*
 * Supplies the post list's rows: a user header at position 0, the loaded posts shifted down by
 * one, and a trailing row. The trailing row is an empty/error view when no posts are loaded, or a
 * no-more footer once hasNoMore is set. getItemCount, getItemViewType and getItem all apply this
 * one-row shift, while removeItem takes a plain data index. Posts with a non-empty extension show
 * as image rows, YearHeaderBean entries as year headers, and the rest as text rows.
 */
package com.lordavo.mobile.modules.publish;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.publish.bean.PublishBean;
import com.lordavo.mobile.modules.publish.bean.YearHeaderBean;
import com.lordavo.mobile.modules.publish.viewholder.BasePostViewHolder;
import com.lordavo.mobile.modules.publish.viewholder.DynamicHeaderViewHolder;
import com.lordavo.mobile.modules.publish.viewholder.EmptyAndErrorViewHolder;
import com.lordavo.mobile.modules.publish.viewholder.OneImageViewHolder;
import com.lordavo.mobile.modules.publish.viewholder.OnlyTextViewHolder;
import com.lordavo.mobile.modules.publish.viewholder.UserHeaderViewHolder;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.StatusBarUtils;

import java.util.Calendar;

public class PublishListAdapter extends DataAdapter<PublishBean, BasePostViewHolder> {

    public static final int TYPE_USER_HEADER = 0;
    public static final int TYPE_ONLY_TEXT = 1;
    public static final int TYPE_YEAR_HEADER = 2;
    public static final int TYPE_ONE_IMAGE = 3;
    /**
     * PublishItemDecoration compares view types against the literals 4 and 5, so these two values
     * must stay in step with it.
     */
    public static final int TYPE_EMPTY_AND_ERROR = 4;
    public static final int TYPE_NO_MORE_DATA = 5;

    public Calendar calendar = Calendar.getInstance();
    /**
     * Passed to the empty/error row to choose between its error and empty states.
     */
    public boolean showEmptyError;
    /**
     * When set, a footer row follows the last post.
     */
    public boolean hasNoMore;

    @Override
    public int getItemCount() {
        final int count = super.getItemCount();
        // One row is added for the header, plus one more when the list is empty or finished. 3
        // posts with hasNoMore give 5 rows, and 3 posts without it give 4.
        return count + (count == 0 || hasNoMore ? 2 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_USER_HEADER;
        }
        final int itemCount = getDataCount();
        // With no posts, the only position after the header is 1, the empty/error row.
        if (itemCount == 0) {
            return TYPE_EMPTY_AND_ERROR;
        }
        // The footer sits one past the last post; with 3 posts it is position 4, where 3 == 4 - 1.
        if (itemCount == position - 1 && hasNoMore) {
            return TYPE_NO_MORE_DATA;
        }
        PublishBean bean = getItem(position);
        if (bean instanceof YearHeaderBean) {
            return TYPE_YEAR_HEADER;
        }
        // Any non-empty extension array makes a one-image row; null or empty falls back to text.
        if (bean.extension != null && bean.extension.length != 0) {
            return TYPE_ONE_IMAGE;
        }
        return TYPE_ONLY_TEXT;
    }

    @Override
    public void removeItem(int position) {
        // Takes a data index, not an adapter position. Out-of-range indexes are ignored, and a
        // valid removal refreshes the whole list.
        if (position >= items.size() || position < 0) return;
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public PublishBean getItem(int position) {
        // Converts an adapter position to a data index; position 0 is the header and has no bean.
        return position == 0? null : super.getItem(position - 1);
    }

    /**
     * Raw number of posts, without the header or trailing rows.
     */
    public int getDataCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(BasePostViewHolder holder, int position) {
        if (holder instanceof OnlyTextViewHolder) {
            OnlyTextViewHolder vh = (OnlyTextViewHolder) holder;
            vh.bind(getItem(position));
            // The first post always shows its date. Later posts hide it when their time falls on
            // the same year and day of year as the row above, in the default time zone.
            if (position == 1) {
                vh.tvDate.setVisibility(View.VISIBLE);
            } else {
                PublishBean current = getItem(position);
                PublishBean previous = getItem(position - 1);

                calendar.setTimeInMillis(DateFormatUtils.toMillis(current.addTime));
                int currentYear = calendar.get(Calendar.YEAR);
                int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
                calendar.setTimeInMillis(DateFormatUtils.toMillis(previous.addTime));
                int previousYear = calendar.get(Calendar.YEAR);
                int previousDay = calendar.get(Calendar.DAY_OF_YEAR);

                if (currentYear == previousYear && currentDay == previousDay) {
                    vh.tvDate.setVisibility(View.GONE);
                } else {
                    vh.tvDate.setVisibility(View.VISIBLE);
                }
            }
        } else if (holder instanceof EmptyAndErrorViewHolder) {
            ((EmptyAndErrorViewHolder) holder).showErrorOrEmpty(showEmptyError);
        } else if (holder instanceof UserHeaderViewHolder) {
            ((UserHeaderViewHolder) holder).update();
        }
    }

    @Override
    public BasePostViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        BasePostViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_YEAR_HEADER:
                viewHolder = new DynamicHeaderViewHolder(inflater.inflate(R.layout.cycle_item_dynamic_header, parent, false));
                break;
            case TYPE_USER_HEADER:
                viewHolder = new UserHeaderViewHolder(inflater.inflate(R.layout.cycle_item_user_dynamic_header, parent, false));
                break;
            case TYPE_ONE_IMAGE:
                viewHolder = new OneImageViewHolder(inflater.inflate(R.layout.cycle_item_one_image, parent, false));
                break;
            case TYPE_ONLY_TEXT:
                viewHolder = new OnlyTextViewHolder(inflater.inflate(R.layout.cycle_item_only_text, parent, false));
                break;
            case TYPE_EMPTY_AND_ERROR:
                View view = inflater.inflate(R.layout.cycle_empty_view_for_home, parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The empty view fills the screen below the header, is never shorter than the
                // header height, and then loses the status bar height from Lollipop on. A 1920
                // screen and a 600 header give 1320, and a 63 status bar brings that to 1257.
                layoutParams.height = parent.getResources().getDisplayMetrics().heightPixels -
                        parent.getResources().getDimensionPixelSize(R.dimen.information_head_height);
                if (layoutParams.height < parent.getResources().getDimensionPixelSize(R.dimen.information_head_height)) {
                    layoutParams.height = parent.getResources().getDimensionPixelSize(R.dimen.information_head_height);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    layoutParams.height -= StatusBarUtils.getStatusBarHeight(parent.getContext());
                }
                view.setLayoutParams(layoutParams);
                view.setVisibility(View.VISIBLE);
                viewHolder = new EmptyAndErrorViewHolder(view);
                break;
            case TYPE_NO_MORE_DATA:
                viewHolder = new BasePostViewHolder(inflater.inflate(R.layout.view_no_more_data, parent, false));
                break;
        }
        // A view type not matched above leaves this null.
        return viewHolder;
    }

    public PublishListAdapter setErrorState(boolean showEmptyError) {
        // Position 1 is the empty/error row only while no posts are loaded; with posts loaded it
        // refreshes the first post instead.
        this.showEmptyError = showEmptyError;
        // update empty view
        notifyItemChanged(1);
        return this;
    }

    public PublishListAdapter setNoMoreData(boolean hasNoMoreData) {
        // Does not notify; the caller refreshes the list so the footer row appears or disappears.
        this.hasNoMore = hasNoMoreData;
        return this;
    }
}
