/*
 * Wraps a JalnelixAPI delegate so that requests run only once an access token is available, and so
 * that a request rejected for its token is retried once after a refresh. Each interface method
 * builds a Function that calls the same method on the delegate and hands it to invoke. invoke
 * chains that Function behind one of three sources: an immediate trigger item, a token request
 * already pending in mTokenRequestObservable, or a new token request from
 * refreshTokenWhenTokenInvalid. saveToken and tokenRequestError reset the pending slot, so only
 * requests made during a refresh wait on it. getAccessToken and checkToken pass true to invoke and
 * skip both the gate and the retry.
 */
package com.jalnelix.sdk.core.net.proxy;

import com.jalnelix.sdk.Contants;
import com.jalnelix.sdk.TokenManager;
import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.core.TokenCheckTimer;
import com.jalnelix.sdk.core.exception.TokenInvalidException;
import com.jalnelix.sdk.core.net.JalnelixAPI;
import com.jalnelix.sdk.core.net.HttpManager;
import com.jalnelix.sdk.model.CallRecordInfo;
import com.jalnelix.sdk.model.DepMessage;
import com.jalnelix.sdk.model.ElevatorData;
import com.jalnelix.sdk.model.FaceUploadResult;
import com.jalnelix.sdk.model.IdCardVerifyInfo;
import com.jalnelix.sdk.model.NearestRoomList;
import com.jalnelix.sdk.model.NotReadCallRecordInfo;
import com.jalnelix.sdk.model.OpenDoorPermissionData;
import com.jalnelix.sdk.model.OpenTypeData;
import com.jalnelix.sdk.model.PasswordOpenDetailData;
import com.jalnelix.sdk.model.PasswordOpenInfo;
import com.jalnelix.sdk.model.SmsCodeInfo;
import com.jalnelix.sdk.model.UserIdentifyInfo;
import com.jalnelix.sdk.model.smartdevice.BrandListData;
import com.jalnelix.sdk.model.smartdevice.CategoryTreeData;
import com.jalnelix.sdk.model.smartdevice.FamilyListData;
import com.jalnelix.sdk.model.smartdevice.FamilyMemberInviteData;
import com.jalnelix.sdk.model.smartdevice.FamilyMemberListData;
import com.jalnelix.sdk.model.smartdevice.FamilyMsgListData;
import com.jalnelix.sdk.model.smartdevice.FamilyRoomListData;
import com.jalnelix.sdk.model.smartdevice.InfraredCodeListData;
import com.jalnelix.sdk.model.smartdevice.SmartDeviceListData;
import com.jalnelix.sdk.model.smartdevice.WeatherInfoData;
import com.jalnelix.sdk.model2.DDHttpResponse;
import com.jalnelix.sdk.model2.DDResponseList;
import com.jalnelix.sdk.model2.SDKConfig;
import com.jalnelix.sdk.model2.SetCallTransferResp;
import com.jalnelix.sdk.modelv2.AllDisturbData;
import com.jalnelix.sdk.modelv2.AnswerRecordInfo;
import com.jalnelix.sdk.modelv2.AuthApplyRecordInfo;
import com.jalnelix.sdk.modelv2.AuthRoomCheckInfo;
import com.jalnelix.sdk.modelv2.BuildingInfo;
import com.jalnelix.sdk.modelv2.CallTransferData;
import com.jalnelix.sdk.modelv2.CallTransferNumberData;
import com.jalnelix.sdk.modelv2.CardInfo;
import com.jalnelix.sdk.modelv2.CityInfo;
import com.jalnelix.sdk.modelv2.DepartmentInfo;
import com.jalnelix.sdk.modelv2.DisturbData;
import com.jalnelix.sdk.modelv2.FaceSupportRoomInfo;
import com.jalnelix.sdk.modelv2.KeyListInfo;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.modelv2.MobilePhoneInfo;
import com.jalnelix.sdk.modelv2.NoticeDetailData;
import com.jalnelix.sdk.modelv2.NoticeInfo;
import com.jalnelix.sdk.modelv2.OssTokenData;
import com.jalnelix.sdk.modelv2.OtherAuthAdd;
import com.jalnelix.sdk.modelv2.OtherAuthApplicationDetail;
import com.jalnelix.sdk.modelv2.OtherAuthBindDetail;
import com.jalnelix.sdk.modelv2.OtherAuthCountInfo;
import com.jalnelix.sdk.modelv2.OtherAuthInfo;
import com.jalnelix.sdk.modelv2.OwnerRoom;
import com.jalnelix.sdk.modelv2.PasswordOpenData;
import com.jalnelix.sdk.modelv2.RoomDisturbData;
import com.jalnelix.sdk.modelv2.RoomInfo;
import com.jalnelix.sdk.modelv2.SearchDepartment;
import com.jalnelix.sdk.modelv2.SearchDepartmentNew;
import com.jalnelix.sdk.modelv2.SearchRoom;
import com.jalnelix.sdk.modelv2.SyvoVoInfo;
import com.jalnelix.sdk.modelv2.SyvoVoRoom;
import com.jalnelix.sdk.modelv2.TokenInfoData;
import com.jalnelix.sdk.modelv2.TopicAndRoomList;
import com.jalnelix.sdk.modelv2.UnitInfo;
import com.jalnelix.sdk.modelv2.UserFaceInfo;
import com.jalnelix.sdk.modelv2.UserRoom;
import com.jalnelix.sdk.modelv2.VisitorsInfo;

import logging.AppLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.RequestBody;

import util.RxUtils;

/**
 * JalnelixAPI decorator. Every call is forwarded to the wrapped delegate through invoke. Before a
 * call is made, invoke can hold it back until a fresh access token arrives, and it refreshes the
 * token once when a call fails with TokenInvalidException.
 */
public class ApiProxyImpl implements JalnelixAPI {

    /**
     * TAG has two uses: it is the log tag for AppLog, and it is the dummy item that
     * Observable.just emits to start flatMap when no token wait is needed. None of the apply
     * functions read the item they receive, so its value does not matter to any request.
     */
    private static final String TAG = "Token_Proxy";
    /**
     * Guards the check-then-create of mTokenRequestObservable in refreshTokenWhenTokenInvalid.
     * Without it, two threads that both find no pending request would each assemble and store
     * their own token chain.
     */
    private static final Object LOCK = new Object();
    private static final int REFRESH_TOKEN_VALID_TIME = 3;

    private HttpManager mHttpManager;
    /**
     * Receives every forwarded call and also the token request built in
     * refreshTokenWhenTokenInvalid. Because that token request goes straight to the delegate, it
     * never passes back through this proxy's gate, so refreshing cannot recurse into invoke.
     */
    private final JalnelixAPI mProxyObject;
    /**
     * Starts true, so the first gated request takes the refresh path even when TokenManager
     * already holds a token. invoke clears it on that path, and a token API call clears it when
     * its first item arrives. It is static, so one flag covers all instances. It is read and
     * written without a lock.
     */
    public static boolean sFirstRequestApi = true;
    public static int sRetryTokenCount = 0;

