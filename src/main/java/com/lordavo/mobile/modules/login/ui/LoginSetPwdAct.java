/*
 * Sets the login password after a code check and logs in with the result. submit validates the two
 * entries, signs the password with a salt and sends it with a type label derived from comeFrom. A
 * LoginData reply goes to LoginSubmitter, and a failure hides loading and shows the message.
 */
package com.lordavo.mobile.modules.login.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.business.login.api.LoginApi;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.IntentUtils;

import app.config.SessionManager;
import app.login.LoginBusiness;
import io.reactivex.disposables.Disposable;
import login.route.LoginSubmitter;
import login.route.LoginUtils;
import rx2.RxResultListener;
import ui.tophint.ToastUtils;

/**
 * 设置登录密码页：验证码通过后（注册、找回密码、绑定第三方、新号码验证码登录）设置密码并登录
 */
@Route(path = "/login/setpwdact")
public class LoginSetPwdAct extends BaseActivity {

    public EditText edtNewPwd;
    public EditText edtNewPwdAgain;
    public int comeFrom;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.login_act_set_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // comeFrom falls back to 1 when the extra is absent, and later selects the type label.
        comeFrom = IntentUtils.getIntExtraOrDefault(getIntent(), "comeFrom", 1);
        edtNewPwd = findViewById(R.id.edt_new_pwd);
        edtNewPwdAgain = findViewById(R.id.edt_new_pwd_again);
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            if (!ClickUtils.isFastClick()) {
                submit();
            }
        });
    }

    public void submit() {
        String pwd = edtNewPwd.getText().toString();
        // Length is checked before equality, so a five-character entry is rejected even when both
        // fields match; six characters is the minimum.
        if (pwd.length() < 6) {
            ToastUtils.showRedTipShort(this, R.string.login_pwd_check_tip);
            return;
        }
        if (!pwd.equals(edtNewPwdAgain.getText().toString())) {
            ToastUtils.showRedTipShort(this, R.string.mine_modify_pwd_check);
            return;
        }
        BshBaseMapPars pars = new BshBaseMapPars();
        // Only the salted signature is put into the request, never the typed password.
        pars.put("userpwd", CommonUtils.signWithSalt(pwd));
        pars.put("type", LoginUtils.getSourceLabel(comeFrom));
        // Loading is shown right before the request, and only the failure path hides it here.
        showLoading(null);
        LoginBusiness.setPswLogin(SessionManager.getInstance().getService(LoginApi.class), new RxResultListener() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                // A reply that is not LoginData does nothing.
                if (data instanceof LoginData) {
                    LoginData loginData = (LoginData) data;
                    new LoginSubmitter(LoginSetPwdAct.this, loginData, loginData.getNationCode(), loginData.getUserName()).submitLogin();
                }
            }

            @Override
            public void onFailure(Object data, int code, String msg) {
                hideLoading();
                ToastUtils.showRedTipShort(LoginSetPwdAct.this, msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        }, pars);
    }
}
