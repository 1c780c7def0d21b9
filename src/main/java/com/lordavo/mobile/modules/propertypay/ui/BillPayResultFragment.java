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

/**
 * Shows the paid bills and their total. mData arrives as JSON under the argument "data".
 */
@Route(path = "/propertyPay/fragment/payResult")
public class BillPayResultFragment extends PropertyPayBaseFragment {
    @BindView(2131298922)
    public RecyclerView mRecyclerView;
    @Autowired(name = "data")
    public BillPayResultBean mData;

    public BillPaySuccessAdapter adapter;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131493754, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setWhiteBackground();
        // Injection must run before showResult reads mData. Without a SerializationService, mData
        // is not assigned.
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

        View headerView = getActivity().getLayoutInflater().inflate(2131493763, mRecyclerView, false);
        TextView prompt = headerView.findViewById(R.id.tv_prompt);
        TextViewUtils.applyStyle(prompt);
        adapter.setHeaderView(headerView);
        adapter.setNewData(datas);

        // 底部汇总
        TextView footer = new TextView(getActivity());
        footer.setIncludeFontPadding(false);
        footer.setText(getString(2131887585, result.orderAmount));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time as sp.
        footer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131165314));
        footer.getPaint().setFakeBoldText(true);
        footer.setTextColor(Color.BLACK);

        footer.setGravity(Gravity.END);
        // The footer spans the screen width, so END gravity puts the total at the right edge.
        footer.setWidth(getResources().getDisplayMetrics().widthPixels);

        int paddingRight = getResources().getDimensionPixelSize(2131165766);
        int paddingVer = getResources().getDimensionPixelSize(2131165572);
        int paddingLeft = getResources().getDimensionPixelSize(2131165667);

        footer.setPadding(paddingLeft, paddingVer, paddingRight, paddingVer);

        adapter.setFooterView(footer);
    }
}
