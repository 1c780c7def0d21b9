package com.lordavo.mobile.modules.propertypay.api;

import com.lordavo.mobile.business.bratedex.model.BrateDexHttpResponse;
import com.lordavo.mobile.business.bratedex.model.PlatformPayConfig;
import com.lordavo.mobile.business.bratedex.model.PlatformPayData;
import com.lordavo.mobile.modules.propertypay.bean.BillConfirmListBean;
import com.lordavo.mobile.modules.propertypay.bean.BillDetailBean;
import com.lordavo.mobile.modules.propertypay.bean.BillListBean;
import com.lordavo.mobile.modules.propertypay.bean.BillPayResultBean;
import com.lordavo.mobile.modules.propertypay.bean.DepPaySwitchBean;
import com.lordavo.mobile.modules.propertypay.bean.OpenRemindBean;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 物业缴费开放平台接口，经 ParkingNetClient 签名（token）后发送。
 */
public interface PropertyPayNetApi {
    /** 小区缴费开关 */
    @GET("open_api/property/depSwitch/v1")
    Flowable<BrateDexHttpResponse<DepPaySwitchBean>> getDepSwitch(@Query("depId") String depId);

    /** 小区支付方式配置 */
    @GET("open_api/property/payConfig/v1")
    Flowable<BrateDexHttpResponse<PlatformPayConfig>> getPayConfig(@Query("depId") String depId);

    /** 物业缴费账单查询 */
    @GET("open_api/property/bill/list/v1")
    Flowable<BrateDexHttpResponse<BillListBean>> getBillList(@Query("roomId") String roomId,
                                                             @Query("owedDate") String owedDate,
                                                             @Query("payStatus") String payStatus);

    /** 账单详情 */
    @GET("open_api/property/bill/detail/v1")
    Flowable<BrateDexHttpResponse<BillDetailBean>> getBillDetail(@Query("billId") String billId);

    /** 支付结果详情 */
    @GET("open_api/property/order/payDetail/v1")
    Flowable<BrateDexHttpResponse<BillPayResultBean>> getPayDetail(@Query("orderNum") String orderNum);

    /** 下单支付 */
    @FormUrlEncoded
    @POST("open_api/property/order/pay/v1")
    Flowable<BrateDexHttpResponse<PlatformPayData>> pay(@Field("roomId") String roomId,
                                                         @Field("appId") String appId,
                                                         @Field("userName") String userName,
                                                         @Field("nationCode") String nationCode,
                                                         @Field("wayId") String wayId,
                                                         @Field("orderNum") String orderNum);

    /** 一键缴费确认 */
    @FormUrlEncoded
    @POST("open_api/property/bill/confirmAll/v1")
    Flowable<BrateDexHttpResponse<BillConfirmListBean>> confirmAllBill(@Field("roomId") String roomId);

    /** 催缴提醒开关查询 */
    @GET("open_api/property/remind/count/v1")
    Flowable<BrateDexHttpResponse<OpenRemindBean>> queryRemindCount(@Query("depId") String depId,
                                                                   @Query("userName") String userName,
                                                                   @Query("appId") String appId,
                                                                   @Query("nationCode") String nationCode);

    /** 催缴提醒开关打开 */
    @FormUrlEncoded
    @POST("open_api/property/remind/open/v1")
    Flowable<BrateDexHttpResponse<Object>> remindOpen(@Field("depId") String depId,
                                                      @Field("userName") String userName,
                                                      @Field("appId") String appId,
                                                      @Field("nationCode") String nationCode);

    /** 账单说明 */
    @GET("open_api/property/bill/desc/v1")
    Flowable<BrateDexHttpResponse<String>> getDescText(@Query("roomId") String roomId,
                                                        @Query("depId") String depId,
                                                        @Query("orderNum") String orderNum);
}
