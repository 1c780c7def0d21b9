package app.park.api;

import http.FormEncoded;
import http.FormField;
import http.GetRequest;
import http.PostRequest;
import http.QueryParam;

import io.reactivex.Flowable;

import java.util.List;

import parking.ApiResponse;
import parking.FeeInfo;
import parking.MonthlyCard;
import parking.OrderStatus;
import parking.PayOrderItem;
import parking.RenewPayDetail;
import parking.ScanCodeResult;
import parking.TempStopPayDetail;

/**
 * HTTP endpoints of the parking open API. Every call returns a Flowable of ApiResponse. appSource
 * and appOpenId identify the calling app and user where they appear.
 */
public interface ParkApi {
    /** 扫码查询 */
    @PostRequest("open_api/park/scanCode/v1")
    @FormEncoded
    Flowable<ApiResponse<ScanCodeResult>> scanCode(@FormField("parkingId") String ParkingId,
                                                     @FormField("entryType") String type,
                                                     @FormField("appSource") String source,
                                                     @FormField("appOpenId") String openId);
    /** 查询历史车牌 */
    @GetRequest("open_api/park/historyCars/v1")
    Flowable<ApiResponse<List<String>>> fetchHistoryCars(@QueryParam("appSource") String source,
                                               @QueryParam("appOpenId") String openId,
                                               @QueryParam("limit") int limit);

    /** 查询订单状态 */
    @GetRequest("open_api/park/order/status/v1")
    Flowable<ApiResponse<OrderStatus>> fetchOrderStatus(@QueryParam("orderId") String orderId);

    /** 查询费用 */
    @GetRequest("open_api/park/queryFee/v1")
    Flowable<ApiResponse<FeeInfo>> queryFee(@QueryParam("vehicleNumber") String vehicleNumber,
                                                  @QueryParam("appSource") String appSource,
                                                  @QueryParam("appOpenId") String appOpenId,
                                                  @QueryParam("watchHouseNumber") String watchHouseNumber);

    /** 查询临停车订单详情 */
    @GetRequest("open_api/park/orderPayDetail/tempStop/v1")
    Flowable<ApiResponse<TempStopPayDetail>> fetchTempStopDetail(@QueryParam("orderId") String orderId);

    /**
     * Paged list of the user's payment orders; page and limit are sent unchanged as query values.
     */
    @GetRequest("open_api/park/orderPayList/v1")
    Flowable<ApiResponse<List<PayOrderItem>>> fetchOrderPayList(@QueryParam("appSource") String appSource,
                                                                 @QueryParam("appOpenId") String appOpenId,
                                                                 @QueryParam("page") int page,
                                                                 @QueryParam("limit") int limit);
    /** 查询月卡 */
    @GetRequest("open_api/park/myMonthlyCards/v1")
    Flowable<ApiResponse<List<MonthlyCard>>> fetchMonthlyCards(@QueryParam("phoneNumber") String phone,
                                                    @QueryParam("page") int page,
                                                    @QueryParam("limit") int limit);

    /**
     * Payment detail of a renewal order, looked up by orderId.
     */
    @GetRequest("open_api/park/orderPayDetail/renew/v1")
    Flowable<ApiResponse<RenewPayDetail>> renewOrderDetail(@QueryParam("orderId") String orderId);
}
