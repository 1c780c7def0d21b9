/*
 * Presenter that turns login and registration screen actions into repository requests and sends
 * each outcome back to the LoginCallback view. Each request method checks its input, packs
 * parameters into a BshBaseMapPars map (or passes a single token string), then hands the model an
 * RxResultListener. That listener maps success and failure to separate view callbacks and passes
 * its Disposable to addDisposable. The model is assigned in registerObservers, and every request
 * method depends on that having run. showNationCodeDialog is the one public method that never
 * touches the model.
 */
package com.lordavo.mobile.modules.login.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.ValidationUtils;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.widget.dialog.NationCodeDialog;

import app.config.SessionManager;

import nationcode.NationCodeSelectListener;

import rx2.RxResultListener;

import contract.LoginRegisterRepository;
import loginview.LoginCallback;

import io.reactivex.disposables.Disposable;

import login.route.LoginUtils;

public class LoginRegisterPresenter extends BasePresenter<LoginRegisterRepository, LoginCallback> {


    /**
     * 调用获取验证码接口
     */
    public void sendSmsCode(String nationCode, String mobile, String type, Context context) {
        // Returns silently, with no view callback, whenever LoginUtils.isNoNetwork(context)
        // returns false.
        if(!LoginUtils.isNoNetwork(context))return;

        // An invalid nationCode/mobile pair is reported through view.onNetworkError, and neither a
        // request nor a loading indicator is started.
        if (!ValidationUtils.isValidPhone(nationCode, mobile)) {
            view.onNetworkError();
            return;
        }

        BshBaseMapPars pars = new BshBaseMapPars();
        // The nation code is sent after passing through LoginUtils.maskPhone, while mobile and
        // type are sent as given.
        pars.put("nationCode", LoginUtils.maskPhone(nationCode));
        pars.put("mobile", mobile);
        pars.put("type", type);
        // Loading is shown only once validation has passed and the request is certain to be sent.
        view.showLoading2();

        // Success goes to onSendVerifyCodeSuccess and failure to onRequestError.
        model.sendVerifyCode(new RxResultListener() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                view.onSendVerifyCodeSuccess(data, code, msg);
            }

            @Override
            public void onFailure(Object data, int code, String msg) {
                view.onRequestError(data, code, msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Hands the subscription to the base presenter; every request in this class does
                // the same.
                addDisposable(disposable);
            }
        }, pars);
    }

    @Override
    public void registerObservers() {
        super.registerObservers();
        // The repository model is built here from the SessionManager singleton. Every request
        // method below calls model, so they rely on this having run first.
        model = new LoginRegisterModel(SessionManager.getInstance());
    }

    /**
     * 发送带图形验证码的验证码
     */
    public void sendSmsWithPicCode(String picCode, String type, Context context) {
        // An empty picture code returns without any view callback. Unlike sendSmsCode, there is no
        // network check and no loading indicator here.
        if (TextUtils.isEmpty(picCode)) return;
        BshBaseMapPars pars = new BshBaseMapPars();
        pars.put("type", type);
        pars.put("picCode", picCode);

        // A passed picture-code check leads to onVerifyCodePassed, and a rejection leads to
        // onVerifyCodeError.
        model.checkPicCode(new RxResultListener() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                view.onVerifyCodePassed(data, code, msg);
            }

            @Override
            public void onFailure(Object data, int code, String msg) {
                view.onVerifyCodeError(data, code, msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        }, pars);
    }

    /**
     * 调用第三方账号登录接口
     */
    public void loginByOpenId(String openId, String openType, Context context) {
        if(!LoginUtils.isNoNetwork(context))return;
        // Both openId and openType must be non-empty; otherwise it returns without notifying the
        // view.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(openType)) {
            return;
        }
        BshBaseMapPars pars = new BshBaseMapPars();
        pars.put("openId", openId);
        pars.put("openType", openType);
        view.showLoading2();
        // A successful bind check is treated as a completed login via onLoginSuccess, and any
        // failure goes to onThirdTokenInvalid.
        model.checkThirdBand(new RxResultListener() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                view.onLoginSuccess(data, code, msg);
            }

            @Override
            public void onFailure(Object data, int code, String msg) {
                view.onThirdTokenInvalid(data, code, msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        }, pars);
    }


    /**
     * 显示国家编号选择弹窗
     */
    public void showNationCodeDialog(Context activity, String nationCode) {
        // The dialog's selection is forwarded straight to the view as the new nation code plus its
        // list position.
        NationCodeDialog nationCodeDialog = new NationCodeDialog(activity, new NationCodeSelectListener() {
            @Override
            public void selectItem(String nationCode, int position) {
                view.onNationCodeChanged(nationCode, position);
            }
        });
        // Preselects the row for the current code, using the index from LoginUtils.getNationIndex.
        nationCodeDialog.setSelect(LoginUtils.getNationIndex(nationCode));
        nationCodeDialog.show();
    }


    /**
     * 调用一键登录接口
     * token: 一键登录返回的结果 JSON，从中取出 token 字段发送到后台
     */
    public void loginByOneKeyToken(String token) {
        // The argument is the raw one-key login result JSON, and only its token field is sent. For
        // example, {"token":"abc"} sends abc.
        token = JsonUtils.getString(JsonUtils.parseJsonObject(token), "token");
        model.flashLogin(new RxResultListener() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                // Both callbacks here skip the view when it is null, so a response that arrives
                // with no view attached is dropped.
                if(view != null) {
                    // A successful flash login is reported through onEmptyRefresh.
                    view.onEmptyRefresh(data, code, msg);
                }
            }

            @Override
            public void onFailure(Object data, int code, String msg) {
                if(view != null) {
                    view.onTokenLoginFailed(data, code, msg);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        }, token);
    }

    /**
     * 发送验证码，不检查网络，不显示加载框
     */
    public void sendRegisterSmsCode(String nationCode, String mobile, String type, Context context) {
        // Uses the same phone validation as sendSmsCode, but runs no network check and shows no
        // loading indicator.
        if (!ValidationUtils.isValidPhone(nationCode, mobile)) {
            view.onNetworkError();
            return;
        }

        BshBaseMapPars pars = new BshBaseMapPars();
        pars.put("nationCode", LoginUtils.maskPhone(nationCode));
        pars.put("mobile", mobile);
        pars.put("type", type);

        // Goes through sendPicCode. Success reaches onPicCodeSuccess and failure reaches
        // onNeedConfirmSend, each only while view is non-null.
        model.sendPicCode(new RxResultListener() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                if(view != null) {
                    view.onPicCodeSuccess(data, code, msg);
                }
            }

            @Override
            public void onFailure(Object data, int code, String msg) {
                if(view != null) {
                    view.onNeedConfirmSend(data, code, msg);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        }, pars);
    }
}
