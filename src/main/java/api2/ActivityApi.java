package api2;

import retrofit2.http.POST;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import io.reactivex.Single;

import entity.ShopResponse;

/**
 * 活动相关
 */
public interface ActivityApi {
    /*
     * 获取活动信息
     */
    @POST("/app/user/activity_info")
    Single<BShopHttpResponse<ShopResponse>> fetchActivityInfo();
}
