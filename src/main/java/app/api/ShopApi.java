/*
 * Retrofit service declaring POST calls to the shop backend. Each method returns an RxJava Single
 * of BShopHttpResponse wrapping a typed payload, so no request is sent until the Single is
 * subscribed. Form calls send fields named by their @Field values, which the server receives in
 * place of the Java parameter names.
 */
package app.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import io.reactivex.Single;

import app.entity.StatusResponse;
import app.entity.UserLevelLog;

import goods.GoodsDetailsItem;
import goods.GoodsSummary;

import com.lordavo.mobile.shop.data.goodsdetails.model.JDGoodsDetailsModel;
import com.lordavo.mobile.shop.data.goodsdetails.model.PDDGoodsDetailsModel;

public interface ShopApi {
    @FormUrlEncoded
    @POST("/app/cps/get_pdd_short_url")
    Single<BShopHttpResponse<GoodsSummary>> getPddShortUrl(@Field("goods_id") String goodsId);

    @FormUrlEncoded
    @POST("/app/user_level_log/create")
    Single<BShopHttpResponse<UserLevelLog>> createUserLevelLog(@Field("type") String type);

    @POST("/app/user/is_sj")
    Single<BShopHttpResponse<StatusResponse>> isSj();

    @FormUrlEncoded
    @POST("/app/user/set_sj")
    Single<BShopHttpResponse<Object>> setSj(@Field("inv_code") String inv_code);

    @FormUrlEncoded
    @POST("/app/user/getwxcode")
    Single<BShopHttpResponse<String>> getWxCode(@Field("url") String url, @Field("scene") String scene);

    @FormUrlEncoded
    @POST("/app/cps/get_pdd_goods_detail")
    Single<BShopHttpResponse<PDDGoodsDetailsModel>> getPddGoodsDetail(@Field("goods_id") String goodsId);

    @FormUrlEncoded
    @POST("/app/goods/detail")
    Single<BShopHttpResponse<GoodsDetailsItem>> getGoodsDetail(@Field("goods_id") String goodsId);

    /**
     * The goodsId argument is sent as the sku_id field.
     */
    @FormUrlEncoded
    @POST("/app/cps/get_jd_goods_detail")
    Single<BShopHttpResponse<JDGoodsDetailsModel>> getJdGoodsDetail(@Field("sku_id") String goodsId);

    @FormUrlEncoded
    @POST("/app/cps/get_jd_short_url")
    Single<BShopHttpResponse<String>> getJdShortUrl(@Field("coupon") String coupon, @Field("link") String link, @Field("materialUrl") String materialUrl);
}
