package app.userapi;

import bj.o_2;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import io.reactivex.Single;

import app.userdata.UserDetail;
import app.userdata.UserInformation;

/**
 * Each call returns a single server response wrapped in BShopHttpResponse. The payload type
 * differs per endpoint.
 */
public interface UserApi {

    @o_2("/app/user/wxacode")
    Single<BShopHttpResponse<String>> getWxaCode();

    @o_2("/app/user/information")
    Single<BShopHttpResponse<UserInformation>> getUserInformation();

    @o_2("/app/user/detail")
    Single<BShopHttpResponse<UserDetail>> getUser();
}
