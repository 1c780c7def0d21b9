package app.address.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.shop.data.net.BShopHttpResponse;

import io.reactivex.Single;

import address.AddressListResult;

/**
 * Paged address list, sent as a form-encoded POST.
 */
public interface AddressApi {
    @FormUrlEncoded
    @POST("/app/user_address/finds")
    Single<BShopHttpResponse<AddressListResult>> findAddresses(
            @Field("page") int page,
            @Field("limit") int limit);
}
