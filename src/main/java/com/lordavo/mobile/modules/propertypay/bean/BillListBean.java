/*
 * Bill list with a status; transient isLoadMoreData is skipped by serialization.
 */
package com.lordavo.mobile.modules.propertypay.bean;

import java.util.List;

public class BillListBean {

    public String status;
    public List<BillBean> billList;

    transient public boolean isLoadMoreData = true;
}
