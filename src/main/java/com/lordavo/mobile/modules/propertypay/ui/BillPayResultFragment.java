/*
 * Shows the result of a successful payment: a styled prompt header, the paid bills and a
 * right-aligned footer with the amount paid. PayDetailObserver opens this route with the result
 * serialized as JSON under "data". initData injects mData from that argument, sets up the list and
 * passes mData to showResult.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.propertypay.PropertyPayBaseFragment;
import com.lordavo.mobile.modules.propertypay.adapter.BillPaySuccessAdapter;
import com.lordavo.mobile.utils.TextViewUtils;

import java.util.List;

import com.lordavo.mobile.modules.propertypay.bean.BillPayResultItemBean;
import com.lordavo.mobile.modules.propertypay.bean.BillPayResultBean;

@Route(path = "/propertyPay/fragment/payResult")
public class BillPayResultFragment extends PropertyPayBaseFragment {
    @BindView(R.id.bill_pay_result_fragment_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Filled by ARouter injection from the "data" argument; it stays null when no serialization
     * service exists, and showResult then fails on it.
     */
    @Autowired(name = "data")
    public BillPayResultBean mData;

    public BillPaySuccessAdapter adapter;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bill_pay_result_fragment, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setWhiteBackground();
        // Injection has to run before showResult reads mData.
        ARouter.getInstance().inject(this);
        mAbnormalController.setContentView(mRecyclerView);
        adapter = new BillPaySuccessAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        showResult(mData);
    }

    /**
     * Sets the header, the paid bills and a footer with result.orderAmount. result must be non-null, and
     * the header is inflated again on each call.
     */
    public final void showResult(BillPayResultBean result) {
        List<BillPayResultItemBean> datas = result.billList;

        // The header is inflated against the list without attaching, so it gets list layout
        // params, and the adapter adds it.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.bill_pay_result_fragment_2, mRecyclerView, false);
        TextView prompt = headerView.findViewById(R.id.tv_prompt);
        TextViewUtils.applyStyle(prompt);
        adapter.setHeaderView(headerView);
        adapter.setNewData(datas);

        // 底部汇总
        TextView footer = new TextView(getActivity());
        // The footer is built in code rather than from a layout file.
        footer.setIncludeFontPadding(false);
        // The amount is formatted into the string resource as given, with no rounding here.
        footer.setText(getString(R.string.ptypay_real_pay_amount, result.orderAmount));
        // The dimension is already in pixels, so the size uses pixel units to avoid scaling it a
        // second time.
        footer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.bill_pay_result_fragment_dimen));
        footer.getPaint().setFakeBoldText(true);
        footer.setTextColor(Color.BLACK);

        // End gravity with full screen width keeps the text flush right, inset only by the right
        // padding.
        footer.setGravity(Gravity.END);
        footer.setWidth(getResources().getDisplayMetrics().widthPixels);

        int paddingRight = getResources().getDimensionPixelSize(R.dimen.bill_pay_result_fragment_dimen_2);
        int paddingVer = getResources().getDimensionPixelSize(R.dimen.bill_pay_result_fragment_dimen_3);
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);

        // Left padding comes from a separate dimension; vertical padding is the same at top and
        // bottom.
        footer.setPadding(paddingLeft, paddingVer, paddingRight, paddingVer);

        // Each call sets a new footer view on the adapter.
        adapter.setFooterView(footer);
    }
}
