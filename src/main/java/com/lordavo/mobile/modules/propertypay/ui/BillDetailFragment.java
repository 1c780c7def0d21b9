/*
 * Shows one property bill and lets the user pay it. initData loads the bill by the billId
 * argument, the detail observer fills the header through bindHeader, and the pay button asks the
 * view model for the pay config. doPay then pays a list that holds just this bill.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.propertypay.bean.BillBean;
import com.lordavo.mobile.modules.propertypay.bean.BillDetailBean;
import com.lordavo.mobile.modules.propertypay.viewmodel.BillDetailViewModel;
import com.lordavo.mobile.utils.ClickUtils;

import java.util.Collections;

/**
 * 物业账单详情：账单名称、账期、状态和金额；待缴账单可单独缴纳
 */
@Route(path = "/propertyPay/fragment/billDetail")
public class BillDetailFragment extends PayBaseFragment {
    public BillDetailViewModel viewModel;
    /**
     * Read once in initData and kept for doPay, which needs it after the detail has loaded.
     */
    public String billId;
    public TextView mTvName;
    public TextView mTvPeriod;
    public TextView mTvStatus;
    public TextView mTvAmount;
    public Button mBtnPay;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pp_fragment_bill_detail, container, false);
        mTvName = view.findViewById(R.id.tv_bill_name);
        mTvPeriod = view.findViewById(R.id.tv_bill_time);
        mTvStatus = view.findViewById(R.id.tv_bill_status);
        mTvAmount = view.findViewById(R.id.tv_bill_amount);
        mBtnPay = view.findViewById(R.id.btn_pay);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setWhiteBackground();
        billId = getArguments() != null ? getArguments().getString("billId") : null;
        viewModel = ViewModelProviders.of(this).get(BillDetailViewModel.class);
        // The same view model also serves as the base class's payViewModel, so both sides share
        // one instance.
        payViewModel = viewModel;
        observeViewModel(viewModel, true);
        viewModel.getDetailLiveData().observe(this, new BillDetailObserver(this));
        mBtnPay.setOnClickListener(v -> {
            // Quick repeated taps are ignored, so a burst of taps asks for the pay config only
            // once.
            if (!ClickUtils.isFastClick()) {
                viewModel.loadPayConfig();
            }
        });
        // Loaded last, after the observers are set, so the result has somewhere to go.
        viewModel.loadBillDetail(billId);
    }

    public void bindHeader(BillDetailBean detail) {
        mTvName.setText(detail.billName);
        mTvPeriod.setText(detail.billPeriod);
        mTvStatus.setText(detail.billStatusDesc);
        mTvAmount.setText(detail.totalAmount);
        // Only a to-pay bill shows the pay button; any other status hides the button and frees its
        // space.
        mBtnPay.setVisibility(detail.isToPayStatus() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doPay(String payMethodId) {
        // The bill sent has only its id set, taken from the arguments.
        BillBean bill = new BillBean();
        bill.billId = billId;
        viewModel.payWithItems(payMethodId, Collections.singletonList(bill));
    }
}
