/*
 * Implements LoginPwdRepository by handing each call to the static LoginBusiness method of the
 * same name. Each call passes the LoginApi service looked up from serviceLocator together with the
 * caller's listener and parameters. The class holds no state, and results arrive only through the
 * listener.
 */
package com.lordavo.mobile.modules.login.mvp;

import app.login.LoginBusiness;

import com.lordavo.mobile.business.login.api.LoginApi;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.mvp.BaseModel;

import contract.LoginPwdRepository;

import app.data.ServiceLocator;

import rx2.RxResultListener;

public class LoginPwdModel extends BaseModel implements LoginPwdRepository {

    public LoginPwdModel(ServiceLocator serviceLocator) {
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
    public void login(RxResultListener listener, BshBaseMapPars pars) {
        // The parameter map arrives already built by the presenter, with the password already
        // salted and signed.
        LoginBusiness.login(serviceLocator.getService(LoginApi.class), listener, pars);
    }
}
