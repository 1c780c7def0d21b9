/*
 * Outcome of a bill payment: bill lines, order amount, and order status.
 */
package com.lordavo.mobile.modules.propertypay.bean;

import java.util.List;

public class BillPayResultBean {

    public List<BillPayResultItemBean> billList;

    public String orderAmount;
    /** 订单状态 */
    public int orderStatus;
    /** 订单描述 */
    public String orderStatusDesc;

}
