/*
 * Drives QQ and WeChat sign-in for login screens built on an MVP activity base. A login call first
 * clears any existing platform authorization, then runs a fresh one through ShareAuthHelper and
 * stores the returned openid. It then asks the server, through LoginBusiness.checkThirdBand,
 * whether that account is bound. A LoginData success goes to LoginSubmitter and a failure goes to
 * onLoginFailed. Rx subscriptions from the request are kept in a lazily made CompositeDisposable
 * that is cleared on destroy. The Umeng share API only receives activity results, and is only
 * released, once NewAgreementDialog reports the agreement accepted.
 */
package com.lordavo.mobile.modules.login.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.business.login.api.LoginApi;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.mvp.BasePresenter2;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.widget.dialog.LoadingDialog;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx2.RxResultListener;
import app.config.SessionManager;
import logging.Logger2;
import login.route.LoginRouter;
import login.route.LoginSubmitter;
import login.route.LoginUtils;
import loginhelper.ShareAuthManager;
import app.login.LoginBusiness;
import app.login.ShareAuthHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class LoginWithThirdBaseActivity<P extends BasePresenter2> extends BaseMVPActivity<P> {

    /**
     * Created on the first addDisposable and set back to null by disposeAll, so it may be null
     * before the first request and after disposal.
     */
    public CompositeDisposable disposables;

    //qq 、微信相关
    public String openId;
    public View qqButton;
    /**
     * Optional. When set, onStart shows or hides it by whether WeChat is installed, and onResume
     * only clears a pending WeChat login while it is non-null.
     */
    public View wxButton;
    /**
     * Rebuilt in each onStart once the agreement is accepted, and released in onDestroy.
     */
    public ShareAuthManager shareAuthManager;
    /**
     * Weak, so a cached dialog that belongs to another activity does not keep that activity alive.
     * Loading shown through showLoading2 is not tracked here.
     */
    public WeakReference<LoadingDialog> loadingDialogRef;
    /**
     * Set by wxLogin. onResume clears it and hides the loading when the activity comes back to the
     * foreground.
     */
    public boolean wxLoginPending;

    /**
     * Lazily creates the composite, so after disposeAll a later request gets a new one.
     */
    public void addDisposable(Disposable disposable) {
        if(disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Sends openId and the given type ("qq" or "wechat" from the authorize callbacks) to the
     * server, so openId must already hold the value from the authorize callback.
     */
    public void checkThirdBand(String openType) {

        // Continues only when LoginUtils.isNoNetwork returns true for the application context;
        // otherwise no loading is shown and no request is made.
        if(!LoginUtils.isNoNetwork(BaseApplication.getInstance().getContext())) {
            return;
        }
        BshBaseMapPars mapPars = new BshBaseMapPars();
        mapPars.put("openId",openId);
        mapPars.put("openType",openType);
        showLoading2();
        LoginApi loginApi = SessionManager.getInstance().getService(LoginApi.class);
        // On success, LoginData goes to handleLoginData and the loading stays up; it is hidden
        // here only if that handling throws.
        LoginBusiness.checkThirdBand(loginApi, new RxResultListener() {
            @Override
            public void onSuccess(Object data, int mes, String error) {
                if (data instanceof LoginData) {
                    try {
                        LoginData loginData = (LoginData) data;
                        handleLoginData(loginData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideLoading();
                    }
                }
                Logger2.tag(TAG).log("checkThirdBand success");
            }

            @Override
            public void onFailure(Object data, int mes, String error) {
                hideLoading();
                // For code 11027 with LoginData, the token is stored in the static
                // BshBaseMapPars.token_check_third_failed before LoginRouter.navigateBindThird
                // runs. onLoginFailed still runs afterwards, as it does for every failure.
                if (mes == 11027 && data instanceof LoginData) {
                    try {
                        LoginData loginData = (LoginData) data;
                        BshBaseMapPars.token_check_third_failed = loginData.getToken();
                        LoginRouter.navigateBindThird();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                onLoginFailed(mes, error);
                Logger2.tag(TAG).log("checkThirdBand failed");
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registered so that disposeAll in onDestroy cancels a request still in flight.
                addDisposable(d);
            }
        },mapPars);
    }

    /**
     * Hook for subclasses that does nothing here. It is called after the loading is hidden on
     * every failed bind check.
     */
    public void onLoginFailed(int code, String message) {}

    /**
     * Gives a new LoginSubmitter the LoginData, with its nation code and user name passed as the
     * mobile and password arguments, and starts the submission.
     */
    public void handleLoginData(LoginData loginData) {
        String mobile = loginData.getNationCode();
        String password = loginData.getUserName();
        LoginSubmitter loginSubmitter = new LoginSubmitter(this, loginData, mobile, password);
        loginSubmitter.submitLogin();
    }

    /**
     * If showLoadingDialog cached a dialog, only that dialog is dismissed; if its weak reference
     * was cleared, nothing is dismissed. hideLoading runs only when no dialog was ever cached.
     */
    public void dismissLoadingDialog() {
        if (loadingDialogRef != null) {
            Dialog dialog = loadingDialogRef.get();
            if (null != dialog) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            hideLoading();
        }
    }

    /**
     * On completion, records openid, starts the bind check, then deletes the QQ authorization with
     * no listener, so the next login starts unauthorized.
     */
    public final void qqAuthorize() {
        ShareAuthHelper.verifyQqOauth(this, new com.umeng.socialize.UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                openId = map.get("openid");
                String accessToken = map.get("access_token");
                checkThirdBand("qq");

                ShareAuthHelper.deleteQqOauth(LoginWithThirdBaseActivity.this, null);
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Error or cancel only hides the loading; no bind check runs.
                hideLoading();
                Logger2.tag(TAG).log("qqAuth onError");
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                Logger2.tag(TAG).log("qqAuth onCancel");
            }
            @Override
            public void onStart(SHARE_MEDIA share_media) { }
        });
    }

    /**
     * Clears an existing QQ authorization and starts qqAuthorize only when that completes, so each
     * login gets its openid from a new authorization.
     */
    public final void qqDeleteAuthorize() {
        ShareAuthHelper.deleteQqOauth(this, new com.umeng.socialize.UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                qqAuthorize();
                Logger2.tag(TAG).log("qqDeleteAuth onComplete");
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoading();
                Logger2.tag(TAG).log("qqDeleteAuth onError");
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                Logger2.tag(TAG).log("qqDeleteAuth onCancel");
            }
            @Override
            public void onStart(SHARE_MEDIA share_media) { }
        });
    }

    /**
     * Uses the same isNoNetwork gate as checkThirdBand. It shows a cancelable loading with empty
     * text, then takes either the delete-then-authorize path or direct authorization.
     */
    public void qqLogin() {
        if(!LoginUtils.isNoNetwork(this)) {
            return;
        }
        showLoading("",true);

        if (ShareAuthHelper.isAuthorized(this, SHARE_MEDIA.QQ)) {
            qqDeleteAuthorize();
            Logger2.tag(TAG).log("qqLogin 已经授权去删除授权");
        } else {
            qqAuthorize();
            Logger2.tag(TAG).log("qqLogin 没授权去授权");
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Reuses the cached dialog only if it belongs to the current top activity; a dialog attached
     * to any other activity is dismissed and dropped.
     */
    public void showLoadingDialog() {
        //找当前的loadingDialog
        LoadingDialog loadingDialog = null;
        if (loadingDialogRef != null) {
            loadingDialog = loadingDialogRef.get();
        }
        if (null != loadingDialog) {
            if(BaseApplication.getInstance().getTopActivity() != AppUtils.getActivity(loadingDialog.getContext())) {
                if(loadingDialog.isShowing()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                loadingDialog = null;
            }
        }

        //创建新的dialog
        if(null == loadingDialog) {
            // With no dialog, the base loading (showLoading2) is used when this activity is on
            // top. Otherwise a LoadingDialog is built on the top activity and cached weakly.
            if(BaseApplication.getInstance().getTopActivity() == this) {
                showLoading2();
            } else {
                loadingDialog = new LoadingDialog(BaseApplication.getInstance().getTopActivity());
                loadingDialogRef = new WeakReference<>(loadingDialog);
            }
        }
        if (null != loadingDialog) {
            // Hides the base loading before showing the cached dialog, so only one loading view is
            // up.
            hideLoading();
            loadingDialog.show();
        }
    }

    /**
     * Clearing disposes every registered subscription, and nulling the field makes a later
     * addDisposable start a new composite.
     */
    public void disposeAll() {
        if(null != disposables) {
            disposables.clear();
            disposables = null;
        }
    }

    /**
     * Mirrors qqAuthorize for WeChat, sending "wechat" as the open type.
     */
    public final void wxAuthorize() {
        ShareAuthHelper.verifyWeixinOauth(this, new com.umeng.socialize.UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                openId = map.get("openid");
                String accessToken = map.get("access_token");
                checkThirdBand("wechat");

                ShareAuthHelper.deleteWeixinOauth(LoginWithThirdBaseActivity.this, null);
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoading();
                Logger2.tag(TAG).log("wxAuth onError");
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                Logger2.tag(TAG).log("wxAuth onCancel");
            }
            @Override
            public void onStart(SHARE_MEDIA share_media) { }
        });
    }
    /**
     * Mirrors qqDeleteAuthorize for WeChat, re-running wxAuthorize once the old authorization is
     * gone.
     */
    public final void wxDeleteAuthorize() {
        ShareAuthHelper.deleteWeixinOauth(this, new com.umeng.socialize.UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                wxAuthorize();
                Logger2.tag(TAG).log("wxDeleteAuth onComplete");
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoading();
                Logger2.tag(TAG).log("wxDeleteAuth onError");
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                Logger2.tag(TAG).log("wxDeleteAuth onCancel");
            }
            @Override
            public void onStart(SHARE_MEDIA share_media) { }
        });
    }

    /**
     * Works like qqLogin but also sets wxLoginPending, so onResume hides the loading once this
     * activity returns to the foreground.
     */
    public void wxLogin() {
        if (!LoginUtils.isNoNetwork(this)) {
            return;
        }

        showLoading("", true);
        wxLoginPending = true;
        if (ShareAuthHelper.isAuthorized(this, SHARE_MEDIA.WEIXIN)) {
            wxDeleteAuthorize();
            Logger2.tag(TAG).log("wxLogin 已经授权去删除授权");
        } else {
            wxAuthorize();
            Logger2.tag(TAG).log("wxLogin 没授权去授权");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the Umeng share API only after the agreement is accepted; the same check
        // guards its release in onDestroy.
        if (NewAgreementDialog.hasAcceptedAgreement()) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (NewAgreementDialog.hasAcceptedAgreement()) {
            UMShareAPI.get(this).release();
        }
        disposeAll();
        if (shareAuthManager != null) {
            shareAuthManager.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs AppUtils.checkAppHijacked 150 ms after pausing, through the inherited uiHandler.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.checkAppHijacked(LoginWithThirdBaseActivity.this);
            }
        }, 150);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, and only while wxButton is set.
        if (wxButton != null) {
            if (wxLoginPending) {
                hideLoading();
                wxLoginPending = false;
            }
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (NewAgreementDialog.hasAcceptedAgreement()) {
            // Built on every start once the agreement is accepted; onDestroy releases the instance
            // held at that time.
            shareAuthManager = new ShareAuthManager(this);
        }

        if (wxButton != null) {
            // Rechecked on every start, so the WeChat button reappears if WeChat is installed
            // while this activity is stopped.
            boolean weixinInstalled = ShareAuthHelper.isWeixinInstalled(this, SHARE_MEDIA.WEIXIN);
            if (!weixinInstalled) {
                wxButton.setVisibility(View.GONE);
            } else {
                wxButton.setVisibility(View.VISIBLE);
            }
        }


    }
}
