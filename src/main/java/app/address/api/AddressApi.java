/*
 * Declares a Retrofit endpoint that posts a form-encoded page number and page size and emits the
 * wrapped address list once as an RxJava Single.
 */
package app.address.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import io.reactivex.Single;

import com.lordavo.mobile.shop.data.address.model.AddressListModel;

public interface AddressApi {
    @FormUrlEncoded
    @POST("/app/user_address/finds")
    Single<BShopHttpResponse<AddressListModel>> findAddresses(
            @Field("page") int page,
            @Field("limit") int limit);
}
