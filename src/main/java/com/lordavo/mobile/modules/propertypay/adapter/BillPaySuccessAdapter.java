/*
 * Binds the bills of a payment result into rows of the shared pp_item_bill layout.
 */
package com.lordavo.mobile.modules.propertypay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.propertypay.bean.BillPayResultItemBean;

/**
 * 缴费结果中已缴账单列表
 */
public class BillPaySuccessAdapter extends BaseQuickAdapter<BillPayResultItemBean, BaseViewHolder> {
    public BillPaySuccessAdapter() {
        super(R.layout.pp_item_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillPayResultItemBean item) {
        // Only name and amount are set; the period and status views keep the layout's own content.
        helper.setText(R.id.tv_bill_name, item.billName)
                .setText(R.id.tv_bill_amount, item.billAmount);
    }
}
