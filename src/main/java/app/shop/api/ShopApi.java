/*
 * Retrofit form posts whose answers come wrapped in BShopHttpResponse and are emitted once as a
 * Single. submit creates the order. Its order_number then goes to getDetail for the Alipay order
 * string, or to getSummary for the WeChat Pay fields. check then asks by order_id whether the
 * order is paid.
 */
package app.shop.api;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import app.shop.entity.OrderResponse;
import app.shop.entity.ShopDetailResponse;
import app.shop.entity.ShopListResponse;
import app.shop.entity.SummaryResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Order creation and payment: WeChat Pay and Alipay parameters, and whether an order is paid.
 */
public interface ShopApi {

    @POST("/app/order/is_pay")
    @FormUrlEncoded
    Single<BShopHttpResponse<ShopListResponse>> check(@Field("order_id") String orderId);

    @POST("/app/pay/ali_pay")
    @FormUrlEncoded
    Single<BShopHttpResponse<ShopDetailResponse>> getDetail(@Field("order_number") String orderNumber);

    @POST("/app/pay/wx_pay")
    @FormUrlEncoded
    Single<BShopHttpResponse<SummaryResponse>> getSummary(@Field("order_number") String orderNumber);

    @POST("/app/order/create")
    @FormUrlEncoded
    Single<BShopHttpResponse<OrderResponse>> submit(@Field("coupon_code") String couponCode,
                                                    @Field("address_id") String addressId,
                                                    @Field("goods") String goods);
}
