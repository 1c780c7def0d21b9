/*
 * Shows the full list of home apps as a four-column grid, optionally seeded from a JSON list
 * passed in the data argument. Tapping an app records and reports the click, then either starts an
 * automation by activity ID or opens the app's URL. While any item is still unreported, a scroll
 * listener checks after each scroll stop, and once 500 ms after new data, which icons sit at least
 * half inside the visible area, and queues exposure reports for them. The listener is removed once
 * every item is reported. publishChangeIfNeeded posts the first nine apps on EventBus when they
 * differ from the list passed in.
 */
package com.lordavo.mobile.modules.discovery2.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scheme.RouteHelper;

import logging.Logger2;

import cn.jy.ad.sdk.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.domain.model.home.HomeAppData;
import com.lordavo.mobile.modules.discovery2.viewmodel.HomeAppMoreViewModel;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import report.ReportManager;

import java.util.ArrayList;
import java.util.List;

import business.EventTracker;

import app.activitybox.PageNavigator;

import image.ImageLoader;

import event.HomeDataResult;

@Route(path = "/home/homeAppMore", extras = 1)
public class HomeAppMoreFragment extends BaseHomeMoreFragment<HomeAppData> {
    /**
     * Holds the list parsed from the arguments, kept separate from the adapter's copy so later
     * adapter contents can be compared against it.
     */
    public List<HomeAppData> originalData;
    public HomeAppsAdapter appsAdapter;
    /**
     * Non-null exactly while the exposure listener is attached. setupExposureListener and
     * removeScrollListener treat it as that flag.
     */
    public RecyclerView.OnScrollListener scrollListener;
    public static TypeToken<List<HomeAppData>> listType;
    /**
     * Reused buffer for getLocationInWindow, filled first for the list and then for each icon.
     */
    public int[] location = new int[2];

    /**
     * The TypeToken is built once and cached, so Gson keeps the generic List<HomeAppData> type
     * when parsing.
     */
    public static TypeToken<List<HomeAppData>> getListType() {
        if (listType == null) {
            listType = new TypeToken<List<HomeAppData>>() {
            };
        }
        return listType;
    }

    @Override
    public void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(HomeAppMoreViewModel.class);
        viewModel.setPageSize(20);
        mTopBar.setTitle(getString(R.string.home_app_title));

