/*
 * Retrofit endpoints of the shop home, each returning a Single that emits one BShopHttpResponse
 * envelope. Every path starts with a slash, so Retrofit resolves it from the host root and drops
 * any path on the base URL.
 */
package app.api;

import com.google.gson.JsonObject;
import com.lordavo.mobile.shop.data.goodslist.model.JDGoodsModel;
import com.lordavo.mobile.shop.data.goodslist.model.ZYGoodsListModel;
import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The shop home's endpoints: its config, the hot own-brand goods and the recommended JD goods.
 */
public interface HomeApi {

    @POST("/app/user/get_shop_config")
    Single<BShopHttpResponse<JsonObject>> getDeviceDetail();

    /**
     * Paging is by page number with per_page rows. getSettingItems pages the same way but names
     * its size field limit.
     */
    @POST("/app/group_goods/finds")
    @FormUrlEncoded
    Single<BShopHttpResponse<ZYGoodsListModel>> getTabItems(@Field("group_id") String groupId,
                                                            @Field("page") int page,
                                                            @Field("per_page") int perPage);

    @POST("/app/cps/get_jd_theme_goods")
    @FormUrlEncoded
    Single<BShopHttpResponse<List<JDGoodsModel>>> getSettingItems(@Field("eliteId") String eliteId,
                                                                 @Field("page") int page,
                                                                 @Field("limit") int limit);
}
