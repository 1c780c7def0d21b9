/*
 * Binds property bills into rows of pp_item_bill and turns each bill's status code into a label.
 */
package com.lordavo.mobile.modules.propertypay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.propertypay.bean.BillBean;

/**
 * 物业账单列表：账单名称、账期、金额和状态
 */
public class BillListAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {
    public BillListAdapter() {
        super(R.layout.pp_item_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        // Codes "1", "2" and "3" map to to-pay, paid and closed; any other value, null included,
        // is shown as it arrives.
        helper.setText(R.id.tv_bill_name, item.billName)
                .setText(R.id.tv_bill_time, item.billTime)
                .setText(R.id.tv_bill_amount, item.billAmount)
                .setText(R.id.tv_bill_status, "1".equals(item.billStatus) ? "待缴费"
                        : "2".equals(item.billStatus) ? "已缴费" : "3".equals(item.billStatus) ? "已关闭" : item.billStatus);
    }
}
