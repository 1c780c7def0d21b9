/*
 * Presenter callbacks for the code page. Most take the raw result, an error code and a message for
 * one request outcome, such as login, a wrong code, a sent code or a picture code. The
 * argument-free calls retry, reset the code or show an error toast.
 */
package contract;

import com.lordavo.mobile.mvp.BaseView;

/**
 * 验证码页
 */
public interface LoginCodeView extends BaseView {
    void onLoginResult(Object result, int errorCode, String msg);

    void onVerifyError(Object result, int errorCode, String msg);

    void onVerifyCodeSent(Object result, int errorCode, String msg);

    void onRequestFailed(Object result, int errorCode, String msg);

    void onPicCodeReceived(Object result, int errorCode, String msg);

    void onDialogError(Object result, int errorCode, String msg);

    void onPicVerified(Object result, int errorCode, String msg);

    void onPicCodeError(Object result, int errorCode, String msg);

    void onVertifyRetry();

    void onResetCode();

    void showErrorToast();
}
