/*
 * Shows all the apps in one business block as a two-column grid. The grid is seeded from JSON
 * passed in the arguments and loaded through BusinessBlockViewModel with a page size of 20. A
 * click opens the app's URL and sends a throttled click report. Exposure reporting walks the
 * visible cells after scrolling stops and queues a report for each cover image that is at least
 * half on screen. The scroll listener behind this is added from showData and removed once
 * ReportManager says every loaded item is reported. publishChangeIfNeeded posts the block's new
 * first four apps over EventBus when they differ from what the block carried in.
 */
package com.lordavo.mobile.modules.discovery2.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scheme.RouteHelper;

import cn.jy.ad.sdk.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.domain.model.home.BusinessAppData;
import com.lordavo.mobile.domain.model.home.BusinessBlockData;
import com.lordavo.mobile.modules.discovery2.viewmodel.BusinessBlockViewModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import event.HomeDataResult;

import report.ReportManager;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import business.EventTracker;

@Route(path = "/home/homeBusinessAppMore", extras = 1)
public class HomeBusinessAppMoreFragment extends BaseHomeMoreFragment<BusinessAppData> {

    /**
     * Grid adapter created in setupRecyclerView; showData, isEmpty and publishChangeIfNeeded all
     * dereference it, so they need that setup to have run first.
     */
    public BusinessAppListAdapter adapter;
    /**
     * Non-null exactly while the exposure listener is registered; attachScrollListener uses it to
     * tell a first call from a later one.
     */
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Reused two-element buffer for getLocationInWindow results, so exposure checks allocate no
     * arrays; index 1 holds the window y coordinate.
     */
    public int[] locationBuffer = new int[2];
    /**
     * Block parsed from the "data" argument; kept so publishChangeIfNeeded can compare its apps
     * against the list now shown and post the changed block.
     */
    public BusinessBlockData blockData;

