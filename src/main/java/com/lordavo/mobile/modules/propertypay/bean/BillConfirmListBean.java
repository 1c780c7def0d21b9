/*
 * Groups a bill list with a total amount kept as a string.
 */
package com.lordavo.mobile.modules.propertypay.bean;

import java.util.List;

public class BillConfirmListBean {
    public List<BillBean> billList;
    public String totalAmount;
}
