/*
 * Declares Retrofit endpoints of the parking open API, each returning an RxJava Flowable whose
 * payload is wrapped in GenericBrateDexResponse. POST calls send form-encoded fields and GET calls
 * send query parameters. The calls cover scanning a parking code, confirming entry, fee lookup,
 * order status and details, paid-order and monthly-card lists, opening the gate and placing a
 * temporary-stop payment order. scanCode sends parkingId as a string while confirmEntry sends it
 * as an int, and notifyOpenGate, payTempStop and the detail calls all refer to an order by its
 * orderId string.
 */
package app.park.api;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Flowable;

import java.util.List;

import app.bratedex.GenericBrateDexResponse;
import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;
import com.lordavo.mobile.modules.parklot.bean.MonthCardBean;
import com.lordavo.mobile.modules.parklot.bean.PayOrderStatusBean;
import com.lordavo.mobile.modules.parklot.bean.PayOrderBean;
import com.lordavo.mobile.modules.parklot.bean.MonthCardPayOrderBean;
import com.lordavo.mobile.modules.parklot.bean.ParkingPreEntryBean;
import com.lordavo.mobile.modules.parklot.bean.ParkingPayOrderBean;
import com.lordavo.mobile.modules.parklot.bean.ParkingEnterResultBean;
import com.lordavo.mobile.modules.parklot.bean.NotifyOpenGateBean;
import com.lordavo.mobile.modules.parklot.bean.PayBean;

/**
 * HTTP endpoints of the parking open API. Every call returns a Flowable of ParkingHttpResponse. appSource
 * and appOpenId identify the calling app and user where they appear.
 */
public interface ParkApi {
    /** 扫码查询 */
    @POST("open_api/park/scanCode/v1")
    @FormUrlEncoded
    Flowable<GenericBrateDexResponse<ParkingPreEntryBean>> scanCode(@Field("parkingId") String ParkingId,
                                                     @Field("entryType") String type,
                                                     @Field("appSource") String source,
                                                     @Field("appOpenId") String openId);
    /** 查询历史车牌 */
    @GET("open_api/park/historyCars/v1")
    Flowable<GenericBrateDexResponse<List<String>>> fetchHistoryCars(@Query("appSource") String source,
                                               @Query("appOpenId") String openId,
                                               @Query("limit") int limit);

    /** 查询订单状态 */
    @GET("open_api/park/order/status/v1")
    Flowable<GenericBrateDexResponse<PayOrderStatusBean>> fetchOrderStatus(@Query("orderId") String orderId);

    /** 查询费用 */
    @GET("open_api/park/queryFee/v1")
    Flowable<GenericBrateDexResponse<VehicleParkingInfo>> queryFee(@Query("vehicleNumber") String vehicleNumber,
                                                  @Query("appSource") String appSource,
                                                  @Query("appOpenId") String appOpenId,
                                                  @Query("watchHouseNumber") String watchHouseNumber);

    /** 查询临停车订单详情 */
    @GET("open_api/park/orderPayDetail/tempStop/v1")
    Flowable<GenericBrateDexResponse<ParkingPayOrderBean>> fetchTempStopDetail(@Query("orderId") String orderId);

    /**
     * Lists the user's paid orders one page at a time as PayOrderBean rows. page and limit pass
     * straight to the server as query values, so the server decides whether pages count from 0 or
     * 1. Unlike fetchMonthlyCards, which looks up by phone number, this call identifies the user
     * by appSource and appOpenId.
     */
    @GET("open_api/park/orderPayList/v1")
    Flowable<GenericBrateDexResponse<List<PayOrderBean>>> fetchOrderPayList(@Query("appSource") String appSource,
                                                                 @Query("appOpenId") String appOpenId,
                                                                 @Query("page") int page,
                                                                 @Query("limit") int limit);
    /** 查询月卡 */
    @GET("open_api/park/myMonthlyCards/v1")
    Flowable<GenericBrateDexResponse<List<MonthCardBean>>> fetchMonthlyCards(@Query("phoneNumber") String phone,
                                                    @Query("page") int page,
                                                    @Query("limit") int limit);

    /**
     * Fetches the payment details of a monthly-card renewal order by its id as a
     * MonthCardPayOrderBean. It parallels fetchTempStopDetail, which reads the same orderPayDetail
     * path for temporary-stop orders.
     */
    @GET("open_api/park/orderPayDetail/renew/v1")
    Flowable<GenericBrateDexResponse<MonthCardPayOrderBean>> renewOrderDetail(@Query("orderId") String orderId);

    /** 确认入场 (a car without plate enters for the scanning user) */
    @POST("open_api/park/enterConfirm/v1")
    @FormUrlEncoded
    Flowable<GenericBrateDexResponse<ParkingEnterResultBean>> confirmEntry(@Field("parkingId") int parkingId,
                                                                 @Field("parkingKey") String parkingKey,
                                                                 @Field("watchHouseNumber") String watchHouseNumber,
                                                                 @Field("appSource") String appSource,
                                                                 @Field("appOpenId") String appOpenId);

    /** 通知开闸 (leave when nothing is left to pay) */
    @POST("open_api/park/notifyOpenGate/v1")
    @FormUrlEncoded
    Flowable<GenericBrateDexResponse<NotifyOpenGateBean>> notifyOpenGate(@Field("orderId") String orderId,
                                                               @Field("watchHouseNumber") String watchHouseNumber);

    /** 临停缴费下单 */
    @POST("open_api/park/pay/tempStop/v1")
    @FormUrlEncoded
    Flowable<GenericBrateDexResponse<PayBean>> payTempStop(@Field("orderId") String orderId,
                                                 @Field("payType") int payType,
                                                 @Field("appSource") String appSource,
                                                 @Field("appOpenId") String appOpenId);
}
