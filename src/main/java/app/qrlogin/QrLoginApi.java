package app.qrlogin;

import app.http.Field2;
import app.http.FormUrlEncoded;
import app.http.HttpPost;

import com.lordavo.mobile.model.BshHttpResponse;

import io.reactivex.Observable;

public interface QrLoginApi {

    @HttpPost("bsh/backend/qrcode-login/confirm/v1")
    @FormUrlEncoded
    Observable<BshHttpResponse> confirmQrLogin(@Field2("loginCode") String ticketId, @Field2("token")String token);

}
