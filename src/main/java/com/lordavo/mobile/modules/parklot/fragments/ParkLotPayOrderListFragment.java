/*
 * Shows a paged list of parking payment orders and opens a detail screen when a row is tapped. A
 * pull to refresh calls loadFirstPage on the view model, and a load-more calls loadNextPage. The
 * results come back through three LiveData streams. The page stream diffs the new list into the
 * adapter and sets noMoreFlag. The loaded stream then reads that flag to close the refresh or
 * load-more animation and to choose between the list and the error view. The message stream shows
 * toasts. The page observer has to run before the loaded observer for a given load, so that
 * noMoreFlag describes the latest page.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import com.lordavo.mobile.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.search.NullGuard;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.common.SimpleDiffCallback;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.parklot.adapter.PaymentOrderAdapter;
import com.lordavo.mobile.modules.parklot.viewmodel.PaymentOrderViewModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.itemdecoration.LastSpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.holder3.OptionalValue;
import com.lordavo.mobile.modules.parklot.bean.PayOrderBean;
import ui.tophint.ToastUtils;
import refresh.RefreshLoadMoreListener;

import java.util.List;

@Route(path = "/parkLot/payOrder/list")
public class ParkLotPayOrderListFragment extends ParkingBaseFragment implements RefreshLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds at most 5 bitmaps, since no sizeOf override is given. The adapter shares it, and
     * onDestroy clears it.
     */
    public LruCache<String, Bitmap> imageCache;

    public PaymentOrderAdapter paymentAdapter;

    public PaymentOrderViewModel viewModel;
    /**
     * Starts true and is rewritten on each page delivery as the inverse of OptionalValue.present,
     * so an absent value means no further pages.
     */
    public boolean noMoreFlag = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The view model is scoped to this fragment, so the observers below see only this
        // fragment's loads.
        viewModel = ViewModelProviders.of(this).get(PaymentOrderViewModel.class);
        mAbnormalController.setContentView(mRecyclerView);
        mAbnormalController.setBackground(null);
        mAbnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an idle layout starts a reload, so tapping reload during a refresh or
                // load-more does not stack a second request.
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    mSmartRefreshLayout.autoRefresh(100);
                }
            }
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // This triggers onRefresh and so loadFirstPage. Load-more stays off until the page
        // observer turns it on after the first delivery.
        mSmartRefreshLayout.autoRefresh(200);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);

        imageCache = new LruCache<>(5);
        paymentAdapter = new PaymentOrderAdapter(imageCache);
        paymentAdapter.setOnItemClickListener(new DataAdapter.OnItemClickListener() {
            // Acts only when ClickUtils.shakeView(-1, 500L) returns false, which throttles rapid
            // taps on rows.
            public void onItemClickThrottled(RecyclerView.Adapter adapter, PayOrderBean data, int position) {
                if (!ClickUtils.shakeView(-1, 500L)) {
                    // a month-card renewal (orderPayDetail/renew) has its own detail, a parking fee the order detail
                    Postcard card = ARouter.getInstance().build("/parkLot/fragment/container").withString("orderId", data.orderId);
                    // Calling equals on the literal keeps a null orderType from throwing and sends
                    // it to the parking-fee branch.
                    if ("renew".equals(data.orderType)) {
                        card.withString("path", "/parkLot/monthCard/oder");
                    } else {
                        // State 3 selects the paid-order layout in
                        // ParkingDetailFragment.updateParkingState, which hides the tips group and
                        // the pay button.
                        card.withString("path", "/parkLot/order/detail").withInt("state", 3);
                    }
                    card.navigation(getActivity());
                }
            }

            @Override
            public void onItemClick(RecyclerView.Adapter adapter, Object data, int position) {
                NullGuard.check(data);
                onItemClickThrottled(adapter, (PayOrderBean) data, position);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(paymentAdapter);

        // Turning off change animations stops DefaultItemAnimator from cross-fading rows that
        // DiffUtil reports as changed.
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(itemAnimator);

        // The spacing comes from a dimension resource converted to whole pixels.
        LastSpaceItemDecoration lastSpaceItemDecoration = new LastSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.park_lot_pay_order_list_fragment_dimen));
        mRecyclerView.addItemDecoration(lastSpaceItemDecoration);

        viewModel.getPageLiveData().observe(this, new Observer<OptionalValue<List<PayOrderBean>>>() {
            @Override
            public void onChanged(OptionalValue<List<PayOrderBean>> it) {
                List<PayOrderBean> data = it.value;
                // The diff must be computed against the adapter's old items before resetData
                // replaces them. If it ran afterwards, it would compare the new list with itself
                // and dispatch no updates.
                DiffUtil.DiffResult res = DiffUtil.calculateDiff(new SimpleDiffCallback(paymentAdapter.items, data));
                paymentAdapter.resetData(data);
                res.dispatchUpdatesTo(paymentAdapter);
                // For example, a delivery with present == false sets noMoreFlag to true, and the
                // loaded observer then passes that to setNoMoreData.
                noMoreFlag = !it.present;
                // With an empty list, load-more is enabled only when a value was present. A
                // non-empty list always enables it and refreshes the visible state.
                if (isEmpty()) {
                    mSmartRefreshLayout.setEnableLoadMore(it.present);
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    ParkLotPayOrderListFragment.this.refreshUIState();
                }
            }
        });
        viewModel.getLoaded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // The state is read before finishRefresh or finishLoadMore can change it, and it
                // decides which of the two is called.
                RefreshState state = mSmartRefreshLayout.getState();
                if (success == null) return;
                // This is a local copy so a failure on an empty list can force no-more without
                // changing noMoreFlag. For example, a failed first refresh with no rows sets
                // noMoreData to true, shows the error view, then calls finishRefresh(false) and
                // setNoMoreData(true).
                boolean noMoreData = noMoreFlag;
                if (success) {
                    refreshUIState();
                    // While loading more, the no-more value is passed to finishLoadMore below
                    // rather than set here.
                    if (state != RefreshState.Loading) {
                        mSmartRefreshLayout.setNoMoreData(noMoreFlag);
                    }
                } else {
                    if (isEmpty()) {
                        noMoreData = true;
                        if (state != RefreshState.Loading) {
                            mSmartRefreshLayout.setNoMoreData(true);
                        }
                        showErrorView();
                    } else {
                        if (state != RefreshState.Loading) {
                            mSmartRefreshLayout.setNoMoreData(noMoreFlag);
                        }
                        hideAbnormalView();
                    }
                }
                // A refresh sets no-more after finishRefresh because finishing the refresh is done
                // first on this path.
                if (state == RefreshState.Refreshing) {
                    mSmartRefreshLayout.finishRefresh(success);
                    mSmartRefreshLayout.setNoMoreData(noMoreData);
                }
                if (state == RefreshState.Loading) {
                    // Load-more is closed after 100 ms with the result and the computed no-more
                    // value.
                    mSmartRefreshLayout.finishLoadMore(100, success, noMoreData);
                }
            }
        });
        viewModel.getMessage().observe(this, message -> showToast(message));
    }

    private void showToast(String message) {
        ToastUtils.showRedTipShort(getActivity(), message);
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.park_lot_pay_order_list_fragment, container, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Results arrive asynchronously through the page and loaded observers registered in
        // initData.
        viewModel.loadFirstPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    @Override
    public boolean isEmpty() {
        // This also reports empty before initData has created the adapter.
        return paymentAdapter == null || paymentAdapter.getItemCount() == 0;
    }

    @Override
    public void showEmptyView() {
        mAbnormalController.showEmpty(R.string.pay_order_list_empty, R.mipmap.parking_pay_order_list_empty);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is evicted and its reference dropped only when it holds entries. An empty
        // cache keeps its reference.
        if (imageCache != null && imageCache.size() != 0) {
            imageCache.evictAll();
            imageCache = null;
        }
    }
}
