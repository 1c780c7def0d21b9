/*
 * Retrofit interface in which each method POSTs a form-encoded body to a path starting with a
 * slash. That path resolves from the host root rather than below the base URL's path. Each call
 * emits the shop's BShopHttpResponse wrapper.
 */
package api;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;
import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user's own-brand orders: list, detail, cancel and confirm receipt.
 */
public interface SelfOrderApi {

    /**
     * Posts the order id to the confirm path; the data in the response is untyped.
     */
    @POST("/app/order/confirm")
    @FormUrlEncoded
    Single<BShopHttpResponse<Object>> submitOrder(@Field("order_id") String id);

    @POST("/app/order/detail")
    @FormUrlEncoded
    Single<BShopHttpResponse<SelfOrderData>> getOrderDetail(@Field("order_id") String id);

    /**
     * start, end and order_status_id are form fields, and Retrofit omits a field whose value is
     * null.
     */
    @POST("/app/order/finds")
    @FormUrlEncoded
    Single<BShopHttpResponse<List<SelfOrderData>>> getOrderList(@Field("start") String start,
                                                                @Field("end") String end,
                                                                @Field("order_status_id") String orderStatusId);

    /**
     * Posts the order id and a cancel reason to the cancel path.
     */
    @POST("/app/order/cancel")
    @FormUrlEncoded
    Single<BShopHttpResponse<Object>> updateOrder(@Field("order_id") String id,
                                                  @Field("cancel_reason") String cancelReason);
}
