/*
 * Retrofit interface for shop goods listing, keyword search, circle and shop-config endpoints,
 * each returning a Single of a BShopHttpResponse-wrapped model. Every path starts with a slash, so
 * Retrofit resolves it against the host root and drops any path part of the base URL. All calls
 * are form-encoded POSTs. The goods list and search calls page with page and limit and also send
 * coupon, sort_name and sort_value. The circle and goods finds calls page with page and per_page
 * instead.
 */
package shop.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import com.lordavo.mobile.shop.data.goodslist.model.ZYGoodsListModel;
import com.lordavo.mobile.shop.data.goodslist.model.JDGoodsModel;
import com.lordavo.mobile.shop.data.goodslist.model.ListModel;
import com.lordavo.mobile.shop.data.goodslist.model.PDDGoodsModel;
import com.lordavo.mobile.shop.data.goodslist.model.PDDSearchModel;
import com.lordavo.mobile.shop.data.goodslist.model.JDSearchModel;
import com.lordavo.mobile.shop.data.goodslist.model.ShopConfigModel;


import io.reactivex.Single;

import java.util.List;

public interface SearchApi {

    /**
     * Lists PDD goods for one category id, cid; the int fields are sent as their decimal text.
     */
    @POST("/app/cps/get_pdd_goods_list")
    @FormUrlEncoded
    Single<BShopHttpResponse<List<PDDGoodsModel>>> getPddGoodsList(@Field("cid") int cid,
                                                                 @Field("coupon") int coupon,
                                                                 @Field("sort_name") String sortName,
                                                                 @Field("sort_value") String sortValue,
                                                                 @Field("page") int pageNo,
                                                                 @Field("limit") int pageSize);

    /**
     * Keyword search over JD goods that returns a single JDSearchModel rather than a list. A null
     * keyword is left out of the form.
     */
    @POST("/app/cps/get_jd_goods_keyword")
    @FormUrlEncoded
    Single<BShopHttpResponse<JDSearchModel>> searchJdGoods(@Field("keyword") String keyword,
                                                               @Field("coupon") int coupon,
                                                               @Field("sort_name") String sortName,
                                                               @Field("sort_value") String sortValue,
                                                               @Field("page") int pageNo,
                                                               @Field("limit") int pageSize);

    /**
     * Here coupon comes after the sort fields instead of before them. The compiler catches an int
     * and String mix-up, but not swapped sortName and sortValue arguments.
     */
    @POST("/app/cps/get_jd_theme_goods")
    @FormUrlEncoded
    Single<BShopHttpResponse<List<JDGoodsModel>>> getJdThemeGoods(@Field("eliteId") String eliteId,
                                                                @Field("sort_name") String sortName,
                                                                @Field("sort_value") String sortValue,
                                                                @Field("coupon") int coupon,
                                                                @Field("page") int pageNo,
                                                                @Field("limit") int pageSize);

    /**
     * Its response type is PDDSearchModel, not the JDSearchModel used by searchJdGoods.
     */
    @POST("/app/cps/get_pdd_goods_keyword")
    @FormUrlEncoded
    Single<BShopHttpResponse<PDDSearchModel>> searchPddGoods(@Field("keyword") String keyword,
                                                               @Field("coupon") int coupon,
                                                               @Field("sort_name") String sortName,
                                                               @Field("sort_value") String sortValue,
                                                               @Field("page") int pageNo,
                                                               @Field("limit") int pageSize);

    /**
     * Same form fields and order as getPddGoodsList, but the items are parsed as JDGoodsModel.
     */
    @POST("/app/cps/get_jd_goods_list")
    @FormUrlEncoded
    Single<BShopHttpResponse<List<JDGoodsModel>>> getJdGoodsList(@Field("cid") int cid,
                                                               @Field("coupon") int coupon,
                                                               @Field("sort_name") String sortName,
                                                               @Field("sort_value") String sortValue,
                                                               @Field("page") int pageNo,
                                                               @Field("limit") int pageSize);

    /**
     * Returns ListModel<Object>, so items arrive untyped and callers must convert them; paging
     * uses per_page rather than limit.
     */
    @POST("/app/circle_category/finds")
    @FormUrlEncoded
    Single<BShopHttpResponse<ListModel<Object>>> getCircleCategoryFinds(@Field("page") int page,
                                                                            @Field("per_page") int perPage);

    /**
     * The Java parameter is named type, but its value is sent as shop_config_id.
     */
    @POST("/app/user/get_shop_config")
    @FormUrlEncoded
    Single<BShopHttpResponse<ShopConfigModel>> getShopConfig(@Field("shop_config_id") String type);

    /**
     * Circles for one circle_category_id, with the same untyped ListModel<Object> result as
     * getCircleCategoryFinds.
     */
    @POST("/app/circle/finds")
    @FormUrlEncoded
    Single<BShopHttpResponse<ListModel<Object>>> getCircleFinds(@Field("circle_category_id") String circleCategoryId,
                                                                    @Field("page") int page,
                                                                    @Field("per_page") int perPage);

    /**
     * Goods for one group_id, parsed into the same ZYGoodsListModel as getGoodsFinds.
     */
    @POST("/app/group_goods/finds")
    @FormUrlEncoded
    Single<BShopHttpResponse<ZYGoodsListModel>> getGroupGoodsFinds(@Field("group_id") String groupId,
                                                                  @Field("page") int page,
                                                                  @Field("per_page") int perPage);

    /**
     * Paged like getGroupGoodsFinds, but selected by the int is_new field instead of a group id.
     */
    @POST("/app/goods/finds")
    @FormUrlEncoded
    Single<BShopHttpResponse<ZYGoodsListModel>> getGoodsFinds(@Field("is_new") int isNew,
                                                          @Field("page") int page,
                                                          @Field("per_page") int perPage);
}
