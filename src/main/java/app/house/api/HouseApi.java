package app.house.api;

import bj.c;
import bj.d_2;
import bj.e_2;
import bj.f_2;
import bj.o_2;
import bj.t_2;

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

/**
 * Endpoints of the house service, each emitting one BshHttpResponse2 through a Single. Write
 * endpoints send fields through the annotated parameters or a whole map, with all values as
 * strings. The exception is listCollects, which takes int page and limit. deleteHouse and
 * removeCollects use the raw BshHttpResponse2 type, so callers get no typed payload back.
 * removeCollects takes all ids in a single collectIds string.
 */
public interface HouseApi {

    /**
     * 添加自住房
     */
    @e_2
    @o_2("house/house/add/v18")
    Single<BshHttpResponse2<HouseResultModel>> addHouse(@d_2 HashMap<String, String> params);

    /**
     * 获取自住房列表
     */
    @e_2
    @o_2("house/house/my/list/v18")
    Single<BshHttpResponse2<List<HouseListModel>>> listMyHouses(
            @c("authStatus") String authStatus,
            @c("page") String page,
            @c("limit") String limit);

    /**
     * 删除自住房
     */
    @e_2
    @o_2("house/house/delete/v18")
    Single<BshHttpResponse2> deleteHouse(@c("houseId") String houseId);

    /**
     * 获取房屋详情
     */
    @f_2("house/house/getHouseDetail/v18")
    Single<BshHttpResponse2<HouseDetailModel>> getHouseDetail(@t_2("houseId") String id);

    /**
     * 编辑自住房
     */
    @e_2
    @o_2("house/house/update/v18")
    Single<BshHttpResponse2<HouseResultModel>> updateHouse(@d_2 HashMap<String, String> params);

    /**
     * 获取标签列表
     */
    @f_2("house/houseLabel/list/v18")
    Single<BshHttpResponse2<List<LightTagModel>>> listLabels();

    /**
     * 根据关键字模糊查询小区
     */
    @e_2
    @o_2("house/dep/getDepLike/v18")
    Single<BshHttpResponse2<List<DepModel>>> searchDeps(@c("cityId") String cityId, @c("depName") String name);

    /**
     * 校验房间
     */
    @e_2
    @o_2("house/house/checkRoom/v18")
    Single<BshHttpResponse2<String>> checkRoom(@c("roomId") String roomId);

    /**
     * 周边小区
     */
    @e_2
    @o_2("house/dep/getDepNearby/v18")
    Single<BshHttpResponse2<List<NearbyDepData>>> getNearbyDeps(@c("kilometre") String km,
                                                                @c("latitude") String latitude, @c("longitude") String longitude);

    /**
     * 新增房源
     */
    @e_2
    @o_2("house/houseRented/add/v18")
    Single<BshHttpResponse2<HouseResultModel>> addRented(@d_2 HashMap<String, String> params);

    /**
     * 编辑租赁房源
     */
    @e_2
    @o_2("house/houseRented/update/v18")
    Single<BshHttpResponse2<HouseResultModel>> updateRented(@d_2 HashMap<String, String> params);

    /**
     * 查看租赁房源详情
     */
    @f_2("house/house/getHouseRentedDetail/v18")
    Single<BshHttpResponse2<HouseRentDetailModel>> getRentedHouseDetail(@t_2("houseId") String id);

    /**
     * 获取已发布房源列表
     */
    @e_2
    @o_2("house/houseRented/list/v18")
    Single<BshHttpResponse2<List<RentHouseModel>>> listRentedHouses(@c("queryData") String queryData);

    /**
     * 添加租赁房源
     */
    @e_2
    @o_2("house/houseRented/houseRentedAdd/v18")
    Single<BshHttpResponse2<HouseResultModel>> addRentedHouse(@d_2 Map<String, String> params);

    /**
     * 下架已发布房源
     */
    @e_2
    @o_2("house/houseRented/rentedDown/v18")
    Single<BshHttpResponse2<HouseResultModel>> rentDown(@c("houseId") String houseId, @c("roomId") String roomId);

    /**
     * 取消收藏（支持批量取消）
     */
    @e_2
    @o_2("house/houseCollect/removeCollectBatch/v18")
    Single<BshHttpResponse2> removeCollects(@c("collectIds") String collectIds);

    /**
     * 获取我的收藏
     */
    @f_2("house/houseCollect/myCollect/v18")
    Single<BshHttpResponse2<List<HouseCollectModel>>> listCollects(@t_2("page") int page, @t_2("limit") int limit);
}
