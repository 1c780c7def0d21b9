/*
 * Declares the house service calls as a Retrofit interface: owner-occupied houses, house labels,
 * community search, rented listings and saved collections. Retrofit builds each request from the
 * annotations. On POST it sends @Field and @FieldMap values as a form-encoded body, and on GET it
 * puts @Query values in the URL. Each call returns a Single of BshHttpResponse2, typed with the
 * model to be parsed from the response, or raw where no body model is used. Paths are relative, so
 * they resolve against the base URL of the Retrofit instance that creates the interface.
 */
package app.house.api;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.lordavo.mobile.data.house.model.DepModel;
import com.lordavo.mobile.data.house.model.HouseCollectModel;
import com.lordavo.mobile.data.house.model.HouseDetailModel;
import com.lordavo.mobile.data.house.model.HouseListModel;
import com.lordavo.mobile.data.house.model.HouseRentDetailModel;
import com.lordavo.mobile.data.house.model.HouseResultModel;
import com.lordavo.mobile.data.house.model.LightTagModel;
import com.lordavo.mobile.data.house.model.RentHouseModel;
import com.lordavo.mobile.domain.model.house.NearbyDepData;
import com.lordavo.mobile.model.BshHttpResponse2;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface HouseApi {

    /**
     * 添加自住房
     */
    @FormUrlEncoded
    @POST("house/house/add/v18")
    Single<BshHttpResponse2<HouseResultModel>> addHouse(@FieldMap HashMap<String, String> params);

    /**
     * 获取自住房列表
     */
    @FormUrlEncoded
    @POST("house/house/my/list/v18")
    Single<BshHttpResponse2<List<HouseListModel>>> listMyHouses(
            @Field("authStatus") String authStatus,
            @Field("page") String page,
            @Field("limit") String limit);

    /**
     * 删除自住房
     */
    @FormUrlEncoded
    @POST("house/house/delete/v18")
    Single<BshHttpResponse2> deleteHouse(@Field("houseId") String houseId);

    /**
     * 获取房屋详情
     */
    @GET("house/house/getHouseDetail/v18")
    Single<BshHttpResponse2<HouseDetailModel>> getHouseDetail(@Query("houseId") String id);

    /**
     * 编辑自住房
     */
    @FormUrlEncoded
    @POST("house/house/update/v18")
    Single<BshHttpResponse2<HouseResultModel>> updateHouse(@FieldMap HashMap<String, String> params);

    /**
     * 获取标签列表
     */
    @GET("house/houseLabel/list/v18")
    Single<BshHttpResponse2<List<LightTagModel>>> listLabels();

    /**
     * 根据关键字模糊查询小区
     */
    @FormUrlEncoded
    @POST("house/dep/getDepLike/v18")
    Single<BshHttpResponse2<List<DepModel>>> searchDeps(@Field("cityId") String cityId, @Field("depName") String name);

    /**
     * 校验房间
     */
    @FormUrlEncoded
    @POST("house/house/checkRoom/v18")
    Single<BshHttpResponse2<String>> checkRoom(@Field("roomId") String roomId);

    /**
     * 周边小区
     */
    @FormUrlEncoded
    @POST("house/dep/getDepNearby/v18")
    Single<BshHttpResponse2<List<NearbyDepData>>> getNearbyDeps(@Field("kilometre") String km,
                                                                @Field("latitude") String latitude, @Field("longitude") String longitude);

    /**
     * 新增房源
     */
    @FormUrlEncoded
    @POST("house/houseRented/add/v18")
    Single<BshHttpResponse2<HouseResultModel>> addRented(@FieldMap HashMap<String, String> params);

    /**
     * 编辑租赁房源
     */
    @FormUrlEncoded
    @POST("house/houseRented/update/v18")
    Single<BshHttpResponse2<HouseResultModel>> updateRented(@FieldMap HashMap<String, String> params);

    /**
     * 查看租赁房源详情
     */
    @GET("house/house/getHouseRentedDetail/v18")
    Single<BshHttpResponse2<HouseRentDetailModel>> getRentedHouseDetail(@Query("houseId") String id);

    /**
     * 获取已发布房源列表
     */
    @FormUrlEncoded
    @POST("house/houseRented/list/v18")
    Single<BshHttpResponse2<List<RentHouseModel>>> listRentedHouses(@Field("queryData") String queryData);

    /**
     * 添加租赁房源
     */
    @FormUrlEncoded
    @POST("house/houseRented/houseRentedAdd/v18")
    Single<BshHttpResponse2<HouseResultModel>> addRentedHouse(@FieldMap Map<String, String> params);

    /**
     * 下架已发布房源
     */
    @FormUrlEncoded
    @POST("house/houseRented/rentedDown/v18")
    Single<BshHttpResponse2<HouseResultModel>> rentDown(@Field("houseId") String houseId, @Field("roomId") String roomId);

    /**
     * 取消收藏（支持批量取消）
     */
    @FormUrlEncoded
    @POST("house/houseCollect/removeCollectBatch/v18")
    Single<BshHttpResponse2> removeCollects(@Field("collectIds") String collectIds);

    /**
     * 获取我的收藏
     */
    @GET("house/houseCollect/myCollect/v18")
    Single<BshHttpResponse2<List<HouseCollectModel>>> listCollects(@Query("page") int page, @Query("limit") int limit);
}
