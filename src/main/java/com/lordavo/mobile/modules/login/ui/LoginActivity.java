/*
 * Login screen that first checks two session holders. Unless both report a logged-in user, it runs
 * a chain of startup steps and then tries to open the one-key login authorization page. The chain
 * ends in onLoginStepDone, which requires agreement acceptance, prefetches the phone number and,
 * after a short main-thread delay, opens the auth page if this activity is still on top. The page
 * reports back through a static Listener, whose success path hands the result JSON to
 * LoginRegisterPresenter, and through authViewListener for buttons drawn on that page. Public
 * boolean flags carry state between these callbacks and the lifecycle methods.
 */
package com.lordavo.mobile.modules.login.ui;

import jalnelix.sdk.AdStateManager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.modules.login.mvp.LoginRegisterPresenter;
import com.lordavo.mobile.utils.LogUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.KeyboardUtils;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.login.ShareAuthHelper;
import app.session2.UserManager;
import login.route.LoginRouter;
import ui.tophint.ToastUtils;

import startup.flow.AgreementStep;
import startup.flow.Flow;
import startup.flow.PromptStep;
import startup.flow.StepChain;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import onekey.OneKeyLoginHelper;

/**
 * 登录页
 */
@Route(path = "/login/loginact")
public class LoginActivity extends LoginSendVerifyCodeBase<LoginRegisterPresenter> {

    /**
     * Set when the auth page is opened. It is cleared in onResume, on listener code 1011 and on
     * other failure codes, and onDestroy reads it to decide whether to close that page.
     */
    public boolean authPageOpened;
    /**
     * Updated only by action 2 events from the SDK, and true when their code is nonzero. The
     * third-party and Weixin buttons refuse to proceed while it is false.
     */
    public boolean agreementChecked;
    /**
     * True from the start of runPreLoginChecks until the phone prefetch completes, so onResume
     * does not start a second chain in the meantime.
     */
    public boolean thirdLoginShown;
    /**
     * Cleared in initData and after each onResume. Together with thirdLoginShown, it decides
     * whether onResume reruns the pre-login checks.
     */
    public boolean needsRelaunch;

    /**
     * Final link of the step chain built in runPreLoginChecks, reached after the prompt and
     * agreement steps.
     */
    private void onLoginStepDone(Flow flow) {
        prepareOneKeyLogin();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The screen is skipped only when both UserManager and AdStateManager report a logged-in
        // state; if either does not, the pre-login checks run instead.
        if(UserManager.getInstance().isLoggedIn() && AdStateManager.getInstance().isLoggedIn()) {
            LoginRouter.navigateHome();
            finish();
        } else {
            runPreLoginChecks();
        }
        // Keeps the soft keyboard hidden when the window first shows.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        needsRelaunch = false;

        LogUtils.clear();
        if(topBar!= null)topBar.setLeftIcon(null);
    }

    public void prepareOneKeyLogin() {
        // 判断是否能直接启动一键登陆流程
        if (!NewAgreementDialog.hasAcceptedAgreement()) return;
        // 未安装微信时隐藏微信入口
        if (!ShareAuthHelper.isWeixinInstalled(this, SHARE_MEDIA.WEIXIN)) {
            tvWx.setVisibility(View.GONE);
        }
        // Only whether the prefetch succeeded is used. The 120 ms delay runs on the main thread,
        // and the subscription ends at DESTROY so the callback cannot reach a destroyed activity.
        OneKeyLoginHelper.prefetchPhone()
                .delay(120, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new BiConsumer<String, Throwable>() {
            @Override
            public void accept(String s, Throwable throwable) {
                // Cleared on both success and failure, which allows onResume to rerun the checks
                // once needsRelaunch is set.
                thirdLoginShown = false;
                if (throwable == null) {
                    startOneKeyLogin();
                } else {
                    Log.e("VVV", "获取号码失败： " + throwable.getMessage());
                }
            }
        });
    }

    public void runPreLoginChecks() {
        // Marks a chain as in progress so that onResume will not start another.
        thirdLoginShown = true;
        // Steps are listed as prompt, then agreement, then the lambda that continues into
        // prepareOneKeyLogin.
        List<Flow.Step> chain = new ArrayList<>(3);
        chain.add(new PromptStep(this));
        chain.add(new AgreementStep(this));
        chain.add(flow -> onLoginStepDone(flow));
        StepChain stepChain = new StepChain(chain);
        stepChain.start();
    }

