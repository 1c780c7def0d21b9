/*
 * Declares the Retrofit endpoints for splash, banner, ad-list and dictionary configuration, all
 * keyed by a department id except the dictionary lookup. GET calls put their parameters in the
 * query string, while the two @FormUrlEncoded POST calls send them as form fields. The splash
 * config comes back as a one-shot Single and the rest as Observables.
 */
package ad.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.lordavo.mobile.data.bannerad.model.AdConfigModel;
import com.lordavo.mobile.data.bannerad.model.SplashAdConfigModel;
import com.lordavo.mobile.domain.model.bannerad.AdBaiHeZhiConfig;
import com.lordavo.mobile.domain.model.bannerad.BannerData;
import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.model.BshHttpResponse2;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface AdApi {

    @GET("/bsh/backend/sysConfig/getOpenAdConfig/v18")
    Single<BshHttpResponse2<SplashAdConfigModel>> getOpenAdConfig(@Query("depId") String depId);

    /**
     * Returns ad items filtered by ad type, open mode and a result cap; the three ints go into the
     * query string as given.
     */
    @GET("/bsh/backend/ad/list/v18")
    Observable<BshHttpResponse<List<BannerData>>> getAdList(
            @Query("depId") String depId,
            @Query("adType") int type,
            @Query("openMode") int mode,
            @Query("limit") int limit);

    @GET("/bsh/backend/ad_config/v18")
    Observable<BshHttpResponse<List<AdConfigModel>>> getAdConfigList(@Query("depId") String depId);


    @GET("/bsh/backend/banner_ad/list/v18")
    Observable<BshHttpResponse<List<BannerData>>> getBannerAdList(@Query("depId") String depId);

    @FormUrlEncoded
    @POST("/bsh/backend/comm/dict/v18")
    Observable<BshHttpResponse2<AdBaiHeZhiConfig>> getDictConfig(@Field("dictType") String type);

    /**
     * Form-field counterpart of the list lookup, without an open mode, and unwrapped through
     * BshHttpResponse2.
     */
    @FormUrlEncoded
    @POST("/bsh/backend/bannerAd/list/v18")
    Observable<BshHttpResponse2<List<BannerData>>> getBannerList(
            @Field("depId") String depId,
            @Field("adType") int adType,
            @Field("limit") int limit);
}
