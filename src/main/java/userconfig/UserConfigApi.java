package userconfig;

import bj.c;
import bj.e_2;
import bj.f_2;
import bj.o_2;

import com.lordavo.mobile.data.settings.model.UserCircleNCSettingRespModel;
import com.lordavo.mobile.data.settings.model.UserConfigModel;
import com.lordavo.mobile.model.BshHttpResponse;

import io.reactivex.Single;

/**
 * Per-user settings endpoints. Both reply in the BshHttpResponse envelope, and setReplyPush sends
 * pushStatus as a string.
 */
public interface UserConfigApi {


    @f_2("/bsh/backend/userConfig/getUserConfig/v18")
    Single<BshHttpResponse<UserConfigModel>> getUserConfig();

    @e_2
    @o_2("/bsh/backend/userConfig/setReplyPushConfig/v18")
    Single<BshHttpResponse<UserCircleNCSettingRespModel>> setReplyPush(@c("pushStatus") String pushStatus);
}
