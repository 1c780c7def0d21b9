/*
 * Retrofit interface for three user calls, each a parameterless POST under /app/user that returns
 * one BShopHttpResponse wrapping a string, user information or user detail.
 */
package app.userapi;

import retrofit2.http.POST;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import io.reactivex.Single;

import app.userdata.UserDetail;
import app.userdata.UserInformation;

public interface UserApi {

    @POST("/app/user/wxacode")
    Single<BShopHttpResponse<String>> getWxaCode();

    @POST("/app/user/information")
    Single<BShopHttpResponse<UserInformation>> getUserInformation();

    @POST("/app/user/detail")
    Single<BShopHttpResponse<UserDetail>> getUser();
}
