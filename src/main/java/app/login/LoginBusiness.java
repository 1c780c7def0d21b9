/*
 * Each login step maps to one LoginApi call. Its arguments are read from the BshBaseMapPars map
 * under fixed keys, and its token is chosen from BshBaseMapPars's static token fields by the
 * "type" entry and, for the check calls, the static tokenType. These methods read those static
 * fields but never write them, so their values at call time decide which token is sent. Every
 * Observer maps a non-null response the same way: successful goes to onSuccess, and unsuccessful
 * goes to onFailure with the server's data, code and message. An Exception goes to onFailure with
 * null data. onComplete does nothing, so the listener hears only from onNext or onError.
 */
package app.login;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.business.login.api.LoginApi;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.login.model.PicCodeData;
import com.lordavo.mobile.modules.login.model.VertifyCodeData;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.AppUtils;

import app.error.ErrorMapper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rx2.RxResultListener;
import logging.Logger2;

import login.route.LoginUtils;

/**
 * Static helpers for the login flows. Each builds request arguments from a BshBaseMapPars, runs
 * the call through the io-to-main and error-mapping transformers, and reports to the
 * RxResultListener. The callback receives every Disposable so it can cancel pending requests.
 */
public abstract class LoginBusiness {

    /**
     * Public and not final, so reassigning it changes the tag getTag returns for sendPicCode's
     * error log.
     */
    public static String TAG = "LoginBusiness";

    public static String getTag() {
        return TAG;
    }

