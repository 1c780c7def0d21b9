/*
 * Shows the user's month cards as a pull-to-refresh list backed by MonthCardListViewModel. A pull,
 * the abnormal view's reload button or an EventBus MonthCardBean event all end in
 * viewModel.refresh, while loading more calls loadNextPage. Two LiveData streams drive the screen.
 * The list stream replaces the adapter contents through a DiffUtil diff and records in noMoreData
 * whether more pages exist. The loaded stream then closes the refresh or load-more animation,
 * chooses between content and error views, and reads noMoreData as last set by the list stream.
 * Tapping a card opens its detail route with the card serialized as JSON.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.modules.parklot.bean.MonthCardBean;
import app.holder3.OptionalValue;
import ui.tophint.ToastUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SimpleDiffCallback;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.parklot.adapter.MyMonthCardListAdapter;
import com.lordavo.mobile.modules.parklot.viewmodel.MonthCardListViewModel;
import com.lordavo.mobile.widget.itemdecoration.LastSpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import refresh.RefreshLoadMoreListener;

/**
 * 月卡列表
 */
@Route(path = "/parkLot/monthCard/list")
public class MonthCardListFragment extends ParkingBaseFragment implements RefreshLoadMoreListener {

    /**
     * Created on the first MonthCardBean event and observed with this fragment as lifecycle owner,
     * so the refresh an event asks for goes through LiveData delivery rather than running directly
     * inside the subscriber.
     */
    public SingleLiveData<Boolean> refreshLiveData;

    @BindView(R.id.ddp_fragment_monthcard_list_smartrefreshlayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ddp_fragment_monthcard_list_rv)
    public RecyclerView mRecyclerView;
    public MyMonthCardListAdapter adapter;
    /**
     * Bitmap cache handed to the adapter; with LruCache's default sizeOf each entry counts as one,
     * so the limit of 5 set in initData keeps at most five bitmaps.
     */
    public LruCache<String, Bitmap> bitmapCache;

    public MonthCardListViewModel viewModel;
    /**
     * Set by the list observer to true when the last OptionalValue had present == false; read by
     * the loaded observer to tell the footer whether more pages exist.
     */
    public boolean noMoreData;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ddp_fragment_monthcard_list, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(MonthCardListViewModel.class);
        mAbnormalController.setBackground(null);
        mAbnormalController.setContentView(mRecyclerView);
        // Reloads only when the layout is idle, so a tap during an ongoing refresh or load starts
        // no second request; autoRefresh then reaches viewModel.refresh through onRefresh.
        mAbnormalController.setOnReloadClickListener(v -> {
            if (mSmartRefreshLayout.getState() == RefreshState.None)
                mSmartRefreshLayout.autoRefresh(100);
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load starts after 200 ms through the layout's own refresh animation, which
        // calls onRefresh; load more stays off until the list observer turns it on.
        mSmartRefreshLayout.autoRefresh(200);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        bitmapCache = new LruCache<>(5);
        adapter = new MyMonthCardListAdapter(bitmapCache);
        adapter.setOnItemClickListener(new DataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, Object data, int position) {
                handleItemClick(adapter, (MonthCardBean) data, position);
            }

            public void handleItemClick(RecyclerView.Adapter adapter, MonthCardBean item, int position) {
                // the card's detail screen reads the card as JSON under "data"
                ARouter.getInstance().build("/parkLot/monthCard/info").withString("data", JsonUtils.toJson(item)).navigation(getActivity());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // 列表末尾留出间距
        LastSpaceItemDecoration itemDecoration = new LastSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.ddp_divider_hight));
        mRecyclerView.addItemDecoration(itemDecoration);
        observeViewModel();
    }

