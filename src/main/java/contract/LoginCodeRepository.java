/*
 * Declares the requests of the code page. Each takes map parameters and reports through the given
 * listener, not through a returned stream. SMS codes are sent or checked, and picture codes are
 * fetched or checked.
 */
package contract;

import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.mvp.MvpModel;

import rx2.RxResultListener;

/**
 * 验证码页的数据层：发送与校验短信验证码、图形验证码
 */
public interface LoginCodeRepository extends MvpModel {
    void checkVerifyCode(RxResultListener listener, BshBaseMapPars pars);

    void sendVerifyCode(RxResultListener listener, BshBaseMapPars pars);

    void sendPicCode(RxResultListener listener, BshBaseMapPars pars);

    void checkPicCode(RxResultListener listener, BshBaseMapPars pars);
}
