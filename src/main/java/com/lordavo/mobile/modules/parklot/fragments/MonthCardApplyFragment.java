/*
 * Shows how to apply for a month card. initView inflates the page and keeps its top bar and two
 * text views; initData then sets the fixed tips text and the contact number taken from the
 * arguments.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;

/**
 * 月卡办理：月卡由车场办理，页面给出办理说明和车场的联系电话（参数 parkingPhone）
 */
@Route(path = "/parkLot/monthCard/apply")
public class MonthCardApplyFragment extends ParkingBaseFragment {
    public TextView mTvTips;
    public TextView mTvContact;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.parklot_fragment_month_card_apply, container, false);
        mTopBar = view.findViewById(R.id.topbar);
        mTvTips = view.findViewById(R.id.tips);
        mTvContact = view.findViewById(R.id.tv_contact);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The parent's setup runs before this page's texts are set.
        super.initData(savedInstanceState);
        mTvTips.setText(R.string.apply_month_card_tips);
        // With no arguments or no parkingPhone key the value is null, and the contact line is left
        // blank.
        mTvContact.setText(getArguments() != null ? getArguments().getString("parkingPhone") : null);
    }
}
