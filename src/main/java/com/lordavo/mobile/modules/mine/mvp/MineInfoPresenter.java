/*
 * Drives the profile screen's network actions: updating user info, binding and unbinding a
 * third-party account, and uploading a portrait image to OSS. The three model-backed methods check
 * the network, log their arguments and show a loading state. They then subscribe to the model,
 * report the outcome through view callbacks and register the subscription through addDisposable.
 * The model is only created in registerObservers, so that must run before any request.
 */
package com.lordavo.mobile.modules.mine.mvp;

import android.content.Context;

import alioss.upload.OssClient;
import alioss.upload.UploadResultListener;

import app.config.SessionManager;

import logging.Logger2;

import com.lordavo.mobile.R;
import com.lordavo.mobile.business.alioss.OssConfig;
import com.lordavo.mobile.domain.model.user.LoginData;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import ui.tophint.ToastUtils;

import contract.MineInfoModelApi;
import contract.MineInfoView;

public class MineInfoPresenter extends BasePresenter<MineInfoModelApi, MineInfoView> {

    /**
     * requestCode is handed back only on success via onUpdateSuccess; failures report data, code
     * and message without it.
     */
    public void updateUserInfo(String nickName, String birthday, String portraitUrl, String gender, final int requestCode, final Context context) {
        // With no network, the method returns before the view or model is touched, so no loading
        // state is shown.
        if (!AppUtils.checkNetworkEnabled(context)) {
            return;
        }
        Logger2.loggerTag(simpleName).log("updataUserInfo {nickName = " + nickName + " ;birthday = " + birthday + " ;portraitUrl = " + portraitUrl + " ;gender = " + gender + "}");
        view.showLoading2();
        // The Observer's own onSubscribe is empty; the Disposable is captured by doOnSubscribe
        // instead, which sees it before the Observer does.
        model.updateUserInfo(nickName, birthday, portraitUrl, gender)
                .doOnSubscribe(this::updateDisposable)
                .subscribe(new Observer<IHttpResponse<LoginData>>() {
                    @Override
                    public void onNext(IHttpResponse<LoginData> ihttpResponse) {
                        // A null response and a failed response both go to onSubmitFailed; only
                        // the null case uses code 0 and the generic unknown-error text.
                        if (ihttpResponse != null) {
                            if (ihttpResponse.isSuccessful()) {
                                view.onUpdateSuccess(ihttpResponse.getData(), ihttpResponse.getCode(), ihttpResponse.getMessage(), requestCode);
                            } else {
                                view.onSubmitFailed(ihttpResponse.getData(), ihttpResponse.getCode(), ihttpResponse.getMessage());
                            }
                        } else {
                            view.onSubmitFailed(null, 0, context.getString(R.string.bsh_error_unknown));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors map in three tiers: a BshCustomException keeps its own code and
                        // message, any other Exception gives code 0 with its message, which may be
                        // null, and any remaining Throwable gives code 0 with the unknown-error
                        // string.
                        if (e instanceof BshCustomException) {
                            BshCustomException error = (BshCustomException) e;
                            view.onSubmitFailed(null, error.getCode(), error.getMessage());
                        }else if(e instanceof Exception){
                            view.onSubmitFailed(null, 0, ((Exception) e).getMessage());
                        }else {
                            view.onSubmitFailed(null, 0, context.getString(R.string.bsh_error_unknown));
                        }
                        Logger2.loggerTag(simpleName).log(e.toString());
                    }

                    // onComplete does nothing; all view updates happen in onNext or onError.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Same flow as updateUserInfo, but success reports the openType to onThirdPartyUnbound and
     * failures go to onRequestError.
     */
    public void unbindQuick(String openId, String openType, final Context context) {
        if (!AppUtils.checkNetworkEnabled(context)) {
            return;
        }
        Logger2.loggerTag(simpleName).log("unbindQuick {openId = " + openId + " ;openType = " + openType + "}");
        view.showLoading2();
        model.unbindQuick(openId, openType)
                .doOnSubscribe(this::unbindDisposable)
                .subscribe(new Observer<IHttpResponse>() {
                    @Override
                    public void onNext(IHttpResponse ihttpResponse) {
                        if (ihttpResponse != null) {
                            if (ihttpResponse.isSuccessful()) {
                                view.onThirdPartyUnbound(openType);
                            } else {
                                view.onRequestError(ihttpResponse.getCode(), ihttpResponse.getMessage());
                            }
                        } else {
                            view.onRequestError(0, context.getString(R.string.bsh_error_unknown));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BshCustomException) {
                            BshCustomException error = (BshCustomException) e;
                            view.onRequestError(error.getCode(), error.getMessage());
                        }else if(e instanceof Exception){
                            view.onRequestError(0, ((Exception) e).getMessage());
                        }else {
                            view.onRequestError(0, context.getString(R.string.bsh_error_unknown));
                        }
                        Logger2.loggerTag(simpleName).log(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Mirrors unbindQuick, except success calls onThirdPartyBound and failures go to
     * onRequestFailed rather than onRequestError.
     */
    public void bindQuick(String openId, String openType, final Context context) {
        if (!AppUtils.checkNetworkEnabled(context)) {
            return;
        }
        Logger2.loggerTag(simpleName).log("bindQuick {openId = " + openId + " ;openType = " + openType + "}");
        view.showLoading2();
        model.bindQuick(openId, openType)
                .doOnSubscribe(this::bindDisposable)
                .subscribe(new Observer<IHttpResponse>() {

                    @Override
                    public void onNext(IHttpResponse ihttpResponse) {
                        if (ihttpResponse != null) {
                            if (ihttpResponse.isSuccessful()) {
                                view.onThirdPartyBound(openType);
                            } else {
                                view.onRequestFailed(ihttpResponse.getCode(), ihttpResponse.getMessage());
                            }
                        } else {
                            view.onRequestFailed(0, context.getString(R.string.bsh_error_unknown));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same three-tier error mapping as the other requests, delivered through
                        // onRequestFailed.
                        if (e instanceof BshCustomException) {
                            BshCustomException error = (BshCustomException) e;
                            view.onRequestFailed(error.getCode(), error.getMessage());
                        }else if(e instanceof Exception){
                            view.onRequestFailed(0, ((Exception) e).getMessage());
                        }else {
                            view.onRequestFailed(0, context.getString(R.string.bsh_error_unknown));
                        }
                        Logger2.loggerTag(simpleName).log(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * The upload needs a valid OSS token, so ensureToken runs first and uploadPortrait is called
     * from its callback with the resulting status.
     */
    public void checkAndUploadPortrait(String path, final Context context) {
        if (!AppUtils.checkNetworkEnabled(context)) {
            return;
        }
        OssConfig.ensureToken(status -> uploadPortrait(context, path, status));
    }

    private void uploadPortrait(Context context, String path, boolean status) {
        // A false status means no token was obtained; the user sees a red tip and no upload
        // starts.
        if (!status) {
            ToastUtils.showRedTip(context, R.string.bsh_get_oss_token_failed);
            return;
        }
        // The object key is the OSS head directory, a slash, then a generated image name:
        // directory d and name n give d/n.
        String head = OssConfig.getHeadDirectory();
        String picName = AppUtils.generateImagePath(null);
        String objName = head + "/" + picName;
        OssClient ossClient = OssClient.getInstance();
        Logger2.loggerTag(simpleName).log("uploadPortraitUrl {objName = " + objName + " ;path = " + path + "}");
        // Loading is shown only after the token check has passed and the key is built.
        view.showLoading2();
        // The upload is asynchronous; success hands the object key, not the local path, to
        // onPortraitUploaded.
        ossClient.putObjectAsync(objName, path, new UploadResultListener() {
            @Override
            public void onSuccess() {
                Logger2.loggerTag(simpleName).log("上传图片成功");
                view.onPortraitUploaded(objName);
            }

            @Override
            public void onFailure(BshCustomException e) {
                // A null exception still reaches the view, with code 0 and the unknown-error
                // string.
                if (e != null) {
                    view.onSubmitFailedData(null, e.getCode(), e.getMessage());
                } else {
                    view.onSubmitFailedData(null, 0, context.getString(R.string.bsh_error_unknown));
                }
            }
        });
    }

    /**
     * The three disposable hooks are identical; each hands its Disposable to addDisposable.
     */
    private void updateDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    private void unbindDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    private void bindDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * Calls the base registration first, then builds the model with the SessionManager instance as
     * its ServiceLocator; every request method relies on this assignment.
     */
    @Override
    public void registerObservers() {
        super.registerObservers();
        model = new MineInfoModel(SessionManager.getInstance());
    }
}
