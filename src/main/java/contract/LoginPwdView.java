/*
 * Presenter callbacks for the password-login page. The picked nation code comes with its list
 * position, and invalid input and a bad phone number each have their own call. Login, SMS code,
 * voice code and picture code each report success or failure with data, code and message.
 */
package contract;

import com.lordavo.mobile.mvp.BaseView;

/**
 * 密码登录页
 */
public interface LoginPwdView extends BaseView {
    void onNationCodeSelected(String nationCode, int position);

    void showInvalidInput();

    void showPhoneError();

    void onLoginSuccess(Object data, int code, String msg);

    void onLoginFailure(Object data, int code, String msg);

    void onSmsCodeSuccess(Object data, int code, String msg);

    void onSmsCodeFailure(Object data, int code, String msg);

    void onVoiceCodeSuccess(Object data, int code, String msg);

    void onVoiceCodeFailure(Object data, int code, String msg);

    void onPicCodeSuccess(Object data, int code, String msg);

    void onPicCodeFailure(Object data, int code, String msg);
}