    private void showToast(String msg) {
        ToastUtils.showRedTipShort(getActivity(), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is evicted and dropped only when it holds entries; an empty cache stays
        // referenced.
        if (bitmapCache != null && bitmapCache.size() != 0) {
            bitmapCache.evictAll();
            bitmapCache = null;
        }
    }

    @Override
    public boolean isEmpty() {
        // A missing adapter and zero rows both count as empty; the observers use this to choose
        // between the error view and the list.
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    @Override
    public void showEmptyView() {
        if (mAbnormalController != null)
            mAbnormalController.showEmpty(R.string.ddp_text_no_data, R.drawable.ddp_bg_abnormal_view);
    }

    @Subscribe
    public void onMonthCardRefresh(MonthCardBean cardItem) {
        // The observer is registered only once; later events just set true again, and any
        // MonthCardBean posted on the bus triggers a refresh whatever its content.
        if (refreshLiveData == null) {
            refreshLiveData = new SingleLiveData<>();
            refreshLiveData.observe(this, aBoolean -> {
                if (aBoolean == null || !aBoolean)
                    return;
                // When idle, autoRefresh(100) shows the header and reaches viewModel.refresh
                // through onRefresh. The direct call below runs only when the layout is busy or
                // autoRefresh returns false.
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    boolean b = mSmartRefreshLayout.autoRefresh(100);
                    if (b)
                        return;
                }
                viewModel.refresh();
            });
        }
        refreshLiveData.setValue(true);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Registers three observers with this fragment as lifecycle owner; viewModel and adapter must
     * already be assigned, as initData does before calling this.
     */
    public void observeViewModel() {
        viewModel.getListLiveData().observe(this, new Observer<OptionalValue<List<MonthCardBean>>>() {
            @Override
            public void onChanged(OptionalValue<List<MonthCardBean>> value) {
                List<MonthCardBean> value1 = value.value;
                if (value1 == null)
                    return;
                // The diff needs the old rows, so it is taken from adapter.items before resetData
                // replaces them. It is dispatched only afterwards, so the adapter's count already
                // matches the new list when the change notifications arrive.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SimpleDiffCallback(adapter.items, value1));
                adapter.resetData(value1);
                diffResult.dispatchUpdatesTo(adapter);
                noMoreData = !value.present;
                // With an empty list, load more stays enabled only while further pages exist. For
                // example, an empty first page with present false turns the footer off.
                if (isEmpty())
                    mSmartRefreshLayout.setEnableLoadMore(value.present);
                else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    refreshUIState();
                }
            }
        });
        viewModel.getLoaded().observe(this, aBoolean -> {
            // The state is captured before anything below changes it, so the finish calls at the
            // end act on the refresh or load that produced this result.
            RefreshState state = mSmartRefreshLayout.getState();
            if (aBoolean == null) {
                return;
            }
            boolean isNoMoreData = noMoreData;
            if (aBoolean) {
                refreshUIState();
                // 加载更多时由下方的 finishLoadMore 设置是否还有更多数据
                if (state != RefreshState.Loading)
                    mSmartRefreshLayout.setNoMoreData(noMoreData);
            } else {
                // On failure with no rows, the error view is shown and the footer is treated as
                // having no more data. With rows already shown, the list stays visible and keeps
                // the page flag from the list stream.
                if (isEmpty()) {
                    showErrorView();
                    if (state != RefreshState.Loading)
                        mSmartRefreshLayout.setNoMoreData(true);
                    isNoMoreData = true;
                } else {
                    hideAbnormalView();
                    if (state != RefreshState.Loading)
                        mSmartRefreshLayout.setNoMoreData(noMoreData);
                }
            }
            // After a pull refresh the header closes after 200 ms, and the footer takes
            // isNoMoreData, which is true after a failure on an empty list.
            if (state == RefreshState.Refreshing) {
                mSmartRefreshLayout.finishRefresh(200);
                mSmartRefreshLayout.setNoMoreData(isNoMoreData);
            }
            // finishLoadMore(delay, success, noMoreData) closes the footer and applies the
            // no-more-data flag that was held back above; a failed load passes success as false.
            if (state == RefreshState.Loading) {
                mSmartRefreshLayout.finishLoadMore(200, aBoolean, isNoMoreData);
            }
        });
        // Error and info messages from the view model appear as short red toasts.
        viewModel.getMessage().observe(this, this::showToast);
    }
}
