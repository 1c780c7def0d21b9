/*
 * Implements LoginCodeRepository by forwarding each of its four calls to the static LoginBusiness
 * method of the same name. Each call passes the LoginApi service fetched from the shared
 * serviceLocator, along with the caller's listener and parameters. The class keeps no state of its
 * own, and results reach callers only through the RxResultListener.
 */
package com.lordavo.mobile.modules.login.mvp;

import app.login.LoginBusiness;

import com.lordavo.mobile.business.login.api.LoginApi;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.mvp.BaseModel;

import contract.LoginCodeRepository;

import app.data.ServiceLocator;

import rx2.RxResultListener;

public class LoginCodeModel extends BaseModel implements LoginCodeRepository {

    public LoginCodeModel(ServiceLocator serviceLocator) {
        super(serviceLocator);
    }

    @Override
    public void checkVerifyCode(RxResultListener listener, BshBaseMapPars pars) {
        // The service is looked up on every call, so each call gets whatever the locator holds at
        // that moment.
        LoginBusiness.checkVerifyCode(serviceLocator.getService(LoginApi.class), listener, pars);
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
}
