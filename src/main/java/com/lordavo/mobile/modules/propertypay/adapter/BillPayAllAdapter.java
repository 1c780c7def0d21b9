/*
 * Binds the to-pay bills of a pay-all request into rows of the shared pp_item_bill layout.
 */
package com.lordavo.mobile.modules.propertypay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.propertypay.bean.BillBean;

/**
 * 一键缴费待缴账单列表
 */
public class BillPayAllAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {
    public BillPayAllAdapter() {
        super(R.layout.pp_item_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        // The status view is never set here, so it keeps whatever the layout gives it.
        helper.setText(R.id.tv_bill_name, item.billName)
                .setText(R.id.tv_bill_time, item.billTime)
                .setText(R.id.tv_bill_amount, item.billAmount);
    }
}
