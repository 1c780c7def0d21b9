/*
 * Retrofit interface with one form-encoded POST that confirms a QR-code login and returns an
 * Observable of the backend response; the ticketId argument is sent as the loginCode form field.
 */
package app.qrlogin;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.model.BshHttpResponse;

import io.reactivex.Observable;

public interface QrLoginApi {

    @POST("bsh/backend/qrcode-login/confirm/v1")
    @FormUrlEncoded
    Observable<BshHttpResponse> confirmQrLogin(@Field("loginCode") String ticketId, @Field("token")String token);

}