    public void startOneKeyLogin() {
        // 确保本页面仍在栈顶
        if (BaseApplication.getDelegate().getTopActivity() != this) {
            return;
        }
        authPageOpened = true;
        KeyboardUtils.hideSoftInput(this);
        // The theme is built with authViewListener so that buttons on the auth page call back into
        // this activity.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(OneKeyLoginHelper.buildAuthTheme(getApplication(), authViewListener));
        // One Listener serves both the open-status and login-status callbacks. Registering it as a
        // lifecycle observer lets it drop its activity reference on destroy.
        Listener listener = new Listener(this);
        getLifecycle().addObserver(listener);
        OneKeyLoginManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void ActionListner(int action, int code, String result) {
                // Only action 2 events are used; they track the agreement state that the Weixin
                // and third-party buttons read.
                if (action == 2) {
                    agreementChecked = code != 0;
                }
            }
        });
        OneKeyLoginManager.getInstance().openLoginAuth(true, listener, listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (authPageOpened) {
            // Closes the SDK auth page if it is still marked open when this activity goes away.
            OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reruns the checks only when a relaunch was requested and no chain or prefetch is
        // pending. Both flags, plus authPageOpened, are then reset on every resume.
        if (needsRelaunch && !thirdLoginShown) {
            runPreLoginChecks();
        }
        needsRelaunch = false;
        authPageOpened = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records this route as the current login path in LoginRouter's static field.
        LoginRouter.loginActPath = "/login/loginact";
    }

    @Override
    public void onTokenLoginFailed(Object data, int code, String msg) {
        // Called by the presenter when the token login fails. It hides the loading dialog that
        // Listener showed, closes the auth page and shows the failure message.
        dismissLoadingDialog();
        OneKeyLoginManager.getInstance().finishAuthActivity();
        ToastUtils.showRedTipShort(this, msg);
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Declared static so it holds no implicit reference to the activity; its explicit activity
     * field is nulled on ON_DESTROY.
     */
    public static class Listener implements OneKeyLoginListener, OpenLoginAuthListener, LifecycleObserver {

        public LoginActivity activity;

        public Listener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void getOneKeyLoginStatus(int _code, String _result) {

            // Reads the field once so the null check guards callbacks that arrive after the
            // activity was destroyed.
            LoginActivity activity = this.activity;
            if (activity == null) {
                return;
            }

            // Code 1011 only clears the open flag and logs.
            if (1011 == _code) {
                activity.authPageOpened = false;
                Log.e("VVV", "用户点击授权页返回： _code==" + _code + "   _result==" + _result);
            } else if (1000 == _code) {
                // Showing the dialog is wrapped so that an exception there does not stop the token
                // login below.
                try {
                    activity.showLoadingDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.presenter.loginByOneKeyToken(_result);
            } else {
                activity.authPageOpened = false;
                OneKeyLoginManager.getInstance().finishAuthActivity();
                Log.e("VVV", "用户点击登录获取token失败： _code==" + _code + "   _result==" + _result);
            }
        }

        @Override
        public void getOpenLoginAuthStatus(int _code, String _result) {
            // Open-status codes are only logged; neither success nor failure changes any state.
            if (1000 == _code) {//成功调起授权页
                Log.e("VVV", "拉起授权页成功： _code==" + _code + "   _result==" + _result);
            } else {//失败调起授权页
                Log.e("VVV", "拉起授权页失败： _code==" + _code + "   _result==" + _result);
            }
        }

        /**
         * Drops the activity reference when the observed lifecycle reaches ON_DESTROY.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            this.activity = null;
        }

    }

    /**
     * Click handlers for views on the auth page built by OneKeyLoginHelper.buildAuthTheme.
     */
    public OneKeyLoginHelper.AuthViewListener authViewListener = new OneKeyLoginHelper.AuthViewListener() {

        @Override
        public void onThirdLoginClick() {
            // Blocks third-party login with a toast until agreementChecked becomes true.
            if(!agreementChecked){
                // 提示先勾选协议
                Toast.makeText(getApplicationContext(), "请阅读并勾选页面协议", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(getApplicationContext(), ThirdLoginHelperDialog.class);
            startActivity(intent);
        }

        @Override
        public void onVerifyCodeClick() {
            // Verification-code login opens without checking the agreement flag.
            Intent intent = new Intent(getApplicationContext(), LoginVerifyCodeAct.class);
            startActivity(intent);
        }

        @Override
        public void onWeixinClick() {
            if(!agreementChecked){
                // 提示先勾选协议
                Toast.makeText(getApplicationContext(), "请阅读并勾选页面协议", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(getApplicationContext(), ThirdLoginHelperDialog.class);
            // Opens the same dialog as onThirdLoginClick, told apart only by the isWx extra set to
            // true.
            intent.putExtra("isWx", true);
            startActivity(intent);
        }

    };

}
