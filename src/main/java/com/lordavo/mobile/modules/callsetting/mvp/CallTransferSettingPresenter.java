/*
 * Manages a device's call transfer setting: it loads the current transfer data, checks whether a
 * mobile number already has room authorization, runs SMS and graph-code verification through
 * SmsCodeBusiness, and saves or deletes the transfer number through the model. Call setDeviceId
 * before any model call, and call initSmsCode before switchTransfer, which uses smsCodeBusiness
 * without a null check. switchTransfer stores mobile and scene, which the verify callback and
 * applyPendingSwitch later pass to the view. The enabled flag picks the input mode and is sent
 * with each save, and the requesting flag throttles switchTransfer and updateTransfer.
 */
package com.lordavo.mobile.modules.callsetting.mvp;

import android.app.Activity;
import android.text.TextUtils;

import app.constants2.AppContextHolder;
import app.error.ErrorMapper;

import captcha.CaptchaResult;
import captcha.CaptchaSource;
import captcha.SmsCodeCallback;

import com.lordavo.mobile.R;
import com.lordavo.mobile.business.verifycode.SmsCodeBusiness;
import com.lordavo.mobile.mvp.BasePresenter;
import com.jalnelix.sdk.model.CallTransferData;
import com.jalnelix.sdk.model.SmsCodeInfo;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import calltransfer.CallTransferModel;
import contract.CallTransferSettingView;

public class CallTransferSettingPresenter extends BasePresenter<CallTransferModel, CallTransferSettingView> {

    /**
     * Sent with every model request; loadTransfer shows an error and stops when it is null or
     * empty.
     */
    private String deviceId;

    private String scene;

    private String mobile;
    /**
     * Holds the result of the last successful loadTransfer; it stays null until then, so
     * getTransferNumber returns null.
     */
    private CallTransferData transferData;

    /**
     * True when the number still needs authorization. switchTransfer sets it from the inverse of
     * the room-auth check, or applyPendingSwitch sets it directly. When true, a successful SMS
     * verify reports the change as authorized.
     */
    private boolean pendingEnable;
    /**
     * Set to true by every successful load and overwritten by onSwitchChanged. It chooses the
     * mobile or telephone mode and is the first argument to setCallTransferSettings.
     */
    private boolean enabled;

    /**
     * 请求中用来防重复
     */
    private boolean requesting = false;

    /**
     * Created once, on the first initSmsCode call.
     */
    private SmsCodeBusiness smsCodeBusiness;

    private void clearRequesting () {
        requesting = false;
    }

    /**
     * Turns SmsCodeInfo replies into CaptchaResult objects for SmsCodeBusiness. Both methods read
     * the outer deviceId when they run, not when the provider is built.
     */
    private class SmsCaptchaProvider implements CaptchaSource {
        @Override
        public Single<CaptchaResult> getGraphCode(String mobile, String scene) {
            return model.sendTransferSmsCode(
                    deviceId,
                    scene,
                    mobile)
                    .map(new Function<SmsCodeInfo, CaptchaResult>() {
                        @Override
                        public CaptchaResult apply(SmsCodeInfo info) {
                            CaptchaResult captchaResult = new CaptchaResult();
                            captchaResult.captchaImage = info.getCaptcha();
                            // For example, captcha "abc" becomes "data:image/jpeg;base64,abc". A
                            // value that already has the prefix stays as it is, and so does null.
                            if (info.getCaptcha() == null || info.getCaptcha().startsWith("data:image/jpeg;base64")) {
                                captchaResult.captchaImage = info.getCaptcha();
                            } else {
                                captchaResult.captchaImage = "data:image/jpeg;base64," + info.getCaptcha();
                            }
                            // Only a null captcha reaches this point with an empty image, because
                            // an empty string gets the prefix added above.
                            if (TextUtils.isEmpty(captchaResult.captchaImage)) {
                                captchaResult.errorMessage = info.getErrorMessage();
                            }
                            return captchaResult;
                        }
                    });
        }

        @Override
        public Single<CaptchaResult> sendSmsCode(String mobile, String scene, String graphCode) {
            return model.sendTransferSmsCodeWithVerify(deviceId, scene, mobile, graphCode)
                    .map(new Function<SmsCodeInfo, CaptchaResult>() {
                        @Override
                        public CaptchaResult apply(SmsCodeInfo info) {
                            CaptchaResult captchaResult = new CaptchaResult();
                            // captchaEmpty comes from the raw captcha. When it is empty, the image
                            // and errorMessage are left unset.
                            captchaResult.captchaEmpty = TextUtils.isEmpty(info.getCaptcha());
                            if (!captchaResult.captchaEmpty) {
                                if (info.getCaptcha() == null || info.getCaptcha().startsWith("data:image/jpeg;base64")) {
                                    captchaResult.captchaImage = info.getCaptcha();
                                } else {
                                    captchaResult.captchaImage = "data:image/jpeg;base64," + info.getCaptcha();
                                }
                                captchaResult.errorMessage = info.getErrorMessage();
                            }
                            return captchaResult;
                        }
                    });
        }
    }

