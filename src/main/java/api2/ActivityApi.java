package api2;

import bj.o_2;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import io.reactivex.Single;

import model.ShopResponse;

/**
 * 活动相关
 */
public interface ActivityApi {
    /*
     * 获取活动信息
     */
    @o_2("/app/user/activity_info")
    Single<BShopHttpResponse<ShopResponse>> fetchActivityInfo();
}
