/*
 * Loads all payable bills into one list and pays for them together. initData makes
 * BillPayAllViewModel the payViewModel, so PayBaseFragment attaches its pay-config, pay-data and
 * pay-detail observers, then builds the list and calls payAll. onSelectionChanged replaces the
 * shown bills. The pay button loads the pay config, the base class shows the channel dialog, and
 * doPay sends the chosen channel with every bill currently in the adapter.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import com.lordavo.mobile.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.modules.propertypay.adapter.BillPayAllAdapter;
import com.lordavo.mobile.modules.propertypay.viewmodel.BillPayAllViewModel;
import com.lordavo.mobile.modules.propertypay.viewmodel.RequestResultModel;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lordavo.mobile.modules.propertypay.bean.BillConfirmListBean;

@Route(path = "/propertyPay/fragment/billPayAll")
public class BillPayAllFragment extends PayBaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView mRyBill;
    @BindView(R.id.content_view)
    public View mContentView;
    @BindView(R.id.btn_pay)
    public Button mBtnPay;

    public BillPayAllAdapter adapter;
    public BillPayAllViewModel viewModel;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bill_pay_all_fragment, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setWhiteBackground();
        viewModel = ViewModelProviders.of(this).get(BillPayAllViewModel.class);
        // Must be set before observeViewModel, because PayBaseFragment attaches its pay observers
        // only when the view model passed in is payViewModel.
        payViewModel = viewModel;
        mAbnormalController.setContentView(mContentView);
        // Reload repeats the initial payAll request.
        mAbnormalController.setOnReloadClickListener(this::onReloadClick);
        adapter = new BillPayAllAdapter();
        mRyBill.setAdapter(adapter);
        mRyBill.setLayoutManager(new LinearLayoutManager(getActivity()));

        observeViewModel();

        // The request starts after the observers are registered, so its results reach the list and
        // the state handler.
        viewModel.payAll();
    }

    public void observeViewModel() {
        observeViewModel(viewModel, false);
        viewModel.getPayAllLiveData().observe(this, new BillPayAllObserver(this));
        viewModel.getStateLiveData().observe(this, this::handleState);
    }

    public void onSelectionChanged(BillConfirmListBean result) {
        // Replaces the whole list with result.billList.
        adapter.setNewData(result.billList);
    }

    @Override
    public boolean isEmpty() {
        return adapter == null || AppUtils.isListEmpty(adapter.getData());
    }

    private void handleState(RequestResultModel result) {
        // Unlike the bill list, any failure shows the error view, even when bills are already
        // shown.
        if (result.success) {
            refreshUIState();
        } else {
            showErrorView();
        }
    }

    @Override
    public void doPay(String payMethodId) {
        // Pays for every bill currently in the adapter, with the channel id string passed from the
        // base class's channel callback.
        viewModel.payWithItems(payMethodId, adapter.getData());
    }

    @OnClick(R.id.btn_pay)
    public void onClickPay() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        
        // The config result arrives through payConfigLiveData, which opens the channel dialog in
        // showPayChannel.
        viewModel.loadPayConfig();
    }

    private void onReloadClick(View view) {
        viewModel.payAll();
    }

    @Override
    public void showEmptyView() {
        mAbnormalController.showEmpty(R.string.ptypay_pay_bill_empty, R.mipmap.ptypay_list_empty);
    }
}
