/*
 * Shows a business block: a title with two or four app entries, each with an icon, a title and a
 * subtitle. A tap on an entry reports the click and opens its URL, and the more area opens the
 * block's list page. While the holder is attached, a RecyclerView scroll listener reports exposure
 * for each icon within the list bounds whenever scrolling stops, and once 500 ms after the
 * listener is added. The listener is removed once ReportManager shows every displayed app as
 * reported. boundData holds the last fully bound block and drives rebind skipping, exposure ids
 * and the all-reported check.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.jy.ad.sdk.R;

import app.home2.BusinessBlockViewData;
import app.route.house.HouseRouter;
import app.scheme.RouteHelper;
import business.EventTracker;
import report.ReportManager;
import image.ImageLoader;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.StringUtils2;

public class BusinessViewHolder extends BaseHomeViewHolder {

    /**
     * The four entry containers in slot order; the constructor builds one BusinessItemHolder per
     * container.
     */
    @BindViews(
            {R.id.item_container_1, R.id.item_container_2, R.id.item_container_3, R.id.item_container_4})
    public View[] itemViews;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.container1)
    public View container1;
    @BindView(R.id.container2)
    public View container2;
    @BindView(R.id.view_bottom_divider)
    public View bottomDivider;
    /**
     * Block from the last full bind. Placeholder binds leave it unchanged, and onViewRecycled
     * clears it.
     */
    public BusinessBlockViewData boundData;
    /**
     * List whose scrolling triggers exposure checks and whose window position bounds the visible
     * area.
     */
    public RecyclerView recyclerView;
    /**
     * Non-null only while registered on recyclerView.
     */
    public RecyclerView.OnScrollListener scrollListener;

    public BusinessItemHolder[] itemHolders;
    public ColorDrawable placeholder;

    public int screenHeight;
    /**
     * Scratch buffer for getLocationInWindow, filled first with the list position and then with
     * each icon's position.
     */
    public int[] location = new int[2];

    public BusinessViewHolder(View view, RecyclerView rv) {
        super(view);
        recyclerView = rv;
        screenHeight = rv.getResources().getDisplayMetrics().heightPixels;
        placeholder = new ColorDrawable(view.getResources().getColor(R.color.face_open_pay_fragment_color));

        // itemViews is already filled by ButterKnife in the base constructor.
        itemHolders = new BusinessItemHolder[itemViews.length];
        for (int i = 0; i < itemViews.length; i++) {
            itemHolders[i] = new BusinessItemHolder(itemViews[i]);
        }

    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        attachScrollListener();
    }

    @Override
    public void bindView(IHomeViewData data) {
        if (!(data instanceof BusinessBlockViewData)) {
            return;
        }
        BusinessBlockViewData viewData = (BusinessBlockViewData) data;
        // Skips rebinding when the new data equals the block already bound.
        if (viewData.equals(boundData)) {
            return;
        }
        //占位
        if (viewData.useDefaultTitle) {
            setViewVisible(container2, false);

            itemHolders[0].title.setText(null);
            itemHolders[0].subtitle.setText(null);
            itemHolders[0].icon.setImageDrawable(placeholder);

            itemHolders[1].title.setText(null);
            itemHolders[1].subtitle.setText(null);
            itemHolders[1].icon.setImageDrawable(placeholder);

            mTvName.setText(viewData.getTitle());
            return;
        }
        boundData = viewData;
        // Runs after boundData is set so isAllReported checks the new block.
        attachScrollListener();

        mTvName.setText(viewData.getTitle());
        // TODO check size
        BusinessBlockViewData.BusinessAppItem[] apps = viewData.getApps();
        // Needs at least two apps. With two or three apps only the first two slots are filled and
        // container2 is hidden; with four or more, apps beyond the fourth are ignored.
        if (apps.length < 4) {
            bindItem(itemHolders[0], apps[0]);
            bindItem(itemHolders[1], apps[1]);
            setViewVisible(container2, false);
        } else {
            setViewVisible(container2, true);

            bindItem(itemHolders[0], apps[0]);
            bindItem(itemHolders[1], apps[1]);
            bindItem(itemHolders[2], apps[2]);
            bindItem(itemHolders[3], apps[3]);
        }
        // Hides the divider on the last adapter item; for example, with 5 items the holder at
        // position 4 shows none.
        if (adapter != null && adapter.getItemCount() - 1 == getAdapterPosition()) {
            bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        // Paired with onViewAttached, so only attached holders listen to scrolling.
        removeScrollListener();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        if (itemHolders != null) {
            for (BusinessItemHolder holder : itemHolders) {
                // Holders are filled in slot order, so the first null ends the loop.
                if (holder == null) {
                    break;
                }
                ImageLoader.with(getContext()).clear(holder.icon);
            }
            // Cleared so the next bindView rebinds even identical data.
            boundData = null;
        }
    }

    public final void attachScrollListener() {
        if (scrollListener == null) {
            // 如果已经全部上报数据，则不再添加监听
            if (isAllReported()) {
                return;
            }

            // Checks exposure only when scrolling comes to rest.
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportExposure();
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
            // Runs one check after 500 ms so items already on screen are reported without any
            // scroll.
            recyclerView.postDelayed(() -> reportExposure(), 500);
        } else {
            if (isAllReported()) {
                // An existing listener is dropped once everything is reported.
                removeScrollListener();
            }
        }
    }

    public void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void bindItem(BusinessItemHolder holder, BusinessBlockViewData.BusinessAppItem item) {
        holder.subtitle.setText(item.getSubTitle());
        holder.title.setText(item.getTitle());
        // Loads the icon at the fixed icon size, showing the placeholder drawable while loading
        // and on error.
        int size = itemView.getResources().getDimensionPixelSize(R.dimen.home_business_icon_size);
        ImageLoader.with(getContext()).asDrawable()
                .placeholder(placeholder)
                .error(placeholder)
                .override(size)
                .load(item.getIcon())
                .into(holder.icon);

        // Replaced on each bind and captures that bind's item, so a tap always uses the current
        // item.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                EventTracker.onEvent("home_businessApp_clicked");
                // Reports the click by item id with the same type code, 2, used for exposure
                // reports.
                ReportManager.getInstance().reportThrottled(item.getId(), 2);
                RouteHelper.openUrl(v.getContext(), item.getUrl(), item.getTitle(),
                        true);
            }
        });
    }

    @OnClick(R.id.v_on_click_more)
    public void onClickMore() {
        if (boundData != null && !StringUtils2.isEmpty(boundData.getId())) {
            EventTracker.onEvent("businessApp_clicked_more_enter_businessAppList");
            // Opens the list page only when a bound block with a non-empty id exists.
            HouseRouter.openMorePageForBlock(boundData.getId(), boundData.getTitle(), boundData.getBlockText());
        }
    }

    public final void reportExposure() {
        ViewGroup recyclerView = this.recyclerView;

        // 如果已经滚动到屏幕外了，无需上报数据
        recyclerView.getLocationInWindow(location);
        // For example, with a screen height of 2000 and a list top at 1200, 1200 > 1000, so
        // nothing is reported.
        if (location[1] > screenHeight / 2) {
            return;
        }
        // Vertical bounds of the list in window coordinates; location is reused for each icon
        // below.
        int maxBottom = location[1] + recyclerView.getHeight();
        int minTop = location[1];
        int index = 0;
        for (BusinessItemHolder holder : itemHolders) {
            // Stops at the first icon not yet laid out, which also skips the later slots.
            if (holder.icon.getHeight() == 0 || holder.icon.getWidth() == 0) {
                break;
            }
            // 只上报第三、四个，并且2是展示的时候
            if (index == 2 && container2.getVisibility() == View.GONE) {
                break;
            }
            View iconView = holder.icon;
            iconView.getLocationInWindow(location);
            int height = iconView.getHeight();
            // Counts an icon when its vertical center is above the list bottom and its top is not
            // above the list top. For example, with the list top at 300 and bottom at 1500, an
            // icon at 1450 with height 100 has its center at 1500 ≤ 1500 and 1450 ≥ 300, so it is
            // reported.
            boolean visible = (location[1] + height / 2) <= maxBottom;
            if (visible) {
                visible = (location[1] + height - minTop) >= height;
            }

            if (visible) {
                // 上报数据。需要上报的是 当前的 url 非index
                String url = getItemUrl(index);
                ReportManager.getInstance().queueReport(url, 2);
            }
            index++;
        }
        if (isAllReported()) {
            // Posted so the listener is removed after the current callback returns.
            recyclerView.post(() -> removeScrollListener());
        }
    }

    public final boolean isAllReported() {
        if (boundData != null) {
            boolean allReported = true;
            // Number of slots that must be reported: 4 when there are four or more apps, 2 for two
            // or three, otherwise 1. For example, 3 apps check only apps[0] and apps[1].
            int end = boundData.getApps().length >= 4 ? 4 : (
                    boundData.getApps().length >= 2 ? 2 : 1);
            for (int i = 0; i < end; i++) {
                BusinessBlockViewData.BusinessAppItem item = boundData.getApps()[i];
                if (!ReportManager.getInstance().isReported(item.getId(), 2)) {
                    allReported = false;
                    break;
                }
            }
            return allReported;
        }
        // With no bound block there is nothing to report, so this returns true and
        // attachScrollListener adds no listener.
        return true;
    }

    public final String getItemUrl(int index) {
        // Returns null when there is no block or the index is outside the app array.
        return boundData != null && boundData.getApps() != null
                && index > -1 && index < boundData.getApps().length ?
                boundData.getApps()[index].getId() : null;
    }

    public final void removeScrollListener() {
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Holds the views of one entry, looked up inside its container.
     */
    public static class BusinessItemHolder {

        public View container;
        public TextView title;
        public TextView subtitle;
        public ImageView icon;

        public BusinessItemHolder(View view) {
            container = view;
            title = view.findViewById(R.id.tv_title);
            subtitle = view.findViewById(R.id.tv_desc);
            icon = view.findViewById(R.id.iv_cover);
        }
    }

}
