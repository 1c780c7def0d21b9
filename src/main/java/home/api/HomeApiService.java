/*
 * Retrofit interface for the home screen's backend calls, where each method maps to one endpoint
 * and returns an RxJava Observable or Single of the parsed response. The paths have no leading
 * slash, so Retrofit resolves them relative to the base URL's path. POST methods send their @Field
 * values as a form-encoded body, and GET methods append their @Query values to the URL. Retrofit
 * leaves out any null field or query value. Paging arguments are passed as strings, not ints.
 */
package home.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.lordavo.mobile.data.home.model.DoubleHouseModel;
import com.lordavo.mobile.domain.model.api.BshRespData;
import com.lordavo.mobile.domain.model.home.BusinessAppData;
import com.lordavo.mobile.domain.model.home.BusinessBlockData;
import com.lordavo.mobile.domain.model.home.GroupBuyGoodsData;
import com.lordavo.mobile.domain.model.home.HomeAppData;
import com.lordavo.mobile.domain.model.home.HomeProductAndRecommend;
import com.lordavo.mobile.domain.model.home.JDHuiJiaListData;
import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.domain.model.home.SuperiorProductData;
import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.model.BshHttpResponse2;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface HomeApiService {

    /**
     * Page of RecommendData for one depId, with page and limit sent as form text.
     */
    @POST("bsh/backend/recommend/list/v18")
    @FormUrlEncoded
    Observable<BshHttpResponse<BshRespData<RecommendData>>> getRecommendList(@Field("depId") String depId, @Field("page") String page, @Field("limit") String limit);

    @POST("bsh/backend/mall/more/best/records/v18")
    @FormUrlEncoded
    Single<BshHttpResponse<BshRespData<SuperiorProductData>>> getBestRecords(@Field("depId") String depId, @Field("page") String page, @Field("limit") String limit);

    /**
     * One of the two GET calls; like getJdProductList, its result is wrapped in BshHttpResponse2
     * rather than BshHttpResponse.
     */
    @GET("house/house/list/v18")
    Single<BshHttpResponse2<DoubleHouseModel>> getHouseList(@Query("limit") String limit);

    @POST("bsh/backend/public/application/list/v18")
    @FormUrlEncoded
    Observable<BshHttpResponse<BshRespData<HomeAppData>>> getHomeAppList(@Field("depId") String depId, @Field("page") String page, @Field("limit") String limit);

    /**
     * Takes only depId and returns HomeProductAndRecommend straight inside BshHttpResponse, with
     * no BshRespData paging wrapper.
     */
    @POST("bsh/backend/mall/index/records/v18")
    @FormUrlEncoded
    Single<BshHttpResponse<HomeProductAndRecommend>> getMallIndex(@Field("depId") String depId);

    /**
     * The only call that takes a blockId, which is sent alongside depId and the paging fields.
     */
    @POST("bsh/backend/service/application/list/v18")
    @FormUrlEncoded
    Observable<BshHttpResponse<BshRespData<BusinessAppData>>> getBusinessAppList(@Field("blockId") String blockId, @Field("depId") String depId, @Field("page") String page, @Field("limit") String limit);

    @POST("bsh/backend/mall/more/groups/records/v18")
    @FormUrlEncoded
    Single<BshHttpResponse<BshRespData<GroupBuyGoodsData>>> getGroupBuyGoodsList(@Field("depId") String depId, @Field("page") String page, @Field("limit") String limit);

    @POST("bsh/backend/service/application/top/v18")
    @FormUrlEncoded
    Observable<BshHttpResponse<BshRespData<BusinessBlockData>>> getBusinessBlockList(@Field("depId") String depId, @Field("page") String page, @Field("limit") String limit);

    /**
     * Takes a count instead of page and limit, so the caller asks for a number of items rather
     * than a page.
     */
    @GET("bsh/backend/jdun/getProductList/v18")
    Single<BshHttpResponse2<JDHuiJiaListData>> getJdProductList(@Query("depId") String depId, @Query("count") String count);
}
