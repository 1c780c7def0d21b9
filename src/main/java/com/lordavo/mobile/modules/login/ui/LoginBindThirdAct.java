/*
 * Routed activity with no code of its own; it inherits everything from LoginSendVerifyCodeBase
 * with LoginRegisterPresenter.
 */
package com.lordavo.mobile.modules.login.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.modules.login.mvp.LoginRegisterPresenter;

@Route(path = "/login/loginBindThird")
public class LoginBindThirdAct extends LoginSendVerifyCodeBase<LoginRegisterPresenter> {
}
