/*
 * Declares two user-config endpoints, each returning a single wrapped response. One reads the
 * user's config, and the other posts the reply-push setting as a form field.
 */
package userconfig;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.lordavo.mobile.data.settings.model.UserCircleNCSettingRespModel;
import com.lordavo.mobile.data.settings.model.UserConfigModel;
import com.lordavo.mobile.model.BshHttpResponse;

import io.reactivex.Single;

public interface UserConfigApi {


    @GET("/bsh/backend/userConfig/getUserConfig/v18")
    Single<BshHttpResponse<UserConfigModel>> getUserConfig();

    /**
     * FormUrlEncoded is required for the Field parameter, and pushStatus is sent as a string.
     */
    @FormUrlEncoded
    @POST("/bsh/backend/userConfig/setReplyPushConfig/v18")
    Single<BshHttpResponse<UserCircleNCSettingRespModel>> setReplyPush(@Field("pushStatus") String pushStatus);
}
