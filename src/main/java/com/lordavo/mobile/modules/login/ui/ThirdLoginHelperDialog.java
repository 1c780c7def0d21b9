/*
 * Runs a QQ or WeChat login, chosen by the boolean "isWx" intent extra, with no visible loading or
 * toast. The login starts on the main thread 100 ms after initData. The activity finishes when the
 * network check or the bind check fails, and skips login handling once it is finishing or
 * destroyed. Back presses are ignored for 15 seconds after construction.
 */
package com.lordavo.mobile.modules.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.lordavo.mobile.R;
import com.lordavo.mobile.common.MessageHelper;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.utils.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ThirdLoginHelperDialog extends LoginWithThirdBaseActivity {

    /**
     * Elapsed realtime taken at construction; onBackPressed measures from it.
     */
    public long createdTime;

    public ThirdLoginHelperDialog() {
        createdTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void showLoading(String msg, boolean isCancel) {
        //禁止显示loading
    }

    @Override
    public void showToast(String message) {
        //禁止显示提示
    }

    @Override
    public void checkThirdBand(String openType) {
        if(!this.isFinishing() && !this.isDestroyed()) {
            // Checks NetworkUtils.isNetworkAvailable directly; with no network it shows a message
            // and closes instead of starting the request.
            if(!NetworkUtils.isNetworkAvailable(this)) {
                MessageHelper.showMessage(getString(R.string.login_no_network), true, this, getClass());
                finish();
                return;
            }
            super.checkThirdBand(openType);
        }
    }

    @Override
    public void handleLoginData(LoginData loginData) {
        if(!this.isFinishing() && !this.isDestroyed()) {
            super.handleLoginData(loginData);
        }
    }

    /**
     * Every failed bind check closes this activity.
     */
    @Override
    public void onLoginFailed(int code, String message) {
        super.onLoginFailed(code, message);
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    Intent intent =  getIntent();
                    if(intent.getBooleanExtra("isWx",false)) {
                        wxLogin();
                    } else {
                        qqLogin();
                    }
                }
            },100, TimeUnit.MILLISECONDS);

        setFinishOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // 3000 * 5 = 15000 ms, so a back press 9 s after construction is ignored and one at 16 s
        // goes through.
        if (SystemClock.elapsedRealtime() - createdTime < 3000 * 5) {
            // 15秒内禁止返回
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_third_login_helper;
    }

}