    /**
     * Later calls do nothing, so only the Activity from the first call is used.
     */
    public void initSmsCode(Activity activity) {
        if (smsCodeBusiness == null) {
            smsCodeBusiness = new SmsCodeBusiness(activity, new SmsCaptchaProvider());
            smsCodeBusiness.setDialogErrorEnabled(true);
            smsCodeBusiness.setCallback(new SmsCodeCallback() {
                @Override
                public void onVerifySuccess() {
                    if (view != null) {
                        view.startCountDown();
                        // The view hears about a successful authorization only when switchTransfer
                        // or applyPendingSwitch marked this change as needing verification.
                        if (pendingEnable) {
                            view.onAuthStatusChanged(true, enabled, mobile, scene);
                        }
                    }
                }
            });
        }
    }

    public String getTransferNumber() {
        return transferData != null ? transferData.getTransferNumber() : null;
    }

    public void loadTransfer() {
        // Without a device there is nothing to load, so the error view is shown at once.
        if (deviceId == null || deviceId.isEmpty()) {
            view.showError(AppContextHolder.getApplication().getString(R.string.app_invalidate_door));
            view.showErrorView();
            return ;
        }
        model.getCallTransfer(deviceId).subscribe(new SingleObserver<CallTransferData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(CallTransferData callTransferData) {
                transferData = callTransferData;
                enabled = true;
                if (view != null) {
                    view.hideAbnormalView();
                    // The first argument is true when numberType is "1" or no transfer number is
                    // set. For example, type "2" with number "123" gives false.
                    view.onBindInfoLoaded("1".equals(callTransferData.getNumberType()) || TextUtils.isEmpty(callTransferData.getTransferNumber()),
                            callTransferData.getNationCode(), callTransferData.getTransferNumber());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showErrorView();
                    view.showError(e.getMessage());
                }
            }
        });
    }

    /**
     * The flag clears 300 ms after the response on the main thread, so taps in that window are
     * still ignored. This scheduled task is not added to the presenter's disposables.
     */
    private void scheduleClearRequesting() {
        AndroidSchedulers.mainThread()
                .scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        clearRequesting();
                    }
                }, 300, TimeUnit.MILLISECONDS);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Passes the requested state and the current enabled flag to the view together.
     */
    public void applyPendingSwitch(boolean enabled) {
        pendingEnable = enabled;
        if (view != null) {
            view.onAuthStatusChanged(enabled, this.enabled, mobile, scene);
        }
    }

    public void switchTransfer(String mobile, String scene) {
        // Ignores repeated calls while a check or its cooldown is still pending.
        if (requesting) {
            return;
        }
        requesting = true;
        this.mobile = mobile;
        this.scene = scene;

        // Passes scene and mobile to SmsCodeBusiness before any graph code is requested, so the
        // captcha request uses them.
        smsCodeBusiness.setScene(scene);
        smsCodeBusiness.setMobile(this.mobile);
        view.showLoading2();
        model.checkMobileNoHasRoomAuth(deviceId, scene, mobile).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Boolean bool) {
                if (view != null) {
                    // A false result (no room auth) sets pendingEnable, so the later verify
                    // success reports authorization.
                    pendingEnable = !bool;
                    // When enabled is true, the graph-code flow starts and the loading indicator
                    // is not hidden here. Otherwise loading is simply dismissed.
                    if (enabled) {
                        smsCodeBusiness.refreshGraphCode();
                    } else {
                        view.hideLoading();
                    }
                }
                scheduleClearRequesting();
            }

            @Override
            public void onError(Throwable e) {
                // The flag is cleared on failure as well, so the user can retry after the
                // cooldown.
                scheduleClearRequesting();
                if (view != null) {
                    view.hideLoading();
                    view.showError(ErrorMapper.toCustomException(e).getMessage());
                }
            }
        });
    }

    public void updateTransfer(String newNumber, String mobile, String graphCode) {
        // Skips the save while switchTransfer's flag is still set. This method never sets the flag
        // itself, so repeated saves are not blocked.
        if (requesting) {
            return;
        }
        view.showLoading2();
        // Sends the current enabled flag, so the mode chosen through onSwitchChanged decides how
        // the number is saved.
        model.setCallTransferSettings(enabled, deviceId, mobile, newNumber, graphCode)
                .subscribe(new SingleObserver<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<String> strings) {
                        if (view != null) {
                            view.hideLoading();
                            // The view receives the list of strings returned by the save.
                            view.onNumberBindSuccess(strings);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            // Shows the raw exception message, while the other handlers map the
                            // error through ErrorMapper first.
                            view.showError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Only records the mode and switches the input UI; nothing is sent to the model until
     * updateTransfer.
     */
    public void onSwitchChanged(boolean enabled) {
        this.enabled = enabled;
        if (view != null) {
            if (enabled) {
                view.showMobileMode();
            } else {
                view.showTelephoneMode();
            }
        }
    }

    /**
     * Unlike the switch and update paths, this call does not check or set the requesting flag.
     */
    public void disableTransfer() {
        view.showLoading2();
        model.deleteTransferNumber(deviceId).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    view.hideLoading();
                    view.onUnbindSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(ErrorMapper.toCustomException(e).getMessage());
                }
            }
        });
    }
}
