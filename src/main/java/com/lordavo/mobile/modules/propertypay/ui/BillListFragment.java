/*
 * Shows the bills for the current room in a pull-to-refresh list, with a header naming the room
 * and a pay-all button. initData wires the refresh layout to BillListViewModel, registers the list
 * and load-state observers, then starts a delayed auto refresh, whose onRefresh and onLoadMore
 * callbacks forward to the view model. handleLoadState closes whichever refresh or load-more
 * animation is running and decides whether load more stays enabled. A BillPayResultBean posted on
 * EventBus triggers another refresh. Tapping a bill opens its detail page, and the pay-all button
 * opens the pay-all page.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.propertypay.PropertyPayBaseFragment;
import com.lordavo.mobile.modules.propertypay.adapter.BillListAdapter;
import com.lordavo.mobile.modules.propertypay.viewmodel.BillListViewModel;
import com.lordavo.mobile.modules.propertypay.viewmodel.RequestResultModel;
import com.lordavo.mobile.modules.propertypay.widget.BillItemDecoration;
import com.lordavo.mobile.modules.propertypay.widget.CustomClassicsFooter;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;

import com.lordavo.mobile.modules.propertypay.bean.BillBean;
import com.lordavo.mobile.modules.propertypay.bean.BillListBean;
import com.lordavo.mobile.modules.propertypay.bean.BillPayResultBean;

@Route(path = "/propertyPay/fragment/billList")
public class BillListFragment extends PropertyPayBaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_pay_all)
    public Button mBtnPayAll;

    /**
     * Null until initAdapter first passes the room check; initAdapter uses null to mean the list
     * is not built yet, and isEmpty treats null as empty.
     */
    public BillListAdapter adapter;
    public BillListViewModel viewModel;
    /**
     * Set only after the room check in initAdapter passes, so onFooterMoving does nothing before
     * the list is built.
     */
    public BillItemDecoration itemDecoration;

    /**
     * Null until the first payment-result event; onBillPayResultEvent creates it and observes it
     * once.
     */
    public SingleLiveData<Boolean> refreshLiveData;
    
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bill_list_fragment, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setPageBackground();
        viewModel = ViewModelProviders.of(this).get(BillListViewModel.class);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Load more stays off until the first load state arrives, when handleLoadState turns it on
        // or off from result.allowRetry.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        // The abnormal controller swaps this list view with the empty and error views.
        mAbnormalController.setContentView(mRecyclerView);
        // Observers are registered before the first refresh, which autoRefresh starts after a 200
        // ms delay and which reaches the view model through onRefresh.
        observeViewModel();
        mRefreshLayout.autoRefresh(200);
    }

    public void observeViewModel() {
        observeViewModel(viewModel, false);
        viewModel.getListLiveData().observe(this, new BillListObserver(this));
        viewModel.getStateLiveData().observe(this, this::handleLoadState);
    }

    public void initAdapter(BillListBean data) {
        // A detached fragment has no activity to inflate the header or host the list, so the data
        // is dropped.
        if (getActivity() == null) {
            return;
        }
        // The first call builds the layout manager, decoration, header and click handling; later
        // calls only replace the data.
        if (adapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            BillItemDecoration itemDecoration = new BillItemDecoration(getActivity());
            itemDecoration.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.bill_list_fragment_dimen));
            itemDecoration.setTextColor(0xff999999);
            itemDecoration.setTextAlign(Paint.Align.LEFT);
            itemDecoration.setTextSize(getResources().getDimensionPixelSize(R.dimen.bill_list_fragment_dimen_2));
            itemDecoration.setTextStrokeWidth(1.2f);
            itemDecoration.setBackgroundColor(getResources().getColor(R.color.property_pay_base_fragment_color));
            mRecyclerView.addItemDecoration(itemDecoration);

            // The header is inflated against the list without being attached, so it gets
            // list-appropriate layout params, and the adapter adds it as a header row.
            View headerView = getActivity().getLayoutInflater().inflate(R.layout.bill_list_fragment_2, mRecyclerView, false);
            TextView basic = headerView.findViewById(R.id.tv_prompt_name);

            // With no room service or no current room the host activity finishes and the method
            // returns before the adapter exists, so adapter stays null.
            RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
            if (roomService == null || roomService.getCurrentRoom() == null) {
                getActivity().finish();
                return;
            }

            // Stored only once a room exists, which lets onFooterMoving start moving the pinned
            // header.
            this.itemDecoration = itemDecoration;

            JalneLixRoom room = roomService.getCurrentRoom();
            // Department name and full room name are joined with no separator.
            basic.setText(room.depName + room.roomFullName);

            adapter = new BillListAdapter();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rapid repeated taps are ignored, so one tap opens one detail page.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }

                    // The item is cast to BillBean, and the detail page receives its billId under
                    // the key "billId".
                    BillBean bill = (BillBean) adapter.getItem(position);
                    Bundle args = new Bundle();
                    args.putString("billId", bill.billId);
                    openFragmentContainer("/propertyPay/fragment/billDetail", args);
                }
            });

            ((CustomClassicsFooter) mRefreshLayout.getRefreshFooter())
                    .setOnMovingCallback(this::onFooterMoving);

            // The adapter is set on the list before its header view is added.
            mRecyclerView.setAdapter(adapter);
            adapter.setHeaderView(headerView);
        }

        // setNewData replaces the whole list; data.billList must be non-null because its size is
        // read next.
        adapter.setNewData(data.billList);
        // The pay-all button shows only when there is at least one bill.
        mBtnPayAll.setVisibility(data.billList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isEmpty() {
        return adapter == null || AppUtils.isListEmpty(adapter.getData());
    }

    /**
     * Runs for each load result: closes the running refresh or load-more animation, applies
     * allowRetry, then shows content or the error view.
     */
    private void handleLoadState(RequestResultModel result) {
        // 1. 操作刷新
        mRefreshLayout.setEnableLoadMore(true);

        // After a pull-down refresh, no-more-data is set from result.loadMore; for example,
        // loadMore false marks the footer as having no more pages.
        if (mRefreshLayout.getState().isHeader) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(!result.loadMore);
        } else if (mRefreshLayout.getState().isFooter) {
            // After a load more, the footer finishes 100 ms later with the success flag, and
            // no-more-data is set when result.loadMore is false.
            mRefreshLayout.finishLoadMore(100, result.success, !result.loadMore);
        }
        // 2. 修改allowRetry
        mRefreshLayout.setEnableLoadMore(result.allowRetry);

        // On failure the error view appears only when no bills are shown; a failed load after
        // earlier data keeps the old list.
        if (result.success) {
            refreshUIState();
        } else if (isEmpty()) {
            showErrorView();
            mRefreshLayout.setEnableLoadMore(false);
            mBtnPayAll.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean useEventBus() {
        // Registers this fragment with EventBus so onBillPayResultEvent receives payment results.
        return true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    private void onReloadClicked(View view) {
        // A reload tap is ignored while a refresh is already opening, which avoids starting a
        // second refresh.
        if (!mRefreshLayout.getState().isOpening) {
            mRefreshLayout.autoRefresh(200);
        }
    }

    /**
     * Called by the custom footer with its current offset; the list redraws only when the
     * decoration reports that its pinned offset changed.
     */
    private void onFooterMoving(int offset) {
        if (itemDecoration != null) {
            if (itemDecoration.setPinnedOffset(offset)) {
                mRecyclerView.invalidate();
            }
        }
    }

    @OnClick(R.id.btn_pay_all)
    public void onClickPay() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        openFragmentContainer("/propertyPay/fragment/billPayAll", null);
    }

    @Override
    public void onRightClick(View v) {
        // Opens the description page with "data" set to "1", skipping the tap when the fast-click
        // check reports a repeat.
        if (!ClickUtils.isFastClick(-1, 500L)) {
            buildContainerPostcard("/propertyPay/fragment/desc")
                    .withString("data", "1")
                    .navigation();
        }
    }

    /**
     * This receives the BillPayResultBean posted on payment success. The observer is created on the first
     * event. The lifecycle-bound LiveData runs the refresh on the main thread only while this
     * fragment is active.
     */
    @Subscribe
    public void onBillPayResultEvent(BillPayResultBean payDetail) {
        if (refreshLiveData == null) {
            refreshLiveData = new SingleLiveData<>();
            refreshLiveData.observe(this, this::refreshOnPaySuccess);
        }
        // postValue can be called from any thread; several posts before delivery collapse into one
        // refresh.
        refreshLiveData.postValue(true);
    }

    private void refreshOnPaySuccess(Boolean success) {
        // The Boolean value is ignored; every delivered value starts an immediate auto refresh.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showEmptyView() {
        // The pay-all button is hidden because there is nothing to pay.
        mBtnPayAll.setVisibility(View.GONE);
        mAbnormalController.showEmpty(R.string.ptypay_pay_bill_empty, R.mipmap.ptypay_list_empty);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        // The reload handler is attached each time the error view is shown.
        mAbnormalController.setOnReloadClickListener(this::onReloadClicked);
    }
}