    /**
     * Holds the token request currently under way, or null when none is. While it is non-null,
     * gated requests are chained behind it and run only after it emits. saveToken and
     * tokenRequestError set it back to null, so each new invalid-token event builds a fresh chain
     * instead of replaying a finished one.
     */
    private Observable<?> mTokenRequestObservable;

    /**
     * Only stores its collaborators; no network call happens here. The first token is fetched
     * lazily, when the first gated request is subscribed.
     */
    public ApiProxyImpl(JalnelixAPI jalnelixAPI, HttpManager httpManager) {
        mProxyObject = jalnelixAPI;
        mHttpManager = httpManager;
    }

    /**
     * Returns an Observable that fetches a new access token and stores it. If one is already under
     * way, the same object is returned instead. Callers flatMap their request onto it, so the
     * request starts only after a token item is emitted. If the token request fails, that error
     * becomes the caller's error.
     */
    private Observable<?> refreshTokenWhenTokenInvalid() {
        synchronized (LOCK) {
            // A request that arrives while a refresh is pending gets this same Observable object.
            // That keeps every waiting request behind the single stored chain until saveToken or
            // tokenRequestError clears it.
            if (mTokenRequestObservable != null) {
                return mTokenRequestObservable;
            }

            // App id, secret and package name are read at the moment the chain is built.
            // subscribeOn runs the request on the io scheduler, and responseTransformer yields
            // TokenInfoData items, as the saveToken method reference requires. retry(2)
            // resubscribes after a failure up to twice more, so there are at most three attempts.
            // doOnError sits after retry, so tokenRequestError runs only once the third attempt
            // has failed. Example: fail, fail, succeed gives one saveToken call and no error.
            mTokenRequestObservable = mProxyObject.getAccessToken(
                    JalnelixSDKManager.getAppId(),
                    JalnelixSDKManager.getAppSecret(),
                    Contants.getPackageName()
            ).subscribeOn(Schedulers.io())
                    .compose(RxUtils.responseTransformer())
                    .retry(2).doOnError(this :: tokenRequestError).doOnNext(this :: saveToken);
            // The value is returned while LOCK is still held, so the caller gets exactly the
            // object that was just stored.
            return mTokenRequestObservable;
        }
    }

    /**
     * Runs only after all retries of the token request have failed. It empties the pending slot,
     * so the next refresh builds a new request instead of handing out the failed chain again.
     */
    private void tokenRequestError(Throwable e) {
        synchronized (ApiProxyImpl.class) {
            mTokenRequestObservable = null;
        }
    }

    /**
     * Called for each token item the refresh emits. It clears the pending slot first, so requests
     * assembled from now on no longer wait. It then stores the token and restarts the expiry
     * timer.
     */
    private void saveToken(TokenInfoData token) {
        synchronized (ApiProxyImpl.class) {
            mTokenRequestObservable = null;
        }

        // A null token or an expiry of 0 is dropped: nothing is stored and no timer is started,
        // and TokenManager keeps whatever it held before. The pending slot has already been
        // cleared above, so an unusable token does not leave later requests waiting.
        if (token == null || token.getExpiresIn() == 0) {
            return;
        }

        // This stored token is what invoke checks later, through getToken().getToken() being
        // non-null, when it decides whether a gated request can skip the refresh path.
        TokenManager.getInstance().saveToken(token);
        // The timer receives expiresIn exactly as the server returned it. It is started only after
        // the token is saved.
        TokenCheckTimer.getInstance().start(token.getExpiresIn());
        AppLog.log(TAG, token.toString());
    }