    /**
     * Sends a picture code request for the "mobile" and "nationCode" entries. The "type" entry
     * must be non-null, since equals is called on it before any request; a null type throws
     * NullPointerException on the calling thread.
     */
    public static void sendPicCode(LoginApi api, final RxResultListener callback, BshBaseMapPars pars) {
        String mobile;
        String nationCode;
        // Each pars.get result is cast to String, so a non-String value under a key throws
        // ClassCastException before any request. The same holds in every method here that reads
        // the map.
        String singleMask = (String) pars.get("nationCode");
        // The nation code goes through LoginUtils.maskPhone and the mobile through normalizePhone,
        // the same preparation that sendVerifyCode and login apply.
        nationCode = LoginUtils.maskPhone(singleMask);
        mobile = LoginUtils.normalizePhone((String) pars.get("mobile"));
        String type = (String) pars.get("type");
        String token=null;
        // Only "quick-bind" sends a token, token_check_third_failed; every other type sends null.
        if (type.equals("quick-bind")){
            token=BshBaseMapPars.token_check_third_failed;
        }

        // The scheduling transformer is composed before ErrorMapper's default transformer, so the
        // latter wraps the already scheduled stream. The type argument on observableIoToMain must
        // match the Observer's response type, here BshHttpResponse<PicCodeData>.
        api.sendPicCode(nationCode, mobile, type, token)
                .compose(RxUtils.<BshHttpResponse<PicCodeData>> observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .subscribe(new Observer<BshHttpResponse<PicCodeData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BshHttpResponse<PicCodeData> detailData) {
                        // A null response still ends in a callback, with null data, code 0 and the
                        // localized data_error string.
                        if (detailData != null){
                            if (detailData.isSuccessful()) {
                                callback.onSuccess(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            } else {
                                // Failure passes the server's data too, so the listener can read
                                // any payload sent with an error code.
                                callback.onFailure(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            }
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BshCustomException keeps its own code; for example, one with code 401
                        // reaches onFailure as null, 401 and its message. Any other Exception maps
                        // to code 0 with its message, which may be null. A Throwable that is not
                        // an Exception gets the data_error string.
                        if (e instanceof BshCustomException) {
                            BshCustomException ex = (BshCustomException)e;
                            callback.onFailure(null, ex.getCode(), ex.getMessage());
                        }else if (e instanceof Exception) {
                            Exception ex = (Exception)e;
                            callback.onFailure(null, 0, ex.getMessage());
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }


                        // Logged after the listener is notified; e.toString() includes the
                        // exception class and message. Among these methods, only sendPicCode logs
                        // errors.
                        Logger2.tag(getTag()).error(e.toString());
                    }

                    // Empty, so no completion callback reaches the listener.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Chooses the token in this order: "quick-bind" takes token_check_third_failed. Otherwise
     * tokenType 1 takes token_send_verify_code, 2 takes token_send_pic_code, and any other value
     * sends null. For example, a type other than "quick-bind" with tokenType 2 sends
     * token_send_pic_code.
     */
    public static void checkPicCode(LoginApi api, final RxResultListener callback, BshBaseMapPars pars) {
        String type = (String) pars.get("type");
        String common;
        if (type.equals("quick-bind")){
            common= BshBaseMapPars.token_check_third_failed;
        }else {
            // tokenType is a static field shared by all calls, so whatever it holds at call time
            // decides the token; this method does not change it.
            if (BshBaseMapPars.tokenType==1){
                common= BshBaseMapPars.token_send_verify_code;
            }else if (BshBaseMapPars.tokenType==2){
                common= BshBaseMapPars.token_send_pic_code;
            }else {
                common=null;
            }
        }

        // The "picCode" entry is sent unchanged.
        String picCode = (String) pars.get("picCode");

        // The argument order here is token, type, code, unlike the send calls, which put the token
        // last. A null "type" throws before this call, as in sendPicCode.
        api.checkPicCode(common,type, picCode)
                .compose(RxUtils.<BshHttpResponse<Object>> observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .subscribe(new Observer<BshHttpResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BshHttpResponse<Object> detailData) {
                        // Same mapping as sendPicCode, including the data_error failure for a null
                        // response.
                        if (detailData != null){
                            if (detailData.isSuccessful()) {
                                callback.onSuccess(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            } else {
                                callback.onFailure(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            }
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }
                    }

                    // Same three-way mapping as sendPicCode, but the error is not logged.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BshCustomException) {
                            BshCustomException ex = (BshCustomException)e;
                            callback.onFailure(null, ex.getCode(), ex.getMessage());
                        }else if (e instanceof Exception) {
                            Exception ex = (Exception)e;
                            callback.onFailure(null, 0, ex.getMessage());
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Prepares the same arguments as sendPicCode, including the "quick-bind" token rule and the
     * non-null "type" precondition.
     */
    public static void sendVerifyCode(LoginApi api, final RxResultListener callback, BshBaseMapPars pars) {
        String mobile;
        String nationCode;
        String singleMask=(String) pars.get("nationCode");
        nationCode = LoginUtils.maskPhone(singleMask);
        mobile = LoginUtils.normalizePhone((String) pars.get("mobile"));
        String type = (String) pars.get("type");
        String token=null;
        if (type.equals("quick-bind")){
            token=BshBaseMapPars.token_check_third_failed;
        }


        // Only the API method and the response type, VertifyCodeData, differ from sendPicCode. The
        // error mapping below is the same, without logging.
        api.sendVertifyCode(nationCode, mobile, type, token)
                .compose(RxUtils.<BshHttpResponse<VertifyCodeData>> observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .subscribe(new Observer<BshHttpResponse<VertifyCodeData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BshHttpResponse<VertifyCodeData> detailData) {
                        if (detailData != null){
                            if (detailData.isSuccessful()) {
                                callback.onSuccess(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            } else {
                                callback.onFailure(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            }
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BshCustomException) {
                            BshCustomException ex = (BshCustomException)e;
                            callback.onFailure(null, ex.getCode(), ex.getMessage());
                        }else if (e instanceof Exception) {
                            Exception ex = (Exception)e;
                            callback.onFailure(null, 0, ex.getMessage());
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The code is read from the "vailCode" entry, not "verifyCode". The default token depends only
     * on tokenType: 2 gives token_send_pic_code, and any other value, including 0, gives
     * token_send_verify_code.
     */
    public static void checkVerifyCode(LoginApi api, final RxResultListener callback, BshBaseMapPars pars) {
        String type = (String) pars.get("type");
        String verifyCode = (String) pars.get("vailCode");
        String token= BshBaseMapPars.tokenType==2?BshBaseMapPars.token_send_pic_code:BshBaseMapPars.token_send_verify_code;
        // The device model is sent with every call that returns LoginData, but not with the
        // code-sending or picture-check calls.
        String deviceModel= AppUtils.getDeviceModel();
        // "quick-bind" overrides the default with token_send_verify_code, whereas the other
        // type-based methods give that type token_check_third_failed. For example, tokenType 2
        // with type "quick-bind" still sends token_send_verify_code.
        if (type.equals("quick-bind")){
            token=BshBaseMapPars.token_send_verify_code;
        }

        api.checkVertifyCode(verifyCode,type, token, deviceModel)
                .compose(RxUtils.<BshHttpResponse<LoginData>> observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .subscribe(new Observer<BshHttpResponse<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BshHttpResponse<LoginData> detailData) {
                        // The LoginData is handed to the listener only; nothing here keeps it.
                        if (detailData != null){
                            if (detailData.isSuccessful()) {
                                callback.onSuccess(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            } else {
                                callback.onFailure(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            }
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BshCustomException) {
                            BshCustomException ex = (BshCustomException)e;
                            callback.onFailure(null, ex.getCode(), ex.getMessage());
                        }else if (e instanceof Exception) {
                            Exception ex = (Exception)e;
                            callback.onFailure(null, 0, ex.getMessage());
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks a third-party binding by the "openId" and "openType" entries. No token is read, and
     * the type rules above do not apply; the API takes openType before openId.
     */
    public static void checkThirdBand(LoginApi api, final RxResultListener callback, BshBaseMapPars pars){
        String openId = (String) pars.get("openId");
        String openType = (String) pars.get("openType");
        String deviceModel=AppUtils.getDeviceModel();
        // The response type is IHttpResponse rather than BshHttpResponse, so isSuccessful and the
        // getters come from IHttpResponse.
        api.checkThirdBand(openType, openId,deviceModel)
                .compose(RxUtils.<IHttpResponse<LoginData>> observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .subscribe(new Observer<IHttpResponse<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(IHttpResponse<LoginData> detailData) {
                        // Null and unsuccessful responses are handled exactly as in the
                        // BshHttpResponse methods.
                        if (detailData != null){
                            if (detailData.isSuccessful()) {
                                callback.onSuccess(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            } else {
                                callback.onFailure(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            }
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BshCustomException) {
                            BshCustomException ex = (BshCustomException)e;
                            callback.onFailure(null, ex.getCode(), ex.getMessage());
                        }else if (e instanceof Exception) {
                            Exception ex = (Exception)e;
                            callback.onFailure(null, 0, ex.getMessage());
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The value under "userpwd" is sent as the first argument. The token is never null here:
     * "quick-bind" takes token_check_third_failed, "reset-pwd" takes token_send_pic_code, and
     * every other type takes token_send_verify_code. A null type throws before the request.
     */
    public static void setPswLogin(LoginApi api, final RxResultListener callback, BshBaseMapPars pars){
        String phoneNo=(String) pars.get("userpwd");
        String type=(String) pars.get("type");
        String token=null;
        if (type.equals("quick-bind")){
            token=BshBaseMapPars.token_check_third_failed;
        }else if (type.equals("reset-pwd")){
            token=BshBaseMapPars.token_send_pic_code;
        }else {
            token=BshBaseMapPars.token_send_verify_code;
        }
        String deviceModel = AppUtils.getDeviceModel();
        api.setPswLogin(phoneNo,type,token,deviceModel)
                .compose(RxUtils.<IHttpResponse<LoginData>> observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .subscribe(new Observer<IHttpResponse<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(IHttpResponse<LoginData> detailData) {
                        if (detailData != null){
                            if (detailData.isSuccessful()) {
                                callback.onSuccess(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            } else {
                                callback.onFailure(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            }
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BshCustomException) {
                            BshCustomException ex = (BshCustomException)e;
                            callback.onFailure(null, ex.getCode(), ex.getMessage());
                        }else if (e instanceof Exception) {
                            Exception ex = (Exception)e;
                            callback.onFailure(null, 0, ex.getMessage());
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Password login with no token. The mobile is normalized and the nation code masked as in
     * sendPicCode, but the API receives the mobile first, then the nation code, then the "pwd"
     * entry unchanged.
     */
    public static void login(LoginApi api, final RxResultListener callback, BshBaseMapPars pars) {

        // Entries are read without checks, so a missing "mobile" or "nationCode" is passed as null
        // to the LoginUtils helpers.
        String mobile=(String) pars.get("mobile");
        String nationCode=(String) pars.get("nationCode");
        String pwd = (String) pars.get("pwd");
        String deviceModel= AppUtils.getDeviceModel();
        api.login(
                LoginUtils.normalizePhone(mobile),
                LoginUtils.maskPhone(nationCode),
                pwd,
                deviceModel
        )
                .compose(RxUtils.<IHttpResponse<LoginData>> observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .subscribe(new Observer<IHttpResponse<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(IHttpResponse<LoginData> detailData) {
                        if (detailData != null){
                            if (detailData.isSuccessful()) {
                                callback.onSuccess(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            } else {
                                callback.onFailure(detailData.getData(), detailData.getCode(), detailData.getMessage());
                            }
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BshCustomException) {
                            BshCustomException ex = (BshCustomException)e;
                            callback.onFailure(null, ex.getCode(), ex.getMessage());
                        }else if (e instanceof Exception) {
                            Exception ex = (Exception)e;
                            callback.onFailure(null, 0, ex.getMessage());
                        }else {
                            callback.onFailure(null, 0, BaseApplication.getInstance().getString(R.string.data_error));
                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * One-step login with a caller-supplied token instead of a BshBaseMapPars map, so no map keys
     * or static token fields are read. Only the device model is added, and the response type is
     * BshHttpResponse, as in the code calls.
     */
    public static void flashLogin(LoginApi api, final RxResultListener callback, String token) {
        String deviceModel=AppUtils.getDeviceModel();
        api.flashLogin(
                token,
                deviceModel
        )
                .compose(RxUtils.<BshHttpResponse<LoginData>> observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .subscribe(new Observer<BshHttpResponse<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BshHttpResponse<LoginData> detailData) {
                        if (detailData.isSuccessful()) {
                            callback.onSuccess(detailData.getData(), detailData.getCode(), detailData.getMessage());
                        } else {
                            callback.onFailure(detailData.getData(), detailData.getCode(), detailData.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BshCustomException) {
                            BshCustomException ex = (BshCustomException)e;
                            callback.onFailure(null, ex.getCode(), ex.getMessage());
                        }else if (e instanceof Exception) {
                            Exception ex = (Exception)e;
                            callback.onFailure(null, 0, ex.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
