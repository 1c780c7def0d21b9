/*
 * Shows a property-payment description text. initData reads the description code from the data
 * argument, hooks the page to BillDescViewModel and asks it to load the text, which the view
 * model's live data then writes into the single text view.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.propertypay.PropertyPayBaseFragment;
import com.lordavo.mobile.modules.propertypay.viewmodel.BillDescViewModel;

/**
 * 物业缴费说明：按参数 data 给出的说明编号载入说明文字
 */
@Route(path = "/propertyPay/fragment/desc")
public class BillDescriptionFragment extends PropertyPayBaseFragment {
    public BillDescViewModel viewModel;
    public TextView mTvDesc;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pp_fragment_bill_desc, container, false);
        mTvDesc = view.findViewById(R.id.tv_msg);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setWhiteBackground();
        // No arguments or no data key gives a null code, which is passed on unchanged.
        String descCode = getArguments() != null ? getArguments().getString("data") : null;
        viewModel = ViewModelProviders.of(this).get(BillDescViewModel.class);
        observeViewModel(viewModel, true);
        // The observer is added before the load starts, so the result is not posted before
        // anything listens.
        viewModel.getDescLiveData().observe(this, mTvDesc::setText);
        viewModel.loadDescText(descCode, null);
    }
}
