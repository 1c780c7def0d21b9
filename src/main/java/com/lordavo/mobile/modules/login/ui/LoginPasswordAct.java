/*
 * Logs in with a mobile number and password. The nation code and mobile number can arrive
 * prefilled through intent extras. The login button hands the normalized phone, the code and the
 * raw password to the presenter, which answers through the callbacks below. A LoginData result is
 * passed to LoginSubmitter to complete the login. Every code-send success leads to the code-login
 * page, and every failure shows the server message.
 */
package com.lordavo.mobile.modules.login.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.login.mvp.LoginPwdPresenter;
import com.lordavo.mobile.utils.ClickUtils;

import contract.LoginPwdView;
import login.route.LoginRouter;
import login.route.LoginSubmitter;
import login.route.LoginUtils;
import ui.tophint.ToastUtils;

/**
 * 密码登录页：手机号与密码登录，忘记密码转到找回密码
 */
@Route(path = "/login/passwordact")
public class LoginPasswordAct extends BaseMVPActivity<LoginPwdPresenter> implements LoginPwdView {

    public TextView tvNationCode;
    public EditText edtMobile;
    public EditText edtPwd;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.login_act_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvNationCode = findViewById(R.id.tv_nation_code);
        edtMobile = findViewById(R.id.edt_mobile);
        edtPwd = findViewById(R.id.edt_pwd);
        // The nationCode extra is null when absent and goes through normalizeNationCode before it
        // is shown.
        tvNationCode.setText(LoginSendVerifyCodeBase.normalizeNationCode(getIntent().getStringExtra("nationCode")));
        String mobileNum = getIntent().getStringExtra("mobileNum");
        // The mobile field is prefilled only when the extra is present.
        if (mobileNum != null) {
            edtMobile.setText(mobileNum);
        }
        // The picker receives the code currently shown, and its choice returns through
        // onNationCodeSelected.
        tvNationCode.setOnClickListener(v -> presenter.showNationCodePicker(this, tvNationCode.getText().toString()));
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) return;
            // Only the phone is normalized; the password is sent exactly as typed, spaces
            // included.
            presenter.loginWithPassword(LoginUtils.normalizePhone(edtMobile.getText().toString()),
                    tvNationCode.getText().toString(), edtPwd.getText().toString(), this);
        });
        // Reset password is opened with the current code and the trimmed mobile number.
        findViewById(R.id.tv_forget_pwd).setOnClickListener(v ->
                LoginRouter.navigateResetPassword(tvNationCode.getText().toString(), edtMobile.getText().toString().trim()));
        findViewById(R.id.tv_code_login).setOnClickListener(v -> finish());
    }

    @Override
    public void onNationCodeSelected(String nationCode, int position) {
        tvNationCode.setText(nationCode);
    }

    @Override
    public void showInvalidInput() {
        ToastUtils.showRedTipShort(this, R.string.login_mobile_or_pwd_edit_error);
    }

    @Override
    public void showPhoneError() {
        ToastUtils.showRedTipShort(this, R.string.login_mobile_edit_error);
    }

    @Override
    public void onLoginSuccess(Object data, int code, String msg) {
        // Data of any other type is ignored.
        if (data instanceof LoginData) {
            LoginData loginData = (LoginData) data;
            new LoginSubmitter(this, loginData, loginData.getNationCode(), loginData.getUserName()).submitLogin();
        }
    }

    @Override
    public void onLoginFailure(Object data, int code, String msg) {
        // Loading is cleared before the message so the page is usable again; the other failure
        // callbacks reuse this method.
        hideLoading();
        ToastUtils.showRedTipShort(this, msg);
    }

    @Override
    public void onSmsCodeSuccess(Object data, int code, String msg) {
        onVoiceCodeSuccess(data, code, msg);
    }

    @Override
    public void onSmsCodeFailure(Object data, int code, String msg) {
        onLoginFailure(data, code, msg);
    }

    @Override
    public void onVoiceCodeSuccess(Object data, int code, String msg) {
        hideLoading();
        // The SMS, voice and picture successes all open code login with the shown nation code and
        // the trimmed mobile number.
        LoginRouter.navigateCodeLogin(tvNationCode.getText().toString(), edtMobile.getText().toString().trim(), 4);
    }

    @Override
    public void onVoiceCodeFailure(Object data, int code, String msg) {
        onLoginFailure(data, code, msg);
    }

    @Override
    public void onPicCodeSuccess(Object data, int code, String msg) {
        onVoiceCodeSuccess(data, code, msg);
    }

    @Override
    public void onPicCodeFailure(Object data, int code, String msg) {
        onLoginFailure(data, code, msg);
    }
}
