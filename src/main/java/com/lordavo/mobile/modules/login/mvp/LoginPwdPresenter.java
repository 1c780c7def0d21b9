/*
 * Presenter for password login and the code flows around it. It opens a nation-code picker and
 * validates the phone and password. It sends a login with a signed password and requests SMS,
 * voice and picture-code checks through LoginPwdRepository. Each request builds a BshBaseMapPars,
 * registers its Disposable with addDisposable, and routes success and failure to separate view
 * callbacks. Login results also update the per-phone failure record kept by LoginUtils, and the
 * model is assigned in registerObservers.
 */
package com.lordavo.mobile.modules.login.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.ValidationUtils;
import com.lordavo.mobile.widget.dialog.NationCodeDialog;

import app.config.SessionManager;

import contract.LoginPwdRepository;
import contract.LoginPwdView;

import io.reactivex.disposables.Disposable;

import nationcode.NationCodeSelectListener;

import login.route.LoginUtils;

import rx2.RxResultListener;

public class LoginPwdPresenter extends BasePresenter<LoginPwdRepository, LoginPwdView> {

    /**
     * 地区区号Dialog
     */
    public void showNationCodePicker(final Context context, String nationCode) {
        NationCodeDialog dialog = new NationCodeDialog(context, new NationCodeSelectListener() {
            @Override
            public void selectItem(String nation, int position) {
                // The chosen nation and its list position go straight to the view.
                view.onNationCodeSelected(nation, position);
            }
        });
        // Preselects the entry at the index that LoginUtils.getNationIndex returns for the current
        // code.
        dialog.setSelect(LoginUtils.getNationIndex(nationCode));
        dialog.show();
    }

    /**
     * 帐号密码登录
     */
    public void loginWithPassword(final String phone, final String nationCode, String password, Context context) {
        // Returns with no view feedback unless LoginUtils.isNoNetwork is true.
        if (!LoginUtils.isNoNetwork(context)) {
            return;
        }
        // A 5-character password triggers showInvalidInput and a 6-character one is sent. When the
        // phone is invalid, short-circuiting skips password.length(). Otherwise a null password
        // throws NullPointerException.
        if (!ValidationUtils.isValidPhone(nationCode, phone) || password.length() < 6) {
            view.showInvalidInput();
        } else {
            // The password is replaced by the result of CommonUtils.signWithSalt, so only the
            // signed value goes into the request under pwd.
            password = CommonUtils.signWithSalt(password);
            BshBaseMapPars pars = new BshBaseMapPars();
            // Unlike the code-sending methods, this request sends the nation code without passing
            // it through maskPhone.
            pars.put("nationCode", nationCode);
            pars.put("mobile", phone);
            pars.put("pwd", password);
            view.showLoading2();
            model.login(new RxResultListener() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(Object data, int code, String msg) {
                    if (view != null) {
                        // When view is non-null, success clears the failure record for this phone
                        // before the view is notified, and failure records a new entry.
                        LoginUtils.clearLoginFail(phone);
                        view.onLoginSuccess(data, code, msg);
                    }
                }

                @Override
                public void onFailure(Object data, int code, String msg) {
                    if (view != null) {
                        LoginUtils.recordLoginFail(phone);
                        view.onLoginFailure(data, code, msg);
                    }
                }
            }, pars);
        }
    }

    public int pwdErrorCount = 0;

    /**
     * 发送验证码
     */
    public void sendResetCode(String nationCode, String phone, final String type, final Context context) {
        // An invalid number calls showPhoneError and sends nothing, and this method makes no
        // network check.
        if (!ValidationUtils.isValidPhone(nationCode, phone)) {
            view.showPhoneError();
        } else {
            BshBaseMapPars pars = new BshBaseMapPars();
            pars.put("nationCode", LoginUtils.maskPhone(nationCode));
            pars.put("mobile", phone);
            pars.put("type", type);
            // The request goes through model.sendPicCode with no loading indicator shown
            // beforehand.
            model.sendPicCode(new RxResultListener() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(Object data, int code, String msg) {
                    view.onSmsCodeSuccess(data, code, msg);
                }

                @Override
                public void onFailure(Object data, int code, String msg) {
                    view.onSmsCodeFailure(data, code, msg);
                }
            }, pars);
        }
    }

    /**
     * 发送语音验证码
     */
    public void sendVerifyCode(String nationCode, String phone, final String type, final Context context) {
        // Returns silently unless LoginUtils.isNoNetwork is true, in the same way as
        // loginWithPassword.
        if (!LoginUtils.isNoNetwork(context)) {
            return;
        }
        if (!ValidationUtils.isValidPhone(nationCode, phone)) {
            view.showPhoneError();
        } else {
            BshBaseMapPars pars = new BshBaseMapPars();
            pars.put("nationCode", LoginUtils.maskPhone(nationCode));
            pars.put("mobile", phone);
            pars.put("type", type);
            view.showLoading2();
            // Uses model.sendVerifyCode and routes the outcome to the voice-code view callbacks.
            model.sendVerifyCode(new RxResultListener() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(Object data, int code, String msg) {
                    view.onVoiceCodeSuccess(data, code, msg);
                }

                @Override
                public void onFailure(Object data, int code, String msg) {
                    view.onVoiceCodeFailure(data, code, msg);
                }
            }, pars);
        }
    }

    /**
     * 校验图形验证码
     */
    public void sendSmsCodeWithPic(final String picCode, String type,final Context context) {
        // A null or empty picture code ends the call with no request and no view feedback.
        if (TextUtils.isEmpty(picCode)) {
            return;
        }
        BshBaseMapPars pars = new BshBaseMapPars();
        pars.put("type", type);
        pars.put("picCode", picCode);
        // Sends only type and picCode to model.checkPicCode, and shows no loading state.
        model.checkPicCode(new RxResultListener() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data, int code, String msg) {
                view.onPicCodeSuccess(data, code, msg);
            }

            @Override
            public void onFailure(Object data, int code, String msg) {
                view.onPicCodeFailure(data, code, msg);
            }
        }, pars);
    }

    @Override
    public void registerObservers() {
        super.registerObservers();
        // Assigns model using the SessionManager singleton, and every request method in this class
        // dereferences it.
        model = new LoginPwdModel(SessionManager.getInstance());
    }
}