    @Override
    public void setupViewModel() {
        BusinessBlockViewModel viewModel = ViewModelProviders.of(this).get(BusinessBlockViewModel.class);
        this.viewModel = viewModel;
        // Twenty items per page are requested, and the "blockId" argument becomes the keyword that
        // selects which block's apps load.
        viewModel.setPageSize(20);
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewModel.setKeyword(bundle.getString("blockId"));
            String blockName = bundle.getString("blockName");
            mTopBar.setTitle(blockName);
            String data = bundle.getString("data");
            if (!TextUtils.isEmpty(data)) {
                BusinessBlockData blockData = JsonUtils.fromJsonType(data, BusinessBlockData.class);
                if (blockData != null && blockData.appsList != null) {
                    // Shows the passed-in apps at once, before any load, copying them into a new
                    // list rather than handing the block's own list to the adapter.
                    showData(new ArrayList<>(blockData.appsList));
                }
                // Stored even when its appsList is null; publishChangeIfNeeded skips only when the
                // block itself is null.
                this.blockData = blockData;
            }
        }
    }

    @Override
    public void publishChangeIfNeeded() {
        if (blockData == null) {
            return;
        }
        int count = adapter.getItemCount();
        // Takes at most the first four shown apps: with 10 loaded it takes items 0-3, and with 3
        // loaded it takes 0-2. The result is a subList view over the adapter's data.
        List<BusinessAppData> list = adapter.getData().subList(0, Math.min(4, count));
        int a = ListUtils.getListSize(blockData.appsList);
        int b = ListUtils.getListSize(list);
        // Publishes when the counts differ (for example, the block had 4 apps and the list now has
        // 3) or when differsInFirst, given b as the length, reports a difference; otherwise
        // nothing is posted.
        if (a != b || differsInFirst(blockData.appsList, list, b)) {
            // publish change.
            HomeDataResult homeDataResult = new HomeDataResult();
            // The block's appsList is replaced with the new head before posting, so receivers of
            // HomeDataResult get the updated apps inside the block.
            blockData.appsList = list;
            homeDataResult.block = blockData;
            EventBus.getDefault().post(homeDataResult);
        }
    }

    @Override
    public void showData(List<BusinessAppData> list) {
        adapter.setNewData(list);
        // After the data is replaced, the base UI state is refreshed and exposure tracking is
        // re-armed for the new list.
        refreshUIState();
        attachScrollListener(list);
    }

    @Override
    public boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    @Override
    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        final int spacing = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Cells 0 and 1 form the first row and get top spacing; every cell gets bottom
                // spacing. Even positions (left column) get a half gap on the right and odd
                // positions a full one, so with spacing 20 the left/right insets are 20/10 for a
                // left cell and 20/20 for a right cell.
                int topSpace = position < 2 ? spacing : 0;
                if (position % 2 == 0) {
                    outRect.set(spacing, topSpace, spacing / 2, spacing);
                } else {
                    outRect.set(spacing, topSpace, spacing, spacing);
                }
            }
        });
        adapter = new BusinessAppListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are dropped before any lookup, tracking or navigation.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Looks the item up through the fragment's typed adapter field, not through the
                // raw BaseQuickAdapter callback parameter.
                BusinessAppData data = HomeBusinessAppMoreFragment.this.adapter.getItem(position);
                if (data == null) {
                    return;
                }
                EventTracker.onEvent("businessAppList_clicked");
                // The click report uses category 2, the same code the exposure checks pass to
                // ReportManager.
                ReportManager.getInstance().reportThrottled(data.id, 2);
                RouteHelper.openUrl(view.getContext(), data.apUrl, data.apTitle, true);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setBackgroundResource(R.color.new_my_room_fragment_color);
    }

    /**
     * Called from showData on every data change. It registers the idle-scroll listener only while
     * some item is still unreported. It also posts an exposure pass 500 ms later, so cells already
     * on screen get reported without a scroll once they have laid out.
     */
    public final void attachScrollListener(List<BusinessAppData> data) {
        if (scrollListener == null) {
            if (allItemsExposed(data)) {
                return;
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        HomeBusinessAppMoreFragment.this.reportVisibleExposure();
                    }
                }
            };
            mRecyclerView.addOnScrollListener(scrollListener);
            mRecyclerView.postDelayed(() -> reportVisibleExposure(), 500);
        } else {
            // On a later call with everything already reported, the listener is no longer needed
            // and is removed instead of scheduling another pass.
            if (allItemsExposed(data)) {
                removeScrollListener();
                return;
            }
            mRecyclerView.postDelayed(() -> reportVisibleExposure(), 500);
        }
    }

    /**
     * Returns true for an empty list or when ReportManager reports every id under category 2;
     * returns false at the first unreported item.
     */
    public final boolean allItemsExposed(List<BusinessAppData> list) {
        if (!ListUtils.isListEmpty(list)) {
            for (BusinessAppData data : list) {
                if (!ReportManager.getInstance().isReported(data.id, 2)) {
                    return false;
                }
            }
            // 全部都被曝光
        }
        // 空列表，或者全部曝光了
        return true;
    }

    public final void removeScrollListener() {
        if (scrollListener != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    public final void reportVisibleExposure() {
        RecyclerView recyclerView = mRecyclerView;
        // Skips when the list has no height yet or the activity is gone, finishing or detached,
        // since the window coordinates below would be meaningless.
        if (recyclerView.getHeight() == 0 || getActivity() == null || getActivity().isFinishing()
                || isDetached()) {
            return;
        }
        int[] location = locationBuffer;
        recyclerView.getLocationInWindow(location);
        final int parentTop = location[1];
        // The visible bottom is the list's window top plus its height, minus however much the top
        // bar exceeds the standard title bar height.
        final int parentBottom = location[1] + recyclerView.getHeight() - (mTopBar.getHeight() - getResources().getDimensionPixelSize(R.dimen.main_title_bar_height));
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            BaseViewHolder holder = (BaseViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition < 0) {
                continue;
            }
            final ImageView imageView = holder.getView(R.id.iv_cover);
            // A cover that is not laid out stops the whole pass, not just this cell; later cells
            // wait for the next idle scroll or delayed pass.
            if (imageView.getHeight() == 0 || imageView.getWidth() == 0) {
                // 还没有渲染出来
                break;
            }
            imageView.getLocationInWindow(location);
            int viewHeight = imageView.getHeight();
            // 1. 半个View被露出来（包括完整View露出来的情况）
            boolean visible = location[1] + viewHeight/2 <= parentBottom;
            BusinessAppData data = adapter.getItem(adapterPosition);
            if (data == null) {
                continue;
            }
            // 2. 如果是被截断的曝光，则至少露出来半个控件的高度
            if (visible) {
                // With viewHeight 200 and parentTop 100, a cover at y 10 has 110 px below the top
                // edge, which meets the 100 px minimum, so it counts; at y -10 only 90 px remain
                // and the cell is skipped.
                int pos = location[1];
                visible = pos + viewHeight - parentTop >= viewHeight/2;
            }
            if (!visible) {
                continue;
            }
            String id = data.id;
            // Called for each qualifying cell on every pass, including cells already reported
            // earlier.
            ReportManager.getInstance().queueReport(id, 2);
        }
        List<BusinessAppData> list = adapter.getData();
        if (allItemsExposed(list)) {
            // Removal is deferred with post so it runs after the current call, which may be inside
            // this listener's own scroll callback.
            mRecyclerView.post(() -> removeScrollListener());
        }
    }

    /**
     * Binds each app to home_item_business_app with its title, subtitle and an icon loaded through
     * ImageLoader.
     */
    public static class BusinessAppListAdapter extends BaseQuickAdapter<BusinessAppData, BaseViewHolder> {
        /**
         * Created from a color resource on the first bind, then shared by every cell as both the
         * loading and the error drawable.
         */
        public ColorDrawable placeholderDrawable;

        public BusinessAppListAdapter() {
            super(R.layout.home_item_business_app);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessAppData item) {
            helper.itemView.setBackgroundResource(R.drawable.home_more_item_bg);
            // Gray fill first, so a recycled cell does not keep showing the previous app's icon
            // while the new one loads.
            helper.setImageDrawable(R.id.iv_cover, new ColorDrawable(Color.GRAY));
            helper.setText(R.id.tv_desc, item.apTitleSub);
            helper.setText(R.id.tv_title, item.apTitle);
            if (placeholderDrawable == null) {
                placeholderDrawable = new ColorDrawable(helper.itemView.getResources().getColor(R.color.face_open_pay_fragment_color));
            }
            ImageView imageView = helper.getView(R.id.iv_cover);
            ImageLoader.with(imageView)
                    .asDrawable()
                    .load(item.apIcon)
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(imageView);
        }
    }
}
