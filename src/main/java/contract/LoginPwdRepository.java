/*
 * Declares the password-login requests, each taking map parameters and answering through the
 * listener: sending a code, fetching or checking a picture code, and logging in.
 */
package contract;

import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.mvp.MvpModel;

import rx2.RxResultListener;

/**
 * 密码登录页的数据层
 */
public interface LoginPwdRepository extends MvpModel {
    void sendVerifyCode(RxResultListener listener, BshBaseMapPars pars);

    void sendPicCode(RxResultListener listener, BshBaseMapPars pars);

    void checkPicCode(RxResultListener listener, BshBaseMapPars pars);

    void login(RxResultListener listener, BshBaseMapPars pars);
}