    /**
     * In every forwarding method the delegate is called inside apply. The delegate's Observable is
     * therefore not even created until the token gate emits. The argument o is the gate's item,
     * either TAG or a TokenInfoData, and is ignored.
     */
    @Override
    public Observable<DDHttpResponse> bindPush(final String deviceToken) {
        // The one-argument invoke means isTokenApi is false. Push binding therefore waits for a
        // usable token and gets one refresh-and-retry if it fails with TokenInvalidException.
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.bindPush(deviceToken);
            }
        });
    }

    /**
     * transaction_id and answer_type are captured as final values by the anonymous Function. When
     * retryWhen resubscribes after a token refresh, apply runs again with these same values and
     * makes a second delegate call.
     */
    @Override
    public Observable<DDHttpResponse> setAnswer(final String transaction_id, final int answer_type) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.setAnswer(transaction_id, answer_type);
            }
        });
    }

    /**
     * The same RequestBody instance is handed to the delegate again if retryWhen resubscribes
     * after a token refresh. Nothing here rebuilds the body between attempts.
     */
    @Override
    public Observable<DDHttpResponse> appOpen(final RequestBody params) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.appOpen(params);
            }
        });
    }

    /**
     * Gated and retried in the same way as appOpen. The request body is passed through unchanged.
     */
    @Override
    public Observable<DDHttpResponse> appOpenWithTransactionId(final RequestBody params) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.appOpenWithTransactionId(params);
            }
        });
    }

    /**
     * Phone lookup is gated like any other call. While sFirstRequestApi is set, it first waits for
     * a token fetch. Nation code and number keep the delegate's argument order.
     */
    @Override
    public Observable<DDHttpResponse<UserIdentifyInfo>> getIdentifyInfoByPhone(final String nation_code, final String mobile_no) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<UserIdentifyInfo>>>() {
            @Override
            public ObservableSource<DDHttpResponse<UserIdentifyInfo>> apply(Object o) throws Exception {
                return mProxyObject.getIdentifyInfoByPhone(nation_code, mobile_no);
            }
        });
    }

    /**
     * Credentials are captured once and sent again unchanged if the login attempt fails with
     * TokenInvalidException and is retried after a refresh.
     */
    @Override
    public Observable<DDHttpResponse<LoginInfo>> userLogin(final String nation_code, final String mobile_no, final String passwd) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<LoginInfo>>>() {
            @Override
            public ObservableSource<DDHttpResponse<LoginInfo>> apply(Object o) throws Exception {
                return mProxyObject.userLogin(nation_code, mobile_no, passwd);
            }
        });
    }

    /**
     * Takes no arguments, so the Function captures nothing, and a retry simply calls the
     * delegate's quit again.
     */
    @Override
    public Observable<DDHttpResponse> quit() {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.quit();
            }
        });
    }

    /**
     * invoke infers T from the Function's type. The caller therefore gets back an Observable with
     * the delegate's exact element type, here a response carrying SDKConfig.
     */
    @Override
    public Observable<DDHttpResponse<SDKConfig>> getConfigInfo() {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<SDKConfig>>>() {
            @Override
            public ObservableSource<DDHttpResponse<SDKConfig>> apply(Object o) throws Exception {
                return mProxyObject.getConfigInfo();
            }
        });
    }

    /**
     * The map is captured by reference and read by the delegate only when the gate emits. Entries
     * changed between this call and that moment are what the delegate sees, and a retry sees the
     * map's state at retry time.
     */
    @Override
    public Observable<DDHttpResponse> authApplyIcard(final Map<String, Object> param) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.authApplyIcard(param);
            }
        });
    }

    /**
     * Handles the map in the same deferred way as authApplyIcard. The delegate receives it when
     * the token gate emits, not when this method returns.
     */
    @Override
    public Observable<DDHttpResponse> authApplyPassport(final Map<String, Object> param) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.authApplyPassport(param);
            }
        });
    }

    /**
     * The page and limit values are forwarded with no range checks. Zero or negative values reach
     * the delegate exactly as given.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<DepartmentInfo>>> getDepartmentListByCityId(final String keyword, final String cityId, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<DepartmentInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<DepartmentInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getDepartmentListByCityId(keyword, cityId, page, limit);
            }
        });
    }

    /**
     * keyword, page and limit pass straight through; only the delegate decides how an empty or
     * null keyword is treated.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<CityInfo>>> getCityList(final String keyword, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<CityInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<CityInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getCityList(keyword, page, limit);
            }
        });
    }

    /**
     * The argument order here is room, mobile, nation code, whereas sendSMSCode takes nation code
     * first. Each wrapper copies its own delegate's order, so swapping them here would silently
     * send wrong values.
     */
    @Override
    public Observable<DDHttpResponse> checkMobileNoHasRoomAuth(final String room_id, final String mobile_no, final String nation_code) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.checkMobileNoHasRoomAuth(room_id, mobile_no, nation_code);
            }
        });
    }

    /**
     * If the first attempt fails with TokenInvalidException, apply runs again after the refresh
     * and the delegate is asked to send the code a second time with the same captcha value.
     */
    @Override
    public Observable<DDHttpResponse<SmsCodeInfo>> sendSMSCode(final String nation_code, final String mobile_no, final String captcha_vcode) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<SmsCodeInfo>>>() {
            @Override
            public ObservableSource<DDHttpResponse<SmsCodeInfo>> apply(Object o) throws Exception {
                return mProxyObject.sendSMSCode(nation_code, mobile_no, captcha_vcode);
            }
        });
    }

    /**
     * Verification is gated and retried like the send call. The captured sms_code is reused
     * unchanged on the retry.
     */
    @Override
    public Observable<DDHttpResponse> verifySMSCode(final String nation_code, final String mobile_no, final String sms_code) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.verifySMSCode(nation_code, mobile_no, sms_code);
            }
        });
    }

    /**
     * The four strings are captured and passed in the delegate's order, with room_id first and
     * captcha last.
     */
    @Override
    public Observable<DDHttpResponse<SmsCodeInfo>> sendCodeWithTransfer(final String room_id, final String mobile_no, final String nation_code, final String captcha_vcode) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<SmsCodeInfo>>>() {
            @Override
            public ObservableSource<DDHttpResponse<SmsCodeInfo>> apply(Object o) throws Exception {
                return mProxyObject.sendCodeWithTransfer(room_id, mobile_no, nation_code, captcha_vcode);
            }
        });
    }

    /**
     * is_mobile_no is a String here, not a boolean, and is forwarded as text together with the SMS
     * code captured at call time.
     */
    @Override
    public Observable<DDHttpResponse<SetCallTransferResp>> setCallTransfer(final String room_id, final String mobile_no, final String nation_code, final String is_mobile_no, final String sms_vcode) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<SetCallTransferResp>>>() {
            @Override
            public ObservableSource<DDHttpResponse<SetCallTransferResp>> apply(Object o) throws Exception {
                return mProxyObject.setCallTransfer(room_id, mobile_no, nation_code, is_mobile_no, sms_vcode);
            }
        });
    }

    /**
     * A delete forwarded through the gate. After a token refresh it is repeated only when the
     * first attempt failed with TokenInvalidException.
     */
    @Override
    public Observable<DDHttpResponse> deleteTransferNumber(final String room_id) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.deleteTransferNumber(room_id);
            }
        });
    }

    /**
     * A single room_id is captured; the typed CallTransferData response is passed through
     * untouched.
     */
    @Override
    public Observable<DDHttpResponse<CallTransferData>> getCallTransfer(final String room_id) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<CallTransferData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<CallTransferData>> apply(Object o) throws Exception {
                return mProxyObject.getCallTransfer(room_id);
            }
        });
    }

    /**
     * No arguments. The list request still waits on any pending token refresh before it reaches
     * the delegate.
     */
    @Override
    public Observable<DDHttpResponse<CallTransferNumberData>> getCallTransferNumberList() {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<CallTransferNumberData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<CallTransferNumberData>> apply(Object o) throws Exception {
                return mProxyObject.getCallTransferNumberList();
            }
        });
    }

    /**
     * The coordinates are captured as final doubles and reach the delegate unchanged.
     * searchDepartmentByGPS, by contrast, takes them as Strings.
     */
    @Override
    public Observable<DDHttpResponse<NearestRoomList>> getNearestRoom(final double latitude, final double longitude) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<NearestRoomList>>>() {
            @Override
            public ObservableSource<DDHttpResponse<NearestRoomList>> apply(Object o) throws Exception {
                return mProxyObject.getNearestRoom(latitude, longitude);
            }
        });
    }

    /**
     * An untyped DDHttpResponse is passed through; the gate and retry are the same as for typed
     * calls.
     */
    @Override
    public Observable<DDHttpResponse> getCallNotification() {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.getCallNotification();
            }
        });
    }

    /**
     * day, roomid and the paging values go through in the delegate's order, with day first.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<CallRecordInfo>>> getCallRecordList(final int day, final String roomid, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<CallRecordInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<CallRecordInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getCallRecordList(day, roomid, page, limit);
            }
        });
    }

    /**
     * Takes the same four values as getCallRecordList and forwards them in the same order to the
     * count endpoint.
     */
    @Override
    public Observable<DDHttpResponse<NotReadCallRecordInfo>> getNotReadCallRecordCount(final int day, final String roomid, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<NotReadCallRecordInfo>>>() {
            @Override
            public ObservableSource<DDHttpResponse<NotReadCallRecordInfo>> apply(Object o) throws Exception {
                return mProxyObject.getNotReadCallRecordCount(day, roomid, page, limit);
            }
        });
    }

    /**
     * The storage token is fetched through the gate like any data call, so it needs a usable
     * access token first.
     */
    @Override
    public Observable<DDHttpResponse<OssTokenData>> getOssToken(final String bucketName) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<OssTokenData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<OssTokenData>> apply(Object o) throws Exception {
                return mProxyObject.getOssToken(bucketName);
            }
        });
    }

    /**
     * Passes true to invoke, so this call is not held behind mTokenRequestObservable and gets no
     * refresh retry; otherwise a token fetch would wait on a token fetch. Its first item also
     * clears sFirstRequestApi. Tokens obtained through this public method are not passed to
     * saveToken here; only refreshTokenWhenTokenInvalid stores them.
     */
    @Override
    public Observable<DDHttpResponse<TokenInfoData>> getAccessToken(final String appId, final String secret, final String packageName) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<TokenInfoData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<TokenInfoData>> apply(Object o) throws Exception {
                return mProxyObject.getAccessToken(appId, secret, packageName);
            }
        }, true);
    }

    /**
     * No arguments; a plain gated forward of the disturb list request.
     */
    @Override
    public Observable<DDHttpResponse<DisturbData>> getDisturbList() {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DisturbData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DisturbData>> apply(Object o) throws Exception {
                return mProxyObject.getDisturbList();
            }
        });
    }

    /**
     * Also treated as a token API, so it runs even when no usable token is stored. A
     * TokenInvalidException from it goes straight to the caller, because this path has no
     * retryWhen.
     */
    @Override
    public Observable<DDHttpResponse<String>> checkToken(final String token) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<String>>>() {
            @Override
            public ObservableSource<DDHttpResponse<String>> apply(Object o) throws Exception {
                return mProxyObject.checkToken(token);
            }
        }, true);
    }

    /**
     * The arguments are disturb_status, call_status, then roomId. setRoomDisturb puts roomId
     * first, and each wrapper keeps its delegate's order.
     */
    @Override
    public Observable<DDHttpResponse<AllDisturbData>> setAllDisturb(final int disturb_status, final int call_status, final String roomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<AllDisturbData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<AllDisturbData>> apply(Object o) throws Exception {
                return mProxyObject.setAllDisturb(disturb_status, call_status, roomId);
            }
        });
    }

    /**
     * roomId comes first here, then the two status integers, matching the delegate signature.
     */
    @Override
    public Observable<DDHttpResponse<RoomDisturbData>> setRoomDisturb(final String roomId, final int disturb_status, final int call_status) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<RoomDisturbData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<RoomDisturbData>> apply(Object o) throws Exception {
                return mProxyObject.setRoomDisturb(roomId, disturb_status, call_status);
            }
        });
    }

    /**
     * The three key strings are forwarded in the order received. A report rejected for its token
     * is sent again once after a refresh.
     */
    @Override
    public Observable<DDHttpResponse> reportPvData(final String bizKey, final String srcKey, final String uvKey) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.reportPvData(bizKey, srcKey, uvKey);
            }
        });
    }

    /**
     * A single room id is captured and forwarded to fetch the typed face info.
     */
    @Override
    public Observable<DDHttpResponse<UserFaceInfo>> getUserFaceInfo(final String roomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<UserFaceInfo>>>() {
            @Override
            public ObservableSource<DDHttpResponse<UserFaceInfo>> apply(Object o) throws Exception {
                return mProxyObject.getUserFaceInfo(roomId);
            }
        });
    }

    /**
     * The integer type is forwarded alongside the three strings. If the upload call fails with
     * TokenInvalidException, it is repeated once after the refresh with the same URL.
     */
    @Override
    public Observable<DDHttpResponse<FaceUploadResult>> postUserFaceImageUrl(final String faceimgaUrl, final String faceppDetectResult, final String roomId, final int type) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<FaceUploadResult>>>() {
            @Override
            public ObservableSource<DDHttpResponse<FaceUploadResult>> apply(Object o) throws Exception {
                return mProxyObject.postUserFaceImageUrl(faceimgaUrl, faceppDetectResult, roomId, type);
            }
        });
    }

    /**
     * Only paging values, in page-then-limit order.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<FaceSupportRoomInfo>>> getUserFaceRoomList(final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<FaceSupportRoomInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<FaceSupportRoomInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getUserFaceRoomList(page, limit);
            }
        });
    }

    /**
     * Same signature as getBuildingUnitList but forwarded to a different delegate method, so the
     * two must not be swapped.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<BuildingInfo>>> getBuildingList(final String keyword, final String depId, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<BuildingInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<BuildingInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getBuildingList(keyword, depId, page, limit);
            }
        });
    }

    /**
     * Mirrors getBuildingList's arguments exactly but calls the unit variant on the delegate.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<BuildingInfo>>> getBuildingUnitList(final String keyword, final String depId, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<BuildingInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<BuildingInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getBuildingUnitList(keyword, depId, page, limit);
            }
        });
    }

    /**
     * Paging order is page then limit.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<UserRoom>>> getUserAuthRoomList(final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<UserRoom>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<UserRoom>>> apply(Object o) throws Exception {
                return mProxyObject.getUserAuthRoomList(page, limit);
            }
        });
    }

    /**
     * This method takes limit before page, the reverse of getUserAuthRoomList. The values are
     * passed to the delegate in that same reversed order.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<OwnerRoom>>> getUserOwnerRoomList(final int limit, final int page) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<OwnerRoom>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<OwnerRoom>>> apply(Object o) throws Exception {
                return mProxyObject.getUserOwnerRoomList(limit, page);
            }
        });
    }

    /**
     * keyword, page and limit are forwarded unchanged.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<SearchRoom>>> searchUserAuthorizationRoom(final String keyword, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<SearchRoom>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<SearchRoom>>> apply(Object o) throws Exception {
                return mProxyObject.searchUserAuthorizationRoom(keyword, page, limit);
            }
        });
    }

    /**
     * depId is captured together with the paging values.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<DepMessage>>> getMessageList(final String depId, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<DepMessage>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<DepMessage>>> apply(Object o) throws Exception {
                return mProxyObject.getMessageList(depId, page, limit);
            }
        });
    }

    /**
     * If publishing fails with TokenInvalidException, apply runs again after the refresh and the
     * delegate receives the same content and image names a second time.
     */
    @Override
    public Observable<DDHttpResponse> publishMessage(final String content, final String imagesName, final int tagType, final String roomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.publishMessage(content, imagesName, tagType, roomId);
            }
        });
    }

    /**
     * roomIds and openTypes are single Strings forwarded as given; any list formatting inside them
     * is the caller's concern.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<VisitorsInfo>>> getUserVisitorsInfoList(final String roomIds, final String openTypes, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<VisitorsInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<VisitorsInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getUserVisitorsInfoList(roomIds, openTypes, page, limit);
            }
        });
    }

    /**
     * The three room strings go to the delegate in the order received.
     */
    @Override
    public Observable<DDHttpResponse> callElevator(final String roomNumber, final String roomNumberId, final String userSelectedRoomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.callElevator(roomNumber, roomNumberId, userSelectedRoomId);
            }
        });
    }

    /**
     * startTime is forwarded as a String, with no parsing or validation here.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<AnswerRecordInfo>>> getAnswerRecordList(final String roomNumberId, final String startTime, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<AnswerRecordInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<AnswerRecordInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getAnswerRecordList(roomNumberId, startTime, page, limit);
            }
        });
    }

    /**
     * A single notice id; typed detail data is returned as the delegate produces it.
     */
    @Override
    public Observable<DDHttpResponse<NoticeDetailData>> getNoticeDetail(final String noticeId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<NoticeDetailData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<NoticeDetailData>> apply(Object o) throws Exception {
                return mProxyObject.getNoticeDetail(noticeId);
            }
        });
    }

    /**
     * roomid is captured with the paging values.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<NoticeInfo>>> getNoticeList(final String roomid, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<NoticeInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<NoticeInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getNoticeList(roomid, page, limit);
            }
        });
    }

    /**
     * No arguments; typed room and topic data are passed through.
     */
    @Override
    public Observable<DDHttpResponse<TopicAndRoomList>> getRoomList() {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<TopicAndRoomList>>>() {
            @Override
            public ObservableSource<DDHttpResponse<TopicAndRoomList>> apply(Object o) throws Exception {
                return mProxyObject.getRoomList();
            }
        });
    }

    /**
     * keyword, unitId and the paging values follow the delegate's order.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<RoomInfo>>> getRoomListByUnitId(final String keyword, final String unitId, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<RoomInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<RoomInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getRoomListByUnitId(keyword, unitId, page, limit);
            }
        });
    }

    /**
     * keyWords and buildId are forwarded with paging, the keyword first.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<UnitInfo>>> getUnitList(final String keyWords, final String buildId, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<UnitInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<UnitInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getUnitList(keyWords, buildId, page, limit);
            }
        });
    }

    /**
     * Takes only the room id; the typed list response passes through.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<PasswordOpenInfo>>> getPasswordOpenHistory(final String room_id) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<PasswordOpenInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<PasswordOpenInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getPasswordOpenHistory(room_id);
            }
        });
    }

    /**
     * The RequestBody is captured and reused as-is if the call is retried after a token refresh,
     * just as in appOpen.
     */
    @Override
    public Observable<DDHttpResponse<PasswordOpenData>> passwordOpen(final RequestBody params) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<PasswordOpenData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<PasswordOpenData>> apply(Object o) throws Exception {
                return mProxyObject.passwordOpen(params);
            }
        });
    }

    /**
     * door id and alias are forwarded unchanged.
     */
    @Override
    public Observable<DDHttpResponse> doorsAlias(final String doorId, final String alias) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.doorsAlias(doorId, alias);
            }
        });
    }

    /**
     * Both ids are captured and forwarded, room first.
     */
    @Override
    public Observable<DDHttpResponse<PasswordOpenDetailData>> getPasswordOpenDetail(final String room_id, final String password_id) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<PasswordOpenDetailData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<PasswordOpenDetailData>> apply(Object o) throws Exception {
                return mProxyObject.getPasswordOpenDetail(room_id, password_id);
            }
        });
    }
    /**
     * type is the only argument and selects which dictionary the delegate fetches.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<OpenTypeData>>> getOpenTypeDictList(final String type) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<OpenTypeData>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<OpenTypeData>>> apply(Object o) throws Exception {
                return mProxyObject.getOpenTypeDictList(type);
            }
        });
    }

    /**
     * The params map is read only when the gate emits, so the delegate sees its contents at that
     * moment, as with the auth apply calls.
     */
    @Override
    public Observable<DDHttpResponse<OtherAuthAdd>> commitOtherAuth(final Map<String, Object> params) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<OtherAuthAdd>>>() {
            @Override
            public ObservableSource<DDHttpResponse<OtherAuthAdd>> apply(Object o) throws Exception {
                return mProxyObject.commitOtherAuth(params);
            }
        });
    }

    /**
     * dateLimit is an int, while both times are Strings; all four go through as given.
     */
    @Override
    public Observable<DDHttpResponse> otherAuthApprove(final String usaId, final int dateLimit, final String appBeginTime, final String appEndTime) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.otherAuthApprove(usaId, dateLimit, appBeginTime, appEndTime);
            }
        });
    }

    /**
     * The reject reason text is captured and reused on a token retry.
     */
    @Override
    public Observable<DDHttpResponse> otherAuthReject(final String usaId, final String reason) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.otherAuthReject(usaId, reason);
            }
        });
    }

    /**
     * A removal forwarded through the gate and repeated once after a token refresh if it was
     * rejected for its token.
     */
    @Override
    public Observable<DDHttpResponse> otherAuthRemove(final String roomBindingId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.otherAuthRemove(roomBindingId);
            }
        });
    }

    /**
     * months is an int and the two times are Strings, in the delegate's order.
     */
    @Override
    public Observable<DDHttpResponse> otherAuthUpdate(final String roomBindingId, final int months, final String appBeginTime, final String endTime) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.otherAuthUpdate(roomBindingId, months, appBeginTime, endTime);
            }
        });
    }

    /**
     * Unlike most list calls, page and limit are Strings here and are forwarded without
     * conversion.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<OtherAuthInfo>>> getOtherAuthList(final String faceAuthOnly, final String roomId, final String page, final String limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<OtherAuthInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<OtherAuthInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getOtherAuthList(faceAuthOnly, roomId, page, limit);
            }
        });
    }

    /**
     * A single record id is forwarded to fetch the binding detail.
     */
    @Override
    public Observable<DDHttpResponse<OtherAuthBindDetail>> getOtherAuthDetailBinding(final String recordId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<OtherAuthBindDetail>>>() {
            @Override
            public ObservableSource<DDHttpResponse<OtherAuthBindDetail>> apply(Object o) throws Exception {
                return mProxyObject.getOtherAuthDetailBinding(recordId);
            }
        });
    }

    /**
     * Takes the same record id type as getOtherAuthDetailBinding but calls the application-detail
     * endpoint.
     */
    @Override
    public Observable<DDHttpResponse<OtherAuthApplicationDetail>> getOtherAuthDetailUsa(final String recordId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<OtherAuthApplicationDetail>>>() {
            @Override
            public ObservableSource<DDHttpResponse<OtherAuthApplicationDetail>> apply(Object o) throws Exception {
                return mProxyObject.getOtherAuthDetailUsa(recordId);
            }
        });
    }

    /**
     * status is the only argument and is forwarded as an int.
     */
    @Override
    public Observable<DDHttpResponse<OtherAuthCountInfo>> getOtherAuthTotal(final int status) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<OtherAuthCountInfo>>>() {
            @Override
            public ObservableSource<DDHttpResponse<OtherAuthCountInfo>> apply(Object o) throws Exception {
                return mProxyObject.getOtherAuthTotal(status);
            }
        });
    }

    /**
     * Eight arguments are captured, and all are passed positionally in the delegate's order, so
     * reordering either list breaks the call.
     */
    @Override
    public Observable<DDHttpResponse> saveInfraredCode(final int categoryId, final int brandId, final int codeId, final String deviceName, final String smartDeviceType, final String category, final String smartfamilyRoomId, final String smartRoomName) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.saveInfraredCode(categoryId, brandId, codeId, deviceName, smartDeviceType, category,smartfamilyRoomId,smartRoomName);
            }
        });
    }

    /**
     * codeId is a String here, while saveInfraredCode takes it as an int.
     */
    @Override
    public Observable<DDHttpResponse> checkInfraredCode(final String codeId, final int categoryId, final String testKey) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.checkInfraredCode(codeId, categoryId, testKey);
            }
        });
    }

    /**
     * keyword and paging are forwarded unchanged.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<SearchDepartment>>> searchAllDepartment(final String keyword, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<SearchDepartment>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<SearchDepartment>>> apply(Object o) throws Exception {
                return mProxyObject.searchAllDepartment(keyword, page, limit);
            }
        });
    }

    /**
     * The coordinates are Strings here, unlike the doubles of getNearestRoom, and pass through
     * without conversion.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<SearchDepartmentNew>>> searchDepartmentByGPS(final String latitude, final String longitude, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<SearchDepartmentNew>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<SearchDepartmentNew>>> apply(Object o) throws Exception {
                return mProxyObject.searchDepartmentByGPS(latitude, longitude, page, limit);
            }
        });
    }

    /**
     * excludedDepIds is a single String forwarded as given.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<SearchDepartmentNew>>> searchDepartmentWithExcluded(final String keyword, final String excludedDepIds, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<SearchDepartmentNew>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<SearchDepartmentNew>>> apply(Object o) throws Exception {
                return mProxyObject.searchDepartmentWithExcluded(keyword, excludedDepIds, page, limit);
            }
        });
    }

    /**
     * The family name and estate room id are captured for the create request.
     */
    @Override
    public Observable<DDHttpResponse> familyCreate(final String familyName, final int estateRoomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyCreate(familyName,estateRoomId);
            }
        });
    }

    /**
     * A single family id closes the family; the call is repeated once if it failed for its token.
     */
    @Override
    public Observable<DDHttpResponse> familyClose(final int familyId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyClose(familyId);
            }
        });
    }

    /**
     * The id, name and room id go in the delegate's order.
     */
    @Override
    public Observable<DDHttpResponse> familyUpdate(final int familyId, final String familyName, final int estateRoomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyUpdate(familyId, familyName, estateRoomId);
            }
        });
    }

    /**
     * No arguments; typed family list data pass through.
     */
    @Override
    public Observable<DDHttpResponse<FamilyListData>> getFamilyList() {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<FamilyListData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<FamilyListData>> apply(Object o) throws Exception {
                return mProxyObject.getFamilyList();
            }
        });
    }

    /**
     * Both ids are ints, passed family first.
     */
    @Override
    public Observable<DDHttpResponse<FamilyMemberInviteData>> familyMemberApply(final int familyId, final int familyRoomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<FamilyMemberInviteData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<FamilyMemberInviteData>> apply(Object o) throws Exception {
                return mProxyObject.familyMemberApply(familyId,familyRoomId);
            }
        });
    }

    /**
     * Four values are captured; remark travels last.
     */
    @Override
    public Observable<DDHttpResponse<FamilyMemberInviteData>> familyMemberInvite(final int familyId, final String nationCode, final String mobileNo, final String remark) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<FamilyMemberInviteData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<FamilyMemberInviteData>> apply(Object o) throws Exception {
                return mProxyObject.familyMemberInvite(familyId,nationCode,mobileNo,remark);
            }
        });
    }

    /**
     * Three int ids are forwarded unchanged.
     */
    @Override
    public Observable<DDHttpResponse> familyMemberInviteRrevoke(final int familyId, final int msgId, final int userId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyMemberInviteRrevoke(familyId,msgId,userId);
            }
        });
    }

    /**
     * status is forwarded as given; nothing here checks its value.
     */
    @Override
    public Observable<DDHttpResponse> familyMemberInviteAccept(final int familyId, final int status) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyMemberInviteAccept(familyId,status);
            }
        });
    }

    /**
     * family id, user id and status go in the delegate's order.
     */
    @Override
    public Observable<DDHttpResponse> familyMemberApplyAccept(final int familyId, final int userId, final int status) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyMemberApplyAccept(familyId,userId,status);
            }
        });
    }

    /**
     * Takes limit before page, like getUserOwnerRoomList, and forwards them in that order.
     */
    @Override
    public Observable<DDHttpResponse<FamilyMsgListData>> getFamilyMsgList(final int limit, final int page) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<FamilyMsgListData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<FamilyMsgListData>> apply(Object o) throws Exception {
                return mProxyObject.getFamilyMsgList(limit,page);
            }
        });
    }

    /**
     * A single family id is forwarded.
     */
    @Override
    public Observable<DDHttpResponse<FamilyMemberListData>> getFamilyMemberList(final int familyId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<FamilyMemberListData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<FamilyMemberListData>> apply(Object o) throws Exception {
                return mProxyObject.getFamilyMemberList(familyId);
            }
        });
    }

    /**
     * Both ids are forwarded; the blank line after the annotation has no effect.
     */
    @Override
    public Observable<DDHttpResponse> familyMemberRemove(final int familyId, final int userId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override

            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyMemberRemove(familyId,userId);
            }
        });
    }

    /**
     * Only the family id is needed to quit.
     */
    @Override
    public Observable<DDHttpResponse> familyMemberQuit(final int familyId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyMemberQuit(familyId);
            }
        });
    }

    /**
     * aliasName is captured along with both ids.
     */
    @Override
    public Observable<DDHttpResponse> familyMemberEdit(final int familyId, final int userId, final String aliasName) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyMemberEdit(familyId,userId,aliasName);
            }
        });
    }

    /**
     * family id and room name are forwarded.
     */
    @Override
    public Observable<DDHttpResponse> familyRoomCreate(final int familyId, final String roomName) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyRoomCreate(familyId,roomName);
            }
        });
    }

    /**
     * Lists the rooms for one family id.
     */
    @Override
    public Observable<DDHttpResponse<FamilyRoomListData>> getFamilyRoomList(final int familyId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<FamilyRoomListData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<FamilyRoomListData>> apply(Object o) throws Exception {
                return mProxyObject.getFamilyRoomList(familyId);
            }
        });
    }

    /**
     * The room id and new name are forwarded.
     */
    @Override
    public Observable<DDHttpResponse> familyRoomUpdate(final int familyRoomId, final String roomName) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyRoomUpdate(familyRoomId,roomName);
            }
        });
    }

    /**
     * Eleven values are captured and passed positionally. Their order must match the delegate
     * exactly, because several neighbouring parameters share the type String.
     */
    @Override
    public Observable<DDHttpResponse> smartDeviceAdd(final String brand, final String brandModel, final String category, final String cityCode, final String controlCodeId, final String deviceCode, final String deviceName, final int familyId, final int familyRoomId, final String familyRoomName, final String smartDeviceType) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.smartDeviceAdd(brand,brandModel,category,cityCode,controlCodeId,deviceCode,deviceName,familyId,familyRoomId,familyRoomName,smartDeviceType);
            }
        });
    }

    /**
     * family id and device id are forwarded.
     */
    @Override
    public Observable<DDHttpResponse> smartDeviceRemove(final int familyId, final int smartDeviceId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.smartDeviceRemove(familyId,smartDeviceId);
            }
        });
    }

    /**
     * Five values in the delegate's order, with familyRoomName between the two int ids.
     */
    @Override
    public Observable<DDHttpResponse> smartDeviceEdit(final int familyId, final int familyRoomId, final String familyRoomName, final int smartDeviceId, final String deviceName) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.smartDeviceEdit(familyId,familyRoomId,familyRoomName,smartDeviceId,deviceName);
            }
        });
    }

    /**
     * A single family room id is forwarded.
     */
    @Override
    public Observable<DDHttpResponse> familyRoomDelete(final int familyRoomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.familyRoomDelete(familyRoomId);
            }
        });
    }

    /**
     * Both ids are forwarded to list the devices.
     */
    @Override
    public Observable<DDHttpResponse<SmartDeviceListData>> getSmartDeviceList(final int familyId, final int familyRoomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<SmartDeviceListData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<SmartDeviceListData>> apply(Object o) throws Exception {
                return mProxyObject.getSmartDeviceList(familyId,familyRoomId);
            }
        });
    }

    /**
     * No arguments; the typed category tree passes through.
     */
    @Override
    public Observable<DDHttpResponse<CategoryTreeData>> getCategoryTree() {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<CategoryTreeData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<CategoryTreeData>> apply(Object o) throws Exception {
                return mProxyObject.getCategoryTree();
            }
        });
    }

    /**
     * category and brand ids are forwarded as ints.
     */
    @Override
    public Observable<DDHttpResponse<InfraredCodeListData>> getInfraredCodeList(final int categoryId, final int brandId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<InfraredCodeListData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<InfraredCodeListData>> apply(Object o) throws Exception {
                return mProxyObject.getInfraredCodeList(categoryId,brandId);
            }
        });
    }

    /**
     * All four location strings are forwarded; none is required here.
     */
    @Override
    public Observable<DDHttpResponse<WeatherInfoData>> getWeatherInfo(final String ip, final String location, final String cityCode, final String cityName) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<WeatherInfoData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<WeatherInfoData>> apply(Object o) throws Exception {
                return mProxyObject.getWeatherInfo(ip,location,cityCode,cityName);
            }
        });
    }

    /**
     * A single category id is forwarded.
     */
    @Override
    public Observable<DDHttpResponse<BrandListData>> getBrandList(final int categoryId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<BrandListData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<BrandListData>> apply(Object o) throws Exception {
                return mProxyObject.getBrandList(categoryId);
            }
        });
    }

    /**
     * The device code is forwarded for the status refresh.
     */
    @Override
    public Observable<DDHttpResponse> refreshDeviceNetStatus(final String deviceCode) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.refreshDeviceNetStatus(deviceCode);
            }
        });
    }

    /**
     * The device code is forwarded unchanged.
     */
    @Override
    public Observable<DDHttpResponse> smartDeviceAiotCheck(final String deviceCode) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.smartDeviceAiotCheck(deviceCode);
            }
        });
    }

    /**
     * The id number is captured and forwarded without any local check.
     */
    @Override
    public Observable<DDHttpResponse<IdCardVerifyInfo>> verifyIDCardNo(final String idCardNo) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<IdCardVerifyInfo>>>() {
            @Override
            public ObservableSource<DDHttpResponse<IdCardVerifyInfo>> apply(Object o) throws Exception {
                return mProxyObject.verifyIDCardNo(idCardNo);
            }
        });
    }

    /**
     * A single room id is forwarded.
     */
    @Override
    public Observable<DDHttpResponse<OpenDoorPermissionData>> getPermissionSettings(final String roomid) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<OpenDoorPermissionData>>>() {
            @Override
            public ObservableSource<DDHttpResponse<OpenDoorPermissionData>> apply(Object o) throws Exception {
                return mProxyObject.getPermissionSettings(roomid);
            }
        });
    }

    /**
     * limit comes before page, in the delegate's order.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<SyvoVoInfo>>> getSyvovoListApplication(final int limit, final int page) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<SyvoVoInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<SyvoVoInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getSyvovoListApplication(limit, page);
            }
        });
    }

    /**
     * keyword, unitId and paging are forwarded.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<SyvoVoRoom>>> getSyvovoRoomList(final String keyword, final String unitId, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<SyvoVoRoom>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<SyvoVoRoom>>> apply(Object o) throws Exception {
                return mProxyObject.getSyvovoRoomList(keyword, unitId, page, limit);
            }
        });
    }

    /**
     * A single room id is forwarded for the check.
     */
    @Override
    public Observable<DDHttpResponse<AuthRoomCheckInfo>> syvoVoCheckRoom(final String roomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<AuthRoomCheckInfo>>>() {
            @Override
            public ObservableSource<DDHttpResponse<AuthRoomCheckInfo>> apply(Object o) throws Exception {
                return mProxyObject.syvoVoCheckRoom(roomId);
            }
        });
    }

    /**
     * limit, page, then status, passed in that order.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<AuthApplyRecordInfo>>> getAuthApplyRecordList(final int limit, final int page, final int status) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<AuthApplyRecordInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<AuthApplyRecordInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getAuthApplyRecordList(limit, page, status);
            }
        });
    }

    /**
     * A single room id is forwarded.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<MobilePhoneInfo>>> getOwnerPhone(final String roomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<MobilePhoneInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<MobilePhoneInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getOwnerPhone(roomId);
            }
        });
    }

    /**
     * The singular roomId and openType values pass through, unlike the plural strings of
     * getUserVisitorsInfoList.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<VisitorsInfo>>> getVisitorsInfoList(final String roomId, final String openType, final int page, final int limit) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<VisitorsInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<VisitorsInfo>>> apply(Object o) throws Exception {
                return mProxyObject.getVisitorsInfoList(roomId, openType, page, limit);
            }
        });
    }

    /**
     * sid, depId and roomId are forwarded in the order received.
     */
    @Override
    public Observable<DDHttpResponse<String>> getFacePromotion(final String sid, final String depId, final String roomId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<String>>>() {
            @Override
            public ObservableSource<DDHttpResponse<String>> apply(Object o) throws Exception {
                return mProxyObject.getFacePromotion(sid, depId, roomId);
            }
        });
    }

    /**
     * A single room id is forwarded.
     */
    @Override
    public Observable<DDHttpResponse<KeyListInfo>> getKeyList(final String room_id) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<KeyListInfo>>>() {
            @Override
            public ObservableSource<DDHttpResponse<KeyListInfo>> apply(Object o) throws Exception {
                return mProxyObject.getKeyList(room_id);
            }
        });
    }

    /**
     * room and device ids are forwarded for the sort.
     */
    @Override
    public Observable<DDHttpResponse> keySort(final String room_id, final String device_id) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse>>() {
            @Override
            public ObservableSource<DDHttpResponse> apply(Object o) throws Exception {
                return mProxyObject.keySort(room_id, device_id);
            }
        });
    }

    /**
     * A single room id is forwarded.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<ElevatorData>>> getElevatorList(final String room_id) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<ElevatorData>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<ElevatorData>>> apply(Object o) throws Exception {
                return mProxyObject.getElevatorList(room_id);
            }
        });
    }

    /**
     * roomId comes before depId, in the delegate's order.
     */
    @Override
    public Observable<DDHttpResponse<DDResponseList<CardInfo>>> cardList(final String roomId, final String depId) {
        return invoke(new Function<Object, ObservableSource<DDHttpResponse<DDResponseList<CardInfo>>>>() {
            @Override
            public ObservableSource<DDHttpResponse<DDResponseList<CardInfo>>> apply(Object o) throws Exception {
                return mProxyObject.cardList(roomId,depId);
            }
        });
    }

    /**
     * This shortcut is used by every data call and always selects the gated path with one refresh
     * retry.
     */
    public <T> Observable<T> invoke(Function<Object, ObservableSource<T>> function) {
        return invoke(function, false);
    }

    /**
     * When isTokenApi is true, the call starts at once on io, with no gate and no retryWhen.
     * Otherwise the function is chained behind a trigger or a token request, and a retryWhen
     * handler allows one refresh after TokenInvalidException. Example: a data call on a fresh
     * start goes through a token fetch, then the delegate, and if that reports an invalid token,
     * one more refresh and one more delegate call.
     */
    public <T> Observable<T> invoke(final Function<Object, ObservableSource<T>> function, boolean isTokenApi) {
        Observable<T> mObservable;
        if (isTokenApi) {
            // TAG is the trigger item for flatMap. subscribeOn(io) runs both the trigger and
            // function's delegate call off the caller's thread.
            mObservable = Observable.just(TAG).flatMap(function).subscribeOn(Schedulers.io());
            // Checked when the chain is assembled, so the doOnNext is attached only while the flag
            // is still set.
            if (sFirstRequestApi) {
                return mObservable.doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T tDDHttpResponse) throws Exception {
                        // Re-checked when the item arrives, because another call may have cleared
                        // the flag between assembly and emission.
                        if (sFirstRequestApi) {
                            sFirstRequestApi = false;
                        }
                    }
                });
            }
            // Returned without retryWhen, so token API errors reach the caller as they are.
            return mObservable;
        }
        // True only after the flag has been cleared and when TokenManager holds a token with a
        // non-null token string. Expiry is not examined here. A stored but expired token is
        // handled only when the call fails with TokenInvalidException and the retryWhen handler
        // refreshes it.
        boolean noInvalidTime = !sFirstRequestApi
                && TokenManager.getInstance().getToken() != null
                && TokenManager.getInstance().getToken().getToken() != null;
        if (noInvalidTime) {
            // The field is copied to a local so that saveToken clearing it between the null check
            // and flatMap cannot leave flatMap called on null. The field is read without LOCK.
            Observable<?> tokenObservable = mTokenRequestObservable;
            if (tokenObservable == null) {
                // No refresh is pending, so TAG is emitted immediately and the delegate call
                // starts as soon as the chain is subscribed.
                tokenObservable = Observable.just(TAG);
            }
            // When a refresh is pending, function runs only after its token item arrives. If that
            // refresh fails, the request receives the same error.
            mObservable = tokenObservable.flatMap(function);
        } else {
            // The flag is cleared before the refresh is even subscribed. Calls assembled
            // afterwards take the first branch whenever a token is stored, and wait on
            // mTokenRequestObservable if it is still pending.
            sFirstRequestApi = false;
            // Here the token request sits upstream of function. When retryWhen resubscribes after
            // a TokenInvalidException, it first runs that upstream token chain again and then
            // calls function.
            mObservable = refreshTokenWhenTokenInvalid().flatMap(function);
        }

        // retryWhen hands the handler the stream of errors. Each item the returned source emits
        // resubscribes mObservable, while an error from that source ends the chain with that
        // error.
        return mObservable.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {

            // The flag belongs to this handler object, which is created once per invoke call. It
            // is therefore shared by every subscription to the returned Observable. Example: the
            // first TokenInvalidException sets it false and triggers a refresh; a second one is
            // passed on to the caller.
            private boolean canRetryRefreshToken = true;

            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                // Each error is judged on its own through flatMap, so the decision for one failure
                // does not depend on the others except through the flag.
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {

                    @Override
                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                        // An invalid token is refreshed once and the request retried; other errors pass through
                        if (throwable instanceof TokenInvalidException && canRetryRefreshToken) {
                            // Cleared before the refresh starts, so a retried request that fails
                            // for its token again cannot loop through endless refreshes.
                            canRetryRefreshToken = false;
                            // The refresh's token item is the signal to resubscribe. If the
                            // refresh fails after its own retries, that error ends retryWhen and
                            // reaches the subscriber in place of the original
                            // TokenInvalidException.
                            return refreshTokenWhenTokenInvalid();
                        }
                        // Any other error, or a second TokenInvalidException, ends the chain, and
                        // the subscriber's onError receives it unchanged.
                        return Observable.error(throwable);
                    }
                });
            }
        });
    }
}
