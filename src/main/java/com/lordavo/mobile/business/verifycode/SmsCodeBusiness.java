/*
 * Drives the captcha step for one activity. Each request goes through CaptchaSource, has its
 * subscription collected through doOnSubscribe(this), and delivers its result to handleResult. A
 * result with an empty captcha dismisses the dialog and calls onVerifySuccess. A result with a
 * captcha image opens or refreshes BshVerifyCodeDialog, whose onOver submits the typed code and
 * whose onReset requests again through sendSmsCode. Errors appear in the showing dialog or as a
 * toast, and onDestroy disposes pending requests and drops the activity and dialog.
 */
package com.lordavo.mobile.business.verifycode;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lordavo.mobile.base.app.BaseActivity;

import app.error.ErrorMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import captcha.CaptchaResult;
import captcha.CaptchaSource;
import captcha.SmsCodeCallback;

import toast.ToastUtils;

@SuppressLint("CheckResult")
public class SmsCodeBusiness implements LifecycleObserver, Consumer<Disposable> {
    public CaptchaSource smsService;
    public Activity activity;
    public String scene;
    public String mobile;
    /**
     * Gates showLoading and hideLoading, which act only when the activity is a BaseActivity.
     */
    public boolean loadingEnabled = true;
    public boolean dialogErrorEnabled;//为true时，仅在弹窗已显示的情况下于弹窗中提示错误
    public CompositeDisposable disposables;
    public SmsCodeCallback callback;
    public BshVerifyCodeDialog verifyDialog;

    public SmsCodeBusiness(Activity activity, CaptchaSource smsService) {
        this.activity = activity;
        this.smsService = smsService;
    }

    /**
     * Receives each new subscription through doOnSubscribe, creating the container lazily, so
     * onDestroy can dispose every pending request.
     */
    @Override
    public void accept(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * The reference is cleared even if dismiss throws, so the next showVerifyDialog builds a new
     * dialog.
     */
    public final void dismissVerifyDialog() {
        if (verifyDialog != null){
            try {
                verifyDialog.dismiss();
            }
            catch (Exception e){

            }
            verifyDialog = null;
        }

    }

    public final void hideLoading(){
        if (activity instanceof BaseActivity && loadingEnabled) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    /**
     * 获取短信验证码
     */
    public void sendSmsCode() {
        // Calls getGraphCode with the mobile and scene set beforehand, without showing loading;
        // the dialog's picture tap also runs this through onReset.
        if (smsService != null) {
            smsService.getGraphCode(mobile, scene)
                    .doOnSubscribe(this)
                    .subscribe(this::handleResult);
        }
    }

    /**
     * 请求刷新图形验证码
     */
    public void refreshGraphCode(){
        // Shows the activity's loading and calls sendSmsCode with a null code; handleResult hides
        // the loading when the result arrives.
        if (smsService != null) {
            showLoading();
            smsService.sendSmsCode(mobile, scene, null)
                    .doOnSubscribe(this)
                    .subscribe(this::handleResult);
        }
    }

    /**
     * 设置获取短信的当前场景
     */
    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCallback(SmsCodeCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置弹窗中提示错误的方式
     * @param enabled true 仅在弹窗已显示的情况下于弹窗中提示错误
     */
    public void setDialogErrorEnabled(boolean enabled){
        this.dialogErrorEnabled = enabled;
    }

    public final void showLoading() {
        if (activity instanceof BaseActivity && loadingEnabled) {
            ((BaseActivity) activity).showLoading(null);
        }
    }

    public void handleResult(CaptchaResult result, Throwable throwable) {
        // Loading is hidden first for every outcome, including failures.
        hideLoading();
        if (throwable == null) {
            if (result.captchaEmpty) {
                dismissVerifyDialog();
                if (callback != null) {
                    callback.onVerifySuccess();
                }
                return;
            }
            // Records whether the dialog was already up before this result, because
            // showVerifyDialog below may be the call that opens it.
            boolean dialogShow = false;
            if (verifyDialog != null && verifyDialog.isShowing()) {
                dialogShow = true;
            }
            String message = result.errorMessage;
            String url = result.captchaImage;
            if (url != null){
                showVerifyDialog(url);
            }
            if (result.errorMessage != null){
                if (verifyDialog != null && verifyDialog.isShowing()){
                    // If dialogErrorEnabled is true, a result carrying both a picture and an error
                    // opens the dialog without showing the error, while a later error shows in the
                    // already-open dialog. If it is false, the error always goes into the showing
                    // dialog.
                    if (dialogShow || !dialogErrorEnabled){
                        verifyDialog.updataError(result.errorMessage);
                    }
                }
                else{
                    ToastUtils.show(activity,message);
                }
            }
        } else {
            // The failure is mapped through ErrorMapper, and its message goes into the showing
            // dialog or, with no dialog up, into a toast.
            throwable = ErrorMapper.toCustomException(throwable);
            String message = throwable.getMessage();
            if (verifyDialog != null && verifyDialog.isShowing()) {
                verifyDialog.updataError(message);
            }
            else{
                ToastUtils.show(activity,message);
            }
        }
    }

    /**
     * Called from the dialog's onOver with the four typed characters.
     */
    public void submitVerifyCode(String code){
        if (smsService != null) {
            smsService.sendSmsCode(mobile, scene, code)
                    .doOnSubscribe(this)
                    .subscribe(this::handleResult);
        }
    }


    /**
     * A dialog that exists but is hidden is discarded and rebuilt, while a showing one is reset
     * with initUI and given the new picture. Nothing opens once the activity is null or finishing.
     */
    public final void showVerifyDialog(String url) {
        if (verifyDialog != null && !verifyDialog.isShowing()) {
            dismissVerifyDialog();
        }
        if (activity == null || activity.isFinishing()){
            return;
        }
        if (verifyDialog == null) {
            verifyDialog = new BshVerifyCodeDialog(activity,url);
            verifyDialog.setGraphListener(new BshVerifyCodeDialog.VerifyCodeListener() {
                @Override
                public void onOver(String input) {
                    submitVerifyCode(input);
                }

                @Override
                public void onReset() {
                    sendSmsCode();
                }

            });
            verifyDialog.show();
        }
        else{
            verifyDialog.initUI();
            verifyDialog.updatePicUrl(url);
        }
    }




    /**
     * Runs only when this object is registered as an observer of the activity's lifecycle.
     * Clearing activity makes showVerifyDialog open nothing afterward and turns the loading calls
     * into no-ops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        disposables = null;
        activity = null;
        dismissVerifyDialog();
    }
}