        // initData calls this after setupRecyclerView, so appsAdapter already exists when showData
        // runs here.
        if (getArguments() != null) {
            String paramJson = getArguments().getString("data");
            if (!TextUtils.isEmpty(paramJson)) {
                List<HomeAppData> list = JsonUtils.fromJsonType(
                        paramJson, getListType().getType()
                );

                // The adapter receives a copy, so its own changes do not reach originalData.
                showData(new ArrayList<>(list));
                originalData = list;
            }
        }
    }

    /**
     * Compares up to the first nine adapter items with originalData and hands a HomeDataResult to
     * EventBus.getDefault().l only on a change. Example: nine original items and twenty now means nine pairs are
     * compared; twelve original items always differ in count. newData is a subList view of the
     * adapter list.
     */
    @Override
    public void publishChangeIfNeeded() {
        if (isEmpty()) {
            return;
        }

        List<HomeAppData> oldData = originalData;
        int oldSize = ListUtils.getListSize(oldData);

        int newSize = appsAdapter.getItemCount();
        Logger2.tag(TAG).log("change oldSize[%s], newSize[%s] ", oldSize, newSize);
        List<HomeAppData> newData = appsAdapter.getData().subList(0, Math.min(9, newSize));
        newSize = newData.size();

        // The size check runs first, so differsInFirst only sees equal sizes and then compares
        // every one of the newSize pairs.
        if (oldSize != newSize || differsInFirst(oldData, newData, newSize)) {
            HomeDataResult result = new HomeDataResult();
            result.apps = newData;
            EventBus.getDefault().post(result);
        }
    }

    @Override
    public void showData(List<HomeAppData> data) {
        appsAdapter.setNewData(data);
        setupExposureListener(data);
    }

    @Override
    public boolean isEmpty() {
        return appsAdapter.getItemCount() == 0;
    }

    @Override
    public void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the first row of four cells gets the y44 top offset.
                if (parent.getChildAdapterPosition(view) < 4) {
                    outRect.set(0, parent.getResources().getDimensionPixelSize(R.dimen.y44), 0, 0);
                }
            }
        });
        mRecyclerView.setBackgroundColor(Color.WHITE);

        appsAdapter = new HomeAppsAdapter();
        appsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeated taps are ignored, and a position that has no item does nothing.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                HomeAppData item = appsAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                EventTracker.onEvent("appList_clicked");
                ReportManager.getInstance().reportThrottled(item.id, 1);

                // contentType "2" starts an automation by activityId. Any other value, including
                // null, opens apUrl.
                if ("2".equals(item.contentType)) {
                    PageNavigator.triggerAutomation(BaseApplication.getDelegate().getInstance(), item.activityId, item.title);
                } else {
                    RouteHelper.openShareUrl(view.getContext(), item.apUrl, item.title, item.specialTag, true);
                }
            }
        });
        mRecyclerView.setAdapter(appsAdapter);
    }

    public final void setupExposureListener(List<HomeAppData> data) {
        // On the first call, the listener is attached only if some item is still unreported, and
        // one check is scheduled after 500 ms without waiting for a scroll.
        if (scrollListener == null) {//还没有添加过监听器
            if (!allExposed(data)) {
                scrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            onScrollIdle(HomeAppMoreFragment.this);
                        }
                    }
                };
                mRecyclerView.addOnScrollListener(scrollListener);
                mRecyclerView.postDelayed(this::reportVisibleExposure, 500);
            }
        } else {
            // On later calls, the listener is dropped once all items are reported; otherwise
            // another check runs 500 ms after the new data arrives.
            if (allExposed(data)) {
                removeScrollListener();
            } else {
                mRecyclerView.postDelayed(this::reportVisibleExposure, 500);
            }
        }
    }

    public static void onScrollIdle(HomeAppMoreFragment fragment) {
        fragment.reportVisibleExposure();
    }

    /**
     * An empty or null list counts as fully exposed. Otherwise every id must already be reported
     * under the same second argument, 1, that is used when queuing.
     */
    public final boolean allExposed(List<HomeAppData> data) {
        if (ListUtils.isListEmpty(data)) {
            return true;
        }

        for (HomeAppData appData : data) {
            if (!ReportManager.getInstance().isReported(appData.id, 1))
                return false;
        }
        return true;
    }

    public final void reportVisibleExposure() {
        final RecyclerView recyclerView = mRecyclerView;
        // The check is skipped when the list has zero height, or when the host activity is
        // missing, finishing or detached.
        if (recyclerView.getHeight() == 0) return;

        if (getActivity() == null || getActivity().isFinishing() || isDetached()) return;

        final int[] location = this.location;
        recyclerView.getLocationInWindow(location);
        int outTop = location[1];
        // outTop is the list's top edge in window coordinates. outBottom is the list's bottom edge
        // raised by the top bar height minus the y80 dimension.
        int outBottom = location[1] + recyclerView.getHeight() -
                (mTopBar.getHeight() - getResources().getDimensionPixelSize(R.dimen.y80));

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            BaseViewHolder appHolder = (BaseViewHolder) holder;

            int position = appHolder.getAdapterPosition();
            // A holder without an adapter position ends the whole scan, including the all-exposed
            // check at the end.
            if (position < 0) return;

            ImageView imageView = appHolder.getView(R.id.iv_app_icon);
            // An icon that is not yet measured stops the scan, but the all-exposed check still
            // runs.
            if (imageView.getHeight() == 0 || imageView.getWidth() == 0) {
                break;
            }
            imageView.getLocationInWindow(location);

            int height = imageView.getHeight();
            // First test: the icon's vertical midpoint must be at or above outBottom. For example,
            // with outBottom 1000, a 100-pixel icon whose top is at 960 gives 1010, so it is not
            // exposed.
            boolean exposed = location[1] + height / 2 <= outBottom;

            HomeAppData appData = appsAdapter.getItem(position);

            if (appData != null) {
                if (exposed) {
                    // Second test: at least half the icon must lie below outTop. With outTop 200
                    // and height 100, a top of 160 gives 60, which is at least 50 and counts; a
                    // top of 140 gives 40 and does not.
                    exposed = location[1] + height - outTop >= height / 2;
                }
                if (exposed) {
                    String id = appData.id;
                    ReportManager.getInstance().queueReport(id, 1);
                }
            }
        }

        if (allExposed(appsAdapter.getData())) {
            // Removal is posted, so it happens after this call returns rather than inside the
            // current scroll callback.
            mRecyclerView.post(this::removeScrollListener);
        }
    }

    public final void removeScrollListener() {
        if (scrollListener != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Adapter for grid cells: shows the app title and loads its icon centered inside the view,
     * using a gray color as placeholder and error image.
     */
    public static class HomeAppsAdapter extends BaseQuickAdapter<HomeAppData, BaseViewHolder> {
        public ColorDrawable placeholderDrawable;

        public HomeAppsAdapter() {
            super(R.layout.item_app_grid);
        }

        @Override
        public void convert(BaseViewHolder holder, HomeAppData item) {
            // The placeholder is built once from the first bound holder's resources and reused for
            // every cell.
            if (placeholderDrawable == null) {
                placeholderDrawable = new ColorDrawable(holder.itemView.getResources().getColor(R.color.color_d8d8d8));
            }
            holder.setImageDrawable(R.id.iv_app_icon, new ColorDrawable(Color.GRAY));
            holder.setText(R.id.tv_app_name, item.title);

            ImageView imageView = holder.getView(R.id.iv_app_icon);

            // Without an icon URL, the cell shows the placeholder and clears any image request
            // left on the reused view.
            if (item.apIcon == null) {
                imageView.setImageDrawable(placeholderDrawable);
                ImageLoader.withView(holder.itemView).clear(imageView);
            } else {
                ImageLoader.withView(holder.itemView).asDrawable().load(item.apIcon)
                        .centerInside()
                        .placeholder(placeholderDrawable)
                        .error(placeholderDrawable)
                        .into(imageView);
            }
        }
    }
}
