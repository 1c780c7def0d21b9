package com.lordavo.mobile.modules.login.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.modules.login.mvp.LoginRegisterPresenter;

/**
 * 验证码登录页：一键登录授权页上“验证码登录”的入口，与登录页同一布局
 */
@Route(path = "/login/loginVerifyCode")
public class LoginVerifyCodeAct extends LoginSendVerifyCodeBase<LoginRegisterPresenter> {
}
