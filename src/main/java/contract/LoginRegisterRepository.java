/*
 * Declares the requests shared by login, registration, password reset and third-party binding. All
 * of them answer through the listener, and flashLogin takes a token string instead of map
 * parameters.
 */
package contract;

import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.mvp.MvpModel;

import rx2.RxResultListener;

/**
 * 登录、注册、找回密码与绑定第三方页的数据层
 */
public interface LoginRegisterRepository extends MvpModel {
    void sendVerifyCode(RxResultListener listener, BshBaseMapPars pars);

    void sendPicCode(RxResultListener listener, BshBaseMapPars pars);

    void checkPicCode(RxResultListener listener, BshBaseMapPars pars);

    void checkThirdBand(RxResultListener listener, BshBaseMapPars pars);

    void flashLogin(RxResultListener listener, String token);
}
