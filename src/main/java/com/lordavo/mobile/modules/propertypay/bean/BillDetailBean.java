/*
 * Detail of one bill, listing its charge items and payment records.
 */
package com.lordavo.mobile.modules.propertypay.bean;

import java.util.List;

public class BillDetailBean {

    // 租赁项目
    public String billName;
    // 所属期
    public String billPeriod;
    // 账单状态(1.待缴费2.已缴费3.已关闭)
    public String billStatus;
    // 账单状态描述(1.待缴费2.已缴费3.已关闭)
    public String billStatusDesc;
    // 合计订金
    public String totalAmount;
    // 已付订金
    public String payAmount;
    // 缴费记录
    public List<BillPayRecordBean> orderList;
    // 缴费明细
    public List<BillChargingItemBean> itemList;

    /**
     * Only the exact string "1" counts as to-pay; null or "2" gives false.
     */
    public boolean isToPayStatus() {
        return "1".equals(billStatus);
    }
}
