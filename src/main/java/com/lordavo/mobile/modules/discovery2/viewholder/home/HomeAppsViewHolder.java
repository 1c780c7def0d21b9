/*
 * Shows a home-feed row of app entries, in one horizontal row when there are fewer than eight and
 * in a two-row horizontal grid otherwise, with each cell a quarter of the screen width. bindView
 * sets gridMode and scrollRange, and the scroll listener reads them to turn the first visible
 * cell's position into a rate for the scrollbar. While the holder is attached, a
 * HorizontalListViewReportCalculator reports fully visible items, and reportedIds keeps each id
 * from being sent twice. Taps go through onItemClick, which either triggers an activity automation
 * or opens the item's URL.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jy.ad.sdk.R;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.view.ScrollbarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.drawable.PlaceholderDrawable;

import report.ReportManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.home2.HomeAppsViewData;

import business.EventTracker;

import app.activitybox.PageNavigator;

import app.scheme.RouteHelper;

import image.ImageLoader;

public class HomeAppsViewHolder extends BaseHomeViewHolder implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.scrollbar_view)
    public ScrollbarView mScrollbarView;

    /**
     * Last data bound; an equal new value skips the rebuild in bindView, and onViewRecycled nulls
     * it so the next bind always rebuilds.
     */
    public HomeAppsViewData appsData;
    public LinearLayoutManager layoutManager;
    public HomeViewListener reporter;
    public HorizontalListViewReportCalculator reportCalculator;
    public Drawable placeholder;
    public AppAdapter adapter2;
    /**
     * Ids already passed to the reporter; shouldReport rejects them, and the set survives
     * recycling, so each id is reported at most once per holder.
     */
    public Set<String> reportedIds = new HashSet<>();
    /**
     * True between onViewAttached and onViewDetached; the calculator's isEnabled returns it, so
     * nothing is scheduled or reported while detached.
     */
    public boolean attached;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int scrollRange = HomeAppsViewHolder.this.scrollRange;
            if (scrollRange == 0) return;
            // Same quarter-screen width bindView uses, so a column index times itemWidth is the
            // distance already scrolled past.
            int itemWidth = HomeAppsViewHolder.this.getContext().getResources().getDisplayMetrics().widthPixels / 4;
            int last = recyclerView.getWidth();

            int range = scrollRange - last;

            int firstVisibleItemPosition;
            View firstView;
            // Any exception from the layout manager, or no view at the first visible position,
            // skips this update.
            try {
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                firstView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                if (firstView == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            }

            float firstOffset = - firstView.getX();
            // The hidden part of the first view plus the width of the columns before it; in grid
            // mode two positions share a column, hence position / 2. Example: a 1080 px screen
            // gives itemWidth 270; ten items in grid mode give scrollRange 5 × 270 = 1350 and,
            // with a 1080 px list, range 270; position 0 at x = -135 gives offset 135 and rate
            // 0.5.
            float offset = firstOffset + (gridMode ? (firstVisibleItemPosition / 2) : firstVisibleItemPosition) * itemWidth;
            mScrollbarView.setScrollRate(offset / range);
        }
    };

    public HomeAppsViewHolder(View itemView, HomeViewListener reporter) {
        super(itemView);
        this.reporter = reporter;

        int radius = itemView.getResources().getDimensionPixelSize(R.dimen.door_elevator_floor_item_top);
        placeholder = new PlaceholderDrawable(itemView.getResources().getColor(R.color.face_open_pay_fragment_color))
                .setCornerRadius(radius);

        // mRecyclerView must already be bound here, because the calculator adds a scroll listener
        // to it in its constructor.
        reportCalculator = new HorizontalListViewReportCalculator(mRecyclerView, new HorizontalListViewReportCalculator.Callback() {
            @Override
            public boolean isEnabled() {
                return attached;
            }

            @Override
            public boolean shouldReport(int position) {
                String id;
                // An item is eligible only while attached, when the adapter has an item at that
                // position with a non-null id, and when that id is not yet in reportedIds.
                return attached && ((id = adapter2.getItem(position) == null ? null : adapter2.getItem(position).getId()) != null && !reportedIds.contains(id));
            }

            @Override
            public void onItemExposed(int position) {
                HomeAppsViewData.AppItem appItem = adapter2.getItem(position);
                if (appItem != null) {
                    reportedIds.add(appItem.getId());
                    reporter.onDetailClicked(appItem.getId());
                }
            }
        });
    }

    public int scrollRange;

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // attached must be set before start, since start returns at once while isEnabled, which
        // reads attached, is false.
        this.attached = true;
        this.reportCalculator.start();
    }

    public boolean gridMode;

    @Override
    public void bindView(IHomeViewData viewData) {
        if (!(viewData instanceof HomeAppsViewData)) {
            return;
        }
        HomeAppsViewData itemData = (HomeAppsViewData) viewData;

        // Equal data only refreshes the reference; layout, adapter data and scroll position stay
        // as they are.
        if (itemData.equals(appsData)) {
            appsData = itemData;
            return;
        }

        appsData = itemData;
        int itemCount = itemData.getItemCount();
        int itemWidth = HomeAppsViewHolder.this.getContext().getResources().getDisplayMetrics().widthPixels / 4;

        // The adapter is built once and reused until onViewRecycled drops it.
        if (adapter2 == null) {
            // itemWidth is fixed in the adapter when it is created; later binds compute it again,
            // but only a new adapter after recycling picks it up.
            adapter2 = new AppAdapter(itemWidth);
            mRecyclerView.setAdapter(adapter2);
            adapter2.setOnItemClickListener(this);

        }
        LinearLayoutManager lm = layoutManager;

        if (itemCount < 8) {
            gridMode = false;
            scrollRange = itemCount * itemWidth;
            // GridLayoutManager extends LinearLayoutManager, so a grid left from an earlier bind
            // must be replaced explicitly; an existing linear manager is reused.
            if (lm == null || lm instanceof GridLayoutManager) {
                lm = new LinearLayoutManager(mRecyclerView.getContext());
                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(lm);
            }
        } else {
            gridMode = true;
            // Two rows share each column, so the column count is itemCount / 2 rounded up: 9 items
            // give (9 + 1) / 2 = 5 columns.
            scrollRange = ((itemCount + 1) / 2) * itemWidth;
            if (!(lm instanceof GridLayoutManager)) {
                lm = new GridLayoutManager(mRecyclerView.getContext(), 2);
                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(lm);
            }
        }

        int needStartScanCount = 4;
        // Four cells of a quarter width span the screen, so the scrollbar is hidden for four items
        // or fewer. The listener is added or removed only on a switch between VISIBLE and
        // INVISIBLE, which keeps it from being registered twice across binds.
        if (itemData.getItemCount() <= needStartScanCount) {
            if (mScrollbarView.getVisibility() == View.VISIBLE) {
                mScrollbarView.setVisibility(View.INVISIBLE);
                mRecyclerView.removeOnScrollListener(scrollListener);
            }
        } else {
            if (mScrollbarView.getVisibility() == View.INVISIBLE) {
                mScrollbarView.setVisibility(View.VISIBLE);
                mRecyclerView.addOnScrollListener(scrollListener);
            }
        }

        adapter2.setNewData(Arrays.asList(itemData.getItems()));
        mRecyclerView.scrollToPosition(0);
        layoutManager = lm;
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        attached = false;
        this.reportCalculator.stop();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Dropping appsData defeats the equality shortcut, and dropping adapter2 makes the next
        // bind create and attach a fresh adapter; reportedIds and the layout manager are kept.
        appsData = null;
        adapter2 = null;
        mRecyclerView.setAdapter(null);
    }

    public class AppAdapter extends BaseQuickAdapter<HomeAppsViewData.AppItem, BaseViewHolder> {
        public int itemWidth;

        public AppAdapter(int itemWidth) {
            super(R.layout.home_item_app);
            this.itemWidth = itemWidth;
        }

        @Override
        public void convert(BaseViewHolder helper, HomeAppsViewData.AppItem item) {
            helper.setText(R.id.tv_app_name, item.getTitle());
            ImageView iconView = helper.getView(R.id.iv_app_icon);
            // With no icon, the shared placeholder is shown centered inside; with one, the loader
            // fills the view and uses the same placeholder while loading and on error.
            if (item.getApIcon() == null) {
                iconView.setImageDrawable(placeholder);
                ImageLoader.withContext(HomeAppsViewHolder.this.getContext()).clear(iconView);
                iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.withContext(HomeAppsViewHolder.this.getContext()).asDrawable().load(item.getApIcon())
                        .centerInside()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(iconView);
            }
        }

        @Override
        public void onViewRecycled(BaseViewHolder holder) {
            super.onViewRecycled(holder);
            ImageView iconView = holder.getView(R.id.iv_app_icon);
            ImageLoader.withContext(HomeAppsViewHolder.this.getContext()).clear(iconView);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
            ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
            // Every cell is forced to itemWidth, so four columns span the screen width.
            layoutParams.width = itemWidth;
            baseViewHolder.itemView.setLayoutParams(layoutParams);
            return baseViewHolder;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeAppsViewData.AppItem item = adapter2.getItem(position);
        if (item == null) {
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        EventTracker.onEvent("home_app_clicked");
        /**
         * 上报应用点击事件
         */
        ReportManager.getInstance().reportThrottled(item.getId(), 1);

        // Items whose isContentTypeTwo is true trigger an automation by activity id and title
        // through the application instance; all others open their URL with title and special tag.
        if (item.isContentTypeTwo()) {
            PageNavigator.triggerAutomation(BaseApplication.getDelegate().getInstance(), item.getActivityId(), item.getTitle());
        } else {
            RouteHelper.openShareUrl(
                    getContext(),
                    item.getApUrl(),
                    item.getTitle(),
                    item.getSpecialTag(),
                    true
            );
        }
    }
}
