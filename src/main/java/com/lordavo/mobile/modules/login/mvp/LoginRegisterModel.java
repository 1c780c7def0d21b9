/*
 * Implements LoginRegisterRepository by forwarding each call to the static LoginBusiness method of
 * the same name. Each call passes the LoginApi service from serviceLocator plus the caller's
 * listener. Four of the methods take a BshBaseMapPars of request fields, while flashLogin takes a
 * single token string instead. Results come back only through the RxResultListener.
 */
package com.lordavo.mobile.modules.login.mvp;

import app.login.LoginBusiness;

import com.lordavo.mobile.business.login.api.LoginApi;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.mvp.BaseModel;

import contract.LoginRegisterRepository;

import app.data.ServiceLocator;

import rx2.RxResultListener;

public class LoginRegisterModel extends BaseModel implements LoginRegisterRepository {

    public LoginRegisterModel(ServiceLocator serviceLocator) {
        super(serviceLocator);
    }

    @Override
    public void sendVerifyCode(RxResultListener listener, BshBaseMapPars pars) {
        LoginBusiness.sendVerifyCode(serviceLocator.getService(LoginApi.class), listener, pars);
    }

    @Override
    public void sendPicCode(RxResultListener listener, BshBaseMapPars pars) {
        LoginBusiness.sendPicCode(serviceLocator.getService(LoginApi.class), listener, pars);
    }

    @Override
    public void checkPicCode(RxResultListener listener, BshBaseMapPars pars) {
        LoginBusiness.checkPicCode(serviceLocator.getService(LoginApi.class), listener, pars);
    }

    @Override
    public void checkThirdBand(RxResultListener listener, BshBaseMapPars pars) {
        // Forwards the parameter map unchanged, in the same way as the other map-based calls.
        LoginBusiness.checkThirdBand(serviceLocator.getService(LoginApi.class), listener, pars);
    }

    @Override
    public void flashLogin(RxResultListener listener, String token) {
        // The token is passed straight through and is not wrapped in a BshBaseMapPars.
        LoginBusiness.flashLogin(serviceLocator.getService(LoginApi.class), listener, token);
    }

}
