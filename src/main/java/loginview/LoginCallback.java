/*
 * View contract for the login screens: the presenter reports each request outcome through one
 * method, passing the server's data, code and message.
 */
package loginview;

import com.lordavo.mobile.mvp.BaseView;

/**
 * 登录、注册、找回密码与绑定第三方页：发送验证码、图形验证码、第三方与一键登录的结果
 */
public interface LoginCallback extends BaseView {
    void onSendVerifyCodeSuccess(Object data, int code, String msg);

    void onRequestError(Object data, int code, String msg);

    void onVerifyCodePassed(Object data, int code, String msg);

    void onVerifyCodeError(Object data, int code, String msg);

    void onLoginSuccess(Object data, int code, String msg);

    void onThirdTokenInvalid(Object data, int code, String msg);

    void onEmptyRefresh(Object data, int code, String msg);

    void onTokenLoginFailed(Object data, int code, String msg);

    void onPicCodeSuccess(Object data, int code, String msg);

    void onNeedConfirmSend(Object data, int code, String msg);

    /**
     * Takes no arguments, unlike the server outcomes above.
     */
    void onNetworkError();

    /**
     * Passes on the picked country code and its list position.
     */
    void onNationCodeChanged(String nationCode, int position);
}
