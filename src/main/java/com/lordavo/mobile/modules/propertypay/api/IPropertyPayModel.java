/*
 * Declares the property-payment calls a view model can make. Each returns a Single that emits one
 * result or an error. Callers pass only the per-call values, such as a bill id, an order number or
 * the list filters.
 */
package com.lordavo.mobile.modules.propertypay.api;

import com.lordavo.mobile.business.bratedex.model.PlatformPayConfig;
import com.lordavo.mobile.business.bratedex.model.PlatformPayData;
import com.lordavo.mobile.modules.propertypay.bean.BillConfirmListBean;
import com.lordavo.mobile.modules.propertypay.bean.BillDetailBean;
import com.lordavo.mobile.modules.propertypay.bean.BillListBean;
import com.lordavo.mobile.modules.propertypay.bean.BillPayResultBean;
import com.lordavo.mobile.modules.propertypay.bean.DepPaySwitchBean;
import com.lordavo.mobile.modules.propertypay.bean.OpenRemindBean;

import io.reactivex.Single;

/**
 * 物业缴费数据接口
 */
public interface IPropertyPayModel {
    Single<DepPaySwitchBean> getDepSwitch();

    Single<PlatformPayConfig> getPayConfig();

    Single<BillListBean> getBillList(String owedDate, String payStatus);

    Single<BillDetailBean> getBillDetail(String billId);

    Single<BillPayResultBean> getPayDetail(String orderNum);

    Single<PlatformPayData> pay(String wayId, String orderNum);

    Single<BillConfirmListBean> confirmAllBill();

    Single<OpenRemindBean> queryRemindCount();

    Single<Object> remindOpen();

    Single<String> getDescText(String roomId, String ordeNum);
}
