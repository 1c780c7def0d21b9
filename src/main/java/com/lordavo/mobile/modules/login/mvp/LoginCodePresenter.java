/*
 * Presenter for code-based login that validates input, builds a BshBaseMapPars of request fields,
 * updates the view's loading or retry state, and calls the LoginCodeRepository. Each success or
 * failure goes back to its own view callback. Every request hands its Disposable to addDisposable
 * on the base presenter. The model is assigned in registerObservers, and all request methods use
 * it. Response callbacks check view for null first, but the steps before a request call view
 * directly.
 */
package com.lordavo.mobile.modules.login.mvp;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;

import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.ValidationUtils;

import app.config.SessionManager;

import contract.LoginCodeRepository;
import contract.LoginCodeView;

import io.reactivex.disposables.Disposable;

import login.route.LoginUtils;

import rx2.RxResultListener;

public class LoginCodePresenter extends BasePresenter<LoginCodeRepository, LoginCodeView> {

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String nationCode, String phone, final String type, final Context context) {
        // An invalid nation code and phone pair sends no request and only calls onResetCode on the
        // view.
        if (!ValidationUtils.isValidPhone(nationCode, phone)) {
            view.onResetCode();
        } else {
            BshBaseMapPars pars = new BshBaseMapPars();
            // The nation code goes through LoginUtils.maskPhone before it is sent, while the phone
            // number is sent unchanged.
            pars.put("nationCode", LoginUtils.maskPhone(nationCode));
            pars.put("mobile", phone);
            pars.put("type", type);
            // Loading is shown before the request, and the callbacks below do not hide it
            // themselves.
            view.showLoading2();
            model.sendVerifyCode(new RxResultListener() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(Object data, int code, String msg) {
                    // The response arrives asynchronously after this method has returned, so view
                    // is checked for null before it is used.
                    if (view != null) {
                        view.onVerifyCodeSent(data, code, msg);
                    }
                }

                @Override
                public void onFailure(Object data, int code, String msg) {
                    if (view != null) {
                        view.onRequestFailed(data, code, msg);
                    }
                }
            }, pars);
        }
    }

    /**
     * 短信验证码
     */
    public void sendSmsCode(String nationCode, String phone, final String type, final Context context) {
        if (!ValidationUtils.isValidPhone(nationCode, phone)) {
            view.onResetCode();
        } else {
            BshBaseMapPars pars = new BshBaseMapPars();
            pars.put("nationCode", LoginUtils.maskPhone(nationCode));
            pars.put("mobile", phone);
            pars.put("type", type);
            // This path shows the retry state through onVertifyRetry and makes its request through
            // model.sendPicCode, not sendVerifyCode.
            view.onVertifyRetry();
            model.sendPicCode(new RxResultListener() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(Object data, int code, String msg) {
                    if (view != null) {
                        // Both outcomes hide loading first. Success then goes to onPicCodeReceived
                        // and failure goes to onDialogError.
                        view.hideLoading();
                        view.onPicCodeReceived(data, code, msg);
                    }
                }

                @Override
                public void onFailure(Object data, int code, String msg) {
                    if (view != null) {
                        view.hideLoading();
                        view.onDialogError(data, code, msg);
                    }
                }
            }, pars);
        }
    }

    /**
     * 校验图形证码
     */
    public void checkPicCode(final String picCode, String type, final Context context) {
        // TextUtils.isEmpty covers both null and "", so either value returns at once with no
        // request and no view call.
        if (TextUtils.isEmpty(picCode)) {
            return;
        }
        BshBaseMapPars pars = new BshBaseMapPars();
        // Only type and picCode are sent, and no phone fields are included in this request.
        pars.put("type", type);
        pars.put("picCode", picCode);
        view.onVertifyRetry();
        model.checkPicCode(new RxResultListener() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data, int code, String msg) {
                if (view != null) {
                    view.onPicVerified(data, code, msg);
                }
            }

            @Override
            public void onFailure(Object data, int code, String msg) {
                if (view != null) {
                    view.onPicCodeError(data, code, msg);
                }
            }
        }, pars);
    }

    /**
     * 验证短信验证码
     */
    public void verifyCode(String code, String type,final Context context) {
        // The request goes ahead only when LoginUtils.isNoNetwork returns true. Otherwise
        // showErrorToast is called and nothing is sent.
        if (!LoginUtils.isNoNetwork(context)) {
            view.showErrorToast();
        } else {
            BshBaseMapPars pars = new BshBaseMapPars();
            pars.put("type", type);
            // The entered code is sent under the key vailCode.
            pars.put("vailCode", code);
            view.showLoading2();
            model.checkVerifyCode(new RxResultListener() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                // Inside these callbacks, code is the int response code, which shadows the String
                // code parameter of verifyCode.
                @Override
                public void onSuccess(Object data, int code, String msg) {
                    if (view != null) {
                        view.onLoginResult(data, code, msg);
                    }
                }

                @Override
                public void onFailure(Object data, int code, String msg) {
                    if (view != null) {
                        view.onVerifyError(data, code, msg);
                    }
                }
            }, pars);
        }
    }

    /**
     * 震动手机
     */
    public void vibrate(Context context) {
        // Vibrates once for 200 milliseconds through the system vibrator service.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void registerObservers() {
        super.registerObservers();
        // Creates the model after the base registration, using the SessionManager singleton as its
        // ServiceLocator. Every request method dereferences model, so it must be set by this
        // point.
        model = new LoginCodeModel(SessionManager.getInstance());
    }
}
