/*
 * Retrofit interface for the face open-door orders, all form-encoded POSTs whose answers arrive in
 * a BshHttpResponse2 envelope. Every field is a String, so the caller must format numbers such as
 * count, page and limit. Paths are relative and resolve under the base URL's path.
 */
package app.facepay;

import com.lordavo.mobile.domain.model.facemanager.FaceOpenPayOrderCalculateData;
import com.lordavo.mobile.domain.model.facemanager.FaceOpenPayOrderData;
import com.lordavo.mobile.domain.model.facemanager.FacePayResult;
import com.lordavo.mobile.domain.model.facemanager.FacePayTrackOrderData;
import com.lordavo.mobile.domain.model.facemanager.PayData;
import com.lordavo.mobile.model.BshHttpResponse2;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * The face open-door service's orders on the app's backend: an order for a room, its price for a
 * number of months, the payment parameters of a channel, the payment's result and the paid orders.
 */
public interface FacePayApi {

    @FormUrlEncoded
    @POST("face/pay/order/create/v18")
    Observable<BshHttpResponse2<FaceOpenPayOrderData>> createOrder(@Field("ruleId") String ruleId, @Field("depId") String depId,
            @Field("unitId") String unitId, @Field("roomId") String roomId, @Field("count") String count);

    /**
     * The only Single here: one price answer for an existing orderId and a count of months.
     */
    @FormUrlEncoded
    @POST("face/pay/order/calculate/v18")
    Single<BshHttpResponse2<FaceOpenPayOrderCalculateData>> calculateOrder(@Field("ruleId") String ruleId,
            @Field("orderId") String orderId, @Field("count") String count);

    @FormUrlEncoded
    @POST("face/pay/order/list/v18")
    Observable<BshHttpResponse2<List<FacePayTrackOrderData>>> listOrders(@Field("page") String page, @Field("limit") String limit);

    /**
     * pay and result both take depId, payType and orderId, and pay also needs the room and unit.
     */
    @FormUrlEncoded
    @POST("face/pay/order/pay/v18")
    Observable<BshHttpResponse2<PayData>> pay(@Field("depId") String depId, @Field("roomId") String roomId,
            @Field("unitId") String unitId, @Field("payType") String payType, @Field("orderId") String orderId);

    /**
     * result sends no room or unit, only the community, the payment channel and the order.
     */
    @FormUrlEncoded
    @POST("face/pay/order/result/v18")
    Observable<BshHttpResponse2<FacePayResult>> result(@Field("depId") String depId, @Field("payType") String payType,
            @Field("orderId") String orderId);
}
