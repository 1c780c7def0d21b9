/*
 * Connects the SDK's public calls to the HTTP API, OSS image storage, the phone service and the
 * Bluetooth door service. Most public methods first call checkUserNotLogin, which rejects the call
 * when SipInfoManager holds no valid login. They then take an observable from
 * mHttpManager.getApi(), move it from IO to the main thread, pass it through an RxUtils
 * transformer and hand it to one of the inner subscriber classes, which forwards the outcome to
 * the caller's callback. Image work goes through getOssToken first: it queues callers behind one
 * in-flight token request and initialises OssServiceInstance before releasing them. ID card photos
 * are recognised with a blocking multipart POST, checked field by field and uploaded, and
 * authApplyIcard later compares what the user submits with cacheUserOCRData. Login, quit and
 * clearRequest share the actionToLogin flag, the tag map and the disposable list, so the order in
 * which they run decides which cached state survives.
 */
package com.jalnelix.sdk.core;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import com.jalnelix.sdk.Contants;
import com.jalnelix.sdk.JalneLixPhoneService;
import com.jalnelix.sdk.JalneLixSipRuntime;
import com.jalnelix.sdk.SDKConfigManager;
import com.jalnelix.sdk.SipInfoManager;
import com.jalnelix.sdk.TokenManager;
import com.jalnelix.sdk.TopicManager;
import com.jalnelix.sdk.UserInfoSettingManager;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.core.net.HttpManager;
import com.jalnelix.sdk.core.net.SslSocketFactoryUtil;
import com.jalnelix.sdk.core.net.body.JsonRequestBody;
import com.jalnelix.sdk.core.net.proxy.ApiProxyImpl;
import com.jalnelix.sdk.model.CallRecordInfo;
import com.jalnelix.sdk.model.CardType;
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
import com.jalnelix.sdk.modelv2.IDCardData;
import com.jalnelix.sdk.modelv2.KeyListInfo;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.modelv2.MobilePhoneInfo;
import com.jalnelix.sdk.modelv2.NoticeDetailData;
import com.jalnelix.sdk.modelv2.NoticeInfo;
import com.jalnelix.sdk.modelv2.OssTokenData;
import com.jalnelix.sdk.modelv2.OtherAuthApplicationDetail;
import com.jalnelix.sdk.modelv2.OtherAuthBindDetail;
import com.jalnelix.sdk.modelv2.OtherAuthCountInfo;
import com.jalnelix.sdk.modelv2.OtherAuthInfo;
import com.jalnelix.sdk.modelv2.OwnerRoom;
import com.jalnelix.sdk.modelv2.PageList;
import com.jalnelix.sdk.modelv2.PasswordOpenData;
import com.jalnelix.sdk.modelv2.ResultInfo;
import com.jalnelix.sdk.modelv2.Room;
import com.jalnelix.sdk.modelv2.RoomDisturbData;
import com.jalnelix.sdk.modelv2.RoomInfo;
import com.jalnelix.sdk.modelv2.SearchDepartment;
import com.jalnelix.sdk.modelv2.SearchDepartmentNew;
import com.jalnelix.sdk.modelv2.SearchRoom;
import com.jalnelix.sdk.modelv2.SyvoVoInfo;
import com.jalnelix.sdk.modelv2.SyvoVoRoom;
import com.jalnelix.sdk.modelv2.TokenInfoData;
import com.jalnelix.sdk.modelv2.TopicAndRoomList;
import com.jalnelix.sdk.modelv2.TotpPin;
import com.jalnelix.sdk.modelv2.UnitInfo;
import com.jalnelix.sdk.modelv2.UserFaceInfo;
import com.jalnelix.sdk.modelv2.UserRoom;
import com.jalnelix.sdk.modelv2.VisitorsInfo;

import logging.AppLog;

import oss.DownloadImageListener;
import oss.DownloadResult;
import oss.SdkManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import jc.ResultCallback;

import mc.TotpGenerator;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtils;
import util.RxUtils;
import util.ServiceUtils;

/**
 * Implements the SDK API. Each call checks login first, then builds a Rx pipeline and delivers the
 * result through a JalnelixAPICallBack, almost always on the main thread. Keyed requests are tracked
 * in mSampleSubscribers so that a newer request with the same tag cancels the older one. Every
 * NetSubscriber's Disposable goes into mSubscriptions so that clearRequest can dispose all of
 * them.
 */
class JalnelixAPIImpl implements IJalnelixAPIManagerV2 {
    /**
     * Upper bound on the comma-separated photo paths that publishMessage accepts; a fourth path
     * fails with code 1013 before any token request or upload starts.
     */
    private static final int MAX_UPLOAD_IMG_SIZE = 3;
    private static final String TAG = "Jalnelix";

    /**
     * Every request, the OCR and face URLs and the shared HTTP client in this class come from this
     * one HttpManager, which the constructor builds from the application object.
     */
    private HttpManager mHttpManager;
    /**
     * True while an OSS token request is running. getOssToken and its callbacks read and write it
     * under OSS_TOKEN_LOCK, and clearRequest resets it. Together with a non-empty
     * mGetOssTokenList, it lets later callers join the running request instead of starting another
     * one.
     */
    private volatile boolean inGetOssToken;
    /**
     * Callbacks waiting for the running OSS token request. notifyAllTokenCallback answers each of
     * them once and then empties the list, and getOssToken installs a fresh list each time it
     * starts a request.
     */
    private LinkedList<JalnelixAPICallBack> mGetOssTokenList;

    /**
     * Set when userLogin starts, and cleared when the login fails or when quit begins. quit's
     * success handler wipes the token, requests and caches only while this is false, so a login
     * started before the logout response arrives keeps the state it creates.
     */
    private boolean actionToLogin;
    /**
     * TOTP pins keyed by their secret key. createTotpPin creates the map on first use, and
     * clearTotpData empties it on login and logout.
     */
    private HashMap<String, TotpPin> mTotpList;
    /**
     * Filled by cacheOCRData with keys id_card_no, name and the front, back and group image object
     * keys. authApplyIcard checks the submitted values against it. A successful auth submit sets
     * it back to null.
     */
    private HashMap<String, String> cacheUserOCRData; // 缓存用户的身份证信息

    /**
     * Maps a request tag such as "userLogin", "getOssToken" or "idCardOcrfront" to its current
     * subscriber. addNetSubscriber cancels whatever held the tag before, and subscribers remove
     * their own tag when they finish, so at most one request per tag stays registered.
     */
    private final HashMap<String, NetworkSubscriber> mSampleSubscribers = new HashMap<>(10);
    /**
     * Disposables recorded by NetSubscriber.onSubscribe and removed on completion. The list is
     * synchronized so that these adds and removes do not interleave with the copy that
     * clearRequest takes.
     */
    private final List<Disposable> mSubscriptions = Collections.synchronizedList(new LinkedList<Disposable>());

    /**
     * Guards mGetOssTokenList and inGetOssToken in getOssToken, in its error handler and in
     * notifyOssTokenChangeAndInitOssSDK, whose token save runs on RxJava's single scheduler rather
     * than the main thread.
     */
    private static final Object OSS_TOKEN_LOCK = new Object();

    public JalnelixAPIImpl() {
        // The HttpManager is built from whatever JalnelixSDKManager.getApp() returns at the moment
        // this object is created.
        mHttpManager = new HttpManager(JalnelixSDKManager.getApp());
    }

    // 获取 Token 并且启动
    @Override
    public void startJalneLixEngine() {
        // With a valid token, no token request is made. Otherwise the engine starts only after
        // getAccessToken succeeds; a failure is only logged, so the phone service stays stopped
        // until the next call.
        if (TokenManager.getInstance().isTokenValid()) {
            startServiceByUser();
        } else {
            getAccessToken(new JalnelixAPICallBack<String>() {
                @Override
                public void onFailure(CustomerThrowable throwable) {
                    AppLog.e("---------startJalneLixEngine----------error.");
                }

                @Override
                public void onResponse(String result) {
                    startServiceByUser();
                }
            });
        }
    }

    /**
     * Starts the phone service for the stored user. checkSDKConfig is fired first without waiting
     * for it. When SipInfoManager has no valid login data, the stored nation code, phone and open
     * id are replayed through loadUserInfo, and the service starts only after that succeeds; a
     * failure is only logged.
     */
    private void startServiceByUser() {
        checkSDKConfig();
        if (!SipInfoManager.getInstance().isValid()) {
            loadUserInfo(UserInfoSettingManager.getInstance().getNationCode(),
                    UserInfoSettingManager.getInstance().getPhone(),
                    UserInfoSettingManager.getInstance().getOpenId(),
                    new JalnelixAPICallBack<String>() {
                        @Override
                        public void onFailure(CustomerThrowable throwable) {
                            AppLog.d(TAG, "reload user info failure");
                            AppLog.e("---------startServiceByUser----------error.");
                        }

                        @Override
                        public void onResponse(String result) {
                            AppLog.d(TAG, "reload user info success");
                            startJalnelixService();
                        }
                    });
        } else {
            startJalnelixService();
        }
    }

    /**
     * Wipes every per-user cache on login and on logout: user settings, SIP login data, SDK
     * config, TOTP pins, the token refresh timer, OSS token data and topics. The access token
     * itself is kept here; quit clears it separately through TokenManager before calling this.
     */
    private void clearCache() {
        UserInfoSettingManager.getInstance().clear();
        SipInfoManager.getInstance().clear();
        SDKConfigManager.getManager().clear();
        clearTotpData();
        TokenCheckTimer.getInstance().stop();
        SdkManager.getInstance().clear();
        TopicManager.clear();
    }

    private void clearTotpData() {
        if (mTotpList != null) {
            mTotpList.clear();
        }
    }

    /**
     * Fetches the SDK config only when none is saved and SDKConfigManager.doUpdate is not set, so
     * overlapping calls send a single request. onComplete and clearRequest reset the flag, which
     * allows a later fetch.
     */
    private void checkSDKConfig() {
        if (SDKConfigManager.getManager().getConfig() == null && !SDKConfigManager.doUpdate) {
            // The flag is raised before subscribing, so a second call made while this request runs
            // stops at the guard above.
            SDKConfigManager.doUpdate = true;
            final NetSubscriber<SDKConfig> sdkConfigNetSubscriber = new NetSubscriber<SDKConfig>() {
                @Override
                public void onError(CustomerThrowable throwable) {
                    AppLog.e(throwable.getMessage());
                }

                @Override
                public void onNext(SDKConfig config) {
                    SDKConfigManager.getManager().saveConfig(config);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    SDKConfigManager.doUpdate = false;
                    // The tag is removed only on completion, after the config has been saved in
                    // onNext.
                    mSampleSubscribers.remove("sdkConfig");
                }
            };
            addNetSubscriber(sdkConfigNetSubscriber, "sdkConfig");
            mHttpManager.getApi().getConfigInfo()
                    .compose(RxUtils.ioToMainTransformer())
                    .compose(RxUtils.responseTransformer())
                    .subscribe(sdkConfigNetSubscriber);
        }
    }

    /**
     * Logs in with a phone number and SMS code, in a fixed order. An empty nation code or phone
     * fails with 1009 through judeParamIsNull. Then all caches and pending requests are dropped
     * and the phone is saved. A fresh access token is fetched, and only then does the login
     * request run under the tag "userLogin".
     */
    @Override
    public void userLogin(final String nationCode, final String mobileNo, final String code, final JalnelixAPICallBack<String> callBack) {
        // 参数验证
        if (judeParamIsNull(nationCode, "nation_code is Empty", callBack)) {
            AppLog.d(TAG, "nation_code is Empty");
            return;
        }

        if (judeParamIsNull(mobileNo, "mobile_no is Empty", callBack)) {
            AppLog.d(TAG, "mobile_no is Empty");
            return;
        }

        // Raised before the cleanup, so that a quit whose response is still pending does not clear
        // the state this login is about to create.
        actionToLogin = true;
        // 登录的时候清理缓存 和 请求
        clearCache();
        // Earlier streams are disposed, so their callbacks no longer fire. Queued OSS token
        // callers are the exception: clearRequest fails them with 40426.
        clearRequest();

        // 保存用户的信息
        UserInfoSettingManager.getInstance().saveUserInfo(nationCode, mobileNo, null);
        // The phone and nation code were saved above with a null open id; startServiceByUser later
        // reads these values back to rebuild the login when the SIP data is gone.
        final NetSubscriber<LoginInfo> netSubscriber = new NetSubscriber<LoginInfo>() {
            @Override
            public void onError(CustomerThrowable throwable) {
                AppLog.d(TAG, "userLogin info failure");
                callBack.onFailure(throwable);
                // Only the failure path resets the flag. After a successful login it stays true
                // until quit runs.
                actionToLogin = false;
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                // The login data is stored first, because checkUserNotLogin and the OCR request
                // both read from SipInfoManager.
                saveInitInfo(loginInfo);
                // The OSS token fetch that follows passes reload as true: callers still waiting on
                // an older token request fail with 1012, and a new token is fetched. Its own
                // callback ignores the outcome.
                AppLog.d(TAG, "userLogin info success：" + loginInfo.toString());

                // 获取 OSS token
                getOssToken(new JalnelixAPICallBack<OssTokenData>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                    }

                    @Override
                    public void onResponse(OssTokenData data) {
                    }
                }, true);

                // Fetched again because clearCache, earlier in userLogin, dropped the saved
                // config.
                checkSDKConfig();
                // The caller hears success before the OSS token and config requests finish, so an
                // image call made right away may queue behind the token request.
                callBack.onResponse("success");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mSampleSubscribers.remove("userLogin");
            }
        };

        //获取token
        getAccessToken(new JalnelixAPICallBack<String>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(String result) {
                // The login request is registered and sent only from this token callback. If the
                // token request fails, the caller gets that error and the login request never
                // starts.
                addNetSubscriber(netSubscriber, "userLogin");
                mHttpManager.getApi().userLogin(nationCode, mobileNo, code)
                    .compose(RxUtils.ioToMainTransformer())
                    .compose(RxUtils.responseTransformer())
                    .subscribe(netSubscriber);
            }
        });
    }

    private void saveInitInfo(LoginInfo loginInfo) {
        SipInfoManager.getInstance().save(loginInfo);
    }

    /**
     * Starts the service only when JalneLixPhoneService reports it is not ready, so repeated
     * engine starts do not start it twice.
     */
    private void startJalnelixService() {
        AppLog.i(String.format("-----startJalnelixService---------%b ", JalneLixPhoneService.isReady()));
        if (!JalneLixPhoneService.isReady()) {
            JalneLixPhoneService.startService(JalnelixSDKManager.getApp());
        }
    }

    /**
     * Returns true when SipInfoManager holds no valid login. The 1019 failure is posted with
     * scheduleDirect instead of being called inline, so the callback runs after the public method
     * has returned, even on the main thread. A null callback just makes the public method return
     * without any report.
     */
    private boolean checkUserNotLogin(final JalnelixAPICallBack callBack) {
        if (!SipInfoManager.getInstance().isValid()) {
            if (callBack != null) {
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(new CustomerThrowable(1019, "SDK未登陆"));
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * 查询房间开门密码操作历史
     *
     * @param roomId roomId
     */
    @Override
    public void getPasswordOpenHistory(String roomId, JalnelixAPICallBack<PageList<PasswordOpenInfo>> callBack) {
        // Each public method guarded this way returns at once when the check reports true, and the
        // 1019 failure reaches its callback later on the main thread.
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<PasswordOpenInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);
        // After pageListTransformer the stream carries PageList<PasswordOpenInfo>, and
        // OriginalBackNetSubscriber forwards that value unchanged.
        mHttpManager.getApi().getPasswordOpenHistory(roomId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);

    }

    /**
     * 房间开门密码操作详情
     *
     * @param roomId roomId
     * @param openId openId
     */
    @Override
    public void getPasswordOpenDetail(String roomId, String openId, JalnelixAPICallBack<PasswordOpenDetailData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PasswordOpenDetailData> subscriber =
                new OriginalBackNetSubscriber<>(callBack);

        // Both ids are sent as given, with no empty check; responseTransformer yields the
        // PasswordOpenDetailData that reaches the callback.
        mHttpManager.getApi().getPasswordOpenDetail(roomId, openId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }


    /**
     * 密码开门
     *
     * @param roomId roomId
     * @param content json “content” 数据
     */
    @Override
    public void passwordOpen(String roomId, JSONObject content, JalnelixAPICallBack<PasswordOpenData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PasswordOpenData> subscriber =
                new OriginalBackNetSubscriber<>(callBack);

        // The body is a JSON object with roomId and the caller's content object nested as a JSON
        // value, not as an escaped string.
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The JSON text goes out through JsonRequestBody, and responseTransformer yields the
        // PasswordOpenData for the callback.
        mHttpManager.getApi().passwordOpen(new JsonRequestBody(params.toString()))
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    /**
     * 应用开门
     *
     * @param roomId      房间id
     * @param doorId      门锁id
     * @param openType    开门方式类型
     * @param doorOrderId 开门指令
     * @param content     json “content” 数据
     * @param callBack    callBack
     */
    @Override
    public void appOpen(String roomId, String doorId, int openType, String doorOrderId, JSONObject content, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<String> subscriber = new OriginalBackNetSubscriber<>(callBack);
        // All five fields go into one JSON body. openType is sent as a JSON number and content as
        // a nested object.
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("doorId", doorId);
            params.put("openType", openType);
            params.put("doorOrderId", doorOrderId);
            params.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mHttpManager.getApi().appOpen(new JsonRequestBody(params.toString()))
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);

    }

    /**
     * @param transactionId 开门请求id，以 "tid" 提交
     */
    @Override
    public void appOpenWithTransactionId(String roomId, String doorId, int openType, String doorOrderId, String transactionId, JSONObject content, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        OriginalBackNetSubscriber<String> subscriber = new OriginalBackNetSubscriber<>(callBack);
        JSONObject params = new JSONObject();
        try {
            params.put("roomId", roomId);
            params.put("doorId", doorId);
            params.put("openType", openType);
            params.put("doorOrderId", doorOrderId);
            // The transaction id is the only extra field compared with appOpen, and it is sent
            // under the key "tid" to a separate endpoint.
            params.put("tid", transactionId);
            params.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mHttpManager.getApi().appOpenWithTransactionId(new JsonRequestBody(params.toString()))
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);

    }

    /**
     * 获取今天文件夹路径
     *
     * @return yyyyMMdd/
     */
    private String getDataYYMMDD() {
        // Builds the date folder from the local calendar. Calendar.MONTH is zero-based, hence the
        // +1. Month 3 and day 7 are padded to "03" and "07", while a two-digit day such as 15 is
        // used as is, so the result is the four year digits followed by "0307/".
        final Calendar calendar = Calendar.getInstance();

        final int moth = calendar.get(Calendar.MONTH) + 1;
        final String mothString = moth < 10 ? "0" + moth : moth + "";
        final String dayOfmoth = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : calendar.get(Calendar.DAY_OF_MONTH) + "";

        return String.valueOf(calendar.get(Calendar.YEAR)) + mothString + dayOfmoth + "/";
    }

    /**
     * 获取唯一文件名
     *
     * @return 文件名
     */
    final String getUniqueObjctName() {
        // Random UUID text plus the current thread's CPU time in milliseconds, with dashes
        // removed, placed under the date folder and ending in .jpg. Callers put SdkManager's
        // object key prefix in front of it.
        final String headName = UUID.randomUUID().toString() + SystemClock.currentThreadTimeMillis();
        new Random(SystemClock.currentThreadTimeMillis()).nextInt(5);
        final String result = getDataYYMMDD() + headName.replace("-", "") + ".jpg";
        return result;
    }

    /**
     * Hands the caller an OSS token, with at most one fetch at a time. A token SdkManager still
     * considers valid is returned at once, and any callbacks left in the queue get it too.
     * Otherwise the caller either joins the running request or starts a new one; all queued
     * callbacks are answered together after the token is saved and OssServiceInstance is
     * initialised. With reload true, everyone already queued fails with 1012 first.
     */
    public void getOssToken(final JalnelixAPICallBack<OssTokenData> callBack, final boolean reload) {
        synchronized (OSS_TOKEN_LOCK) {
            if (SdkManager.getInstance().hasValidToken()) {
                // 检查返回 token 有效性
                callBack.onResponse(SdkManager.getInstance().getTokenData());
                // 加载队列中仍有未回调的请求时，一并回调
                if (mGetOssTokenList != null && !mGetOssTokenList.isEmpty()){
                    // These callbacks run while OSS_TOKEN_LOCK is held, so a callback must not
                    // wait on another thread that needs the same lock.
                    notifyAllTokenCallback(SdkManager.getInstance().getTokenData(), null, mGetOssTokenList);
                }
                return;
            }
            // 正在获取 token 中，不需要重复加载
            LinkedList<JalnelixAPICallBack> list = mGetOssTokenList;
            // The local list keeps the old queue even after the field is set to null.
            // notifyAllTokenCallback empties that queue, which makes the join test below fail and
            // forces a new request.
            if (reload) {
                // 重新加载时通知其他等待的请求失败，并清空请求列表
                notifyAllTokenCallback(null, new CustomerThrowable(1012, "正在初始化SDK"), list);
                mGetOssTokenList = null;
            }

            // Joining needs all three conditions: a queue exists, it still has waiters, and a
            // request is in flight. Example: caller A starts a request, giving queue [A] and the
            // flag true. Caller B arrives before the reply and is appended, giving [A, B], and a
            // single notifyAllTokenCallback answers both.
            if (list != null && !list.isEmpty() && inGetOssToken) {
                list.add(callBack);
                return;
            }

            // 正在获取 token
            mGetOssTokenList = new LinkedList<>();
            mGetOssTokenList.add(callBack);
            inGetOssToken = true;
        }

        final NetSubscriber<OssTokenData> ossTokenSubscriber = new NetSubscriber<OssTokenData>() {
            @Override
            public void onError(CustomerThrowable throwable) {
                AppLog.d(TAG, "load oss token error");
                // The queue is read from the field at error time, so every caller that joined
                // while the request ran is failed with the same throwable.
                synchronized (OSS_TOKEN_LOCK) {
                    // 失败通知请求
                    notifyAllTokenCallback(null, throwable, mGetOssTokenList);
                    inGetOssToken = false;
                    mSampleSubscribers.remove("getOssToken");
                }
            }

            @Override
            public void onNext(OssTokenData data) {
                AppLog.d(TAG, "load oss token success .");
                notifyOssTokenChangeAndInitOssSDK(data);
            }
        };
        // Under this tag, a newer token request, such as one started with reload, cancels this one
        // through addNetSubscriber.
        addNetSubscriber(ossTokenSubscriber, "getOssToken");
        this.mHttpManager.getApi().getOssToken(null)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(ossTokenSubscriber);
    }

    /**
     * Saves the token and initialises OssServiceInstance on RxJava's single-thread scheduler, then
     * answers the queued callbacks on the main thread. Waiters are released only after init has
     * returned, so an upload started from their callbacks finds the service set up.
     */
    private void notifyOssTokenChangeAndInitOssSDK(OssTokenData data) {
        Single.just(data).subscribeOn(Schedulers.single())
                .doOnSuccess(new Consumer<OssTokenData>() {
                    @Override
                    public void accept(OssTokenData data) throws Exception {
                        // 与 getOssToken 共用同一把锁
                        synchronized (OSS_TOKEN_LOCK) {
                            AppLog.d(TAG, "load oss token (before OssServiceInstance.init()");
                            // 保存 token 并初始化 OSS 服务
                            SdkManager.getInstance().setTokenData(data);
                            // setTokenData and init run under the same lock that getOssToken
                            // takes. A concurrent getOssToken therefore either sees no valid token
                            // and queues, or sees the token only after init has returned.
                            OssServiceInstance.init(JalnelixSDKManager.getApp());
                            AppLog.d(TAG, "load oss token (after OssServiceInstance.init()");
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OssTokenData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(OssTokenData data) {
                        // The waiters are answered first; only then is the flag cleared, which
                        // allows a new fetch, and the tag removed.
                        synchronized (OSS_TOKEN_LOCK) {
                            // 成功通知请求
                            notifyAllTokenCallback(data, null, mGetOssTokenList);
                            // 表示可以再次拉取 token
                            inGetOssToken = false;
                            mSampleSubscribers.remove("getOssToken");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in the save or init step reaches every waiter as code 1000
                        // wrapping the original exception.
                        synchronized (OSS_TOKEN_LOCK) {
                            // 失败通知请求
                            notifyAllTokenCallback(null, new CustomerThrowable(e, 1000), mGetOssTokenList);
                            // 表示可以再次拉取 token
                            inGetOssToken = false;
                            mSampleSubscribers.remove("getOssToken");
                        }
                    }
                });
    }

    /**
     * Answers every callback in list with data when data is non-null, otherwise with throwable,
     * and answers none when both are null. It synchronizes on this object, not on OSS_TOKEN_LOCK.
     * If a callback throws, the exception is printed and the remaining callbacks are skipped, but
     * the finally block still empties the list, so nobody is answered twice.
     */
    public synchronized void notifyAllTokenCallback(OssTokenData data, CustomerThrowable throwable, List<JalnelixAPICallBack> list) {
        if (list == null) {
            return;
        }
        try {
            if (data != null) {
                for (JalnelixAPICallBack ossBack : list) {
                    ossBack.onResponse(data);
                }
            } else if (throwable != null) {
                for (JalnelixAPICallBack ossBack : list) {
                    ossBack.onFailure(throwable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            list.clear();
        }
    }

    /**
     * 获取 OSS 图片的完整url
     *
     * @param imgName 图片名称
     * @return 完整的路径
     */
    public static String buildFullImageUrl(String imgName) {
        // Joins the https scheme, SdkManager's bucket name, a dot, the endpoint, a slash and the
        // object name into one address string.
        return "https://" + SdkManager.getInstance().getBucketName() + "." + SdkManager.getInstance().getEndpoint() + "/" + imgName;
    }

    /**
     * Downloads by object key once an OSS token is available; no login check is made here.
     * MainThreadDownloadImageListener delivers the bitmap or the error on the main thread.
     */
    @Override
    public void downloadImage(final String objId, final JalnelixAPICallBack<Bitmap> callBack) {
        getOssToken(new JalnelixAPICallBack<OssTokenData>() {
            @Override
            public void onResponse(OssTokenData data) {
                OssServiceInstance.getInstance().downloadImg(objId, new MainThreadDownloadImageListener(callBack));
            }

            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }
        }, false);
    }

    /**
     * Same flow as the two-argument form; width and height are passed on to OssServiceInstance's
     * download.
     */
    @Override
    public void downloadImage(final String objId, final int width, final int height, final JalnelixAPICallBack<Bitmap> callBack) {
        getOssToken(new JalnelixAPICallBack<OssTokenData>() {
            @Override
            public void onResponse(OssTokenData data) {
                OssServiceInstance.getInstance()
                        .downloadImg(objId, width, height, new MainThreadDownloadImageListener(callBack));
            }

            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }
        }, false);
    }

    /**
     * 获取Token
     *
     * @param callBack callBack
     */
    public void getAccessToken(final JalnelixAPICallBack<String> callBack) {
        // Requests an access token with the app id, app secret and package name. Because of the
        // tag "getAccessToken", a second call cancels a request that is still pending.
        ApiProxyImpl.sFirstRequestApi = false;
        final NetSubscriber<TokenInfoData> netSubscriber = new NetSubscriber<TokenInfoData>() {
            @Override
            public void onError(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onNext(TokenInfoData tokenInfoData) {
                // A reply whose expiresIn is 0 is not stored and does not start the timer, so the
                // previous token stays in place. The caller still hears "success" in that case.
                if (tokenInfoData != null && tokenInfoData.getExpiresIn() != 0) {
                    TokenManager.getInstance().saveToken(tokenInfoData);
                    // The refresh timer is started with the raw expiresIn value from the reply.
                    TokenCheckTimer.getInstance().start(tokenInfoData.getExpiresIn());
                    AppLog.d(TAG, "refresh token success");
                }
                callBack.onResponse("success");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mSampleSubscribers.remove("getAccessToken");
            }
        };

        addNetSubscriber(netSubscriber, "getAccessToken");
        mHttpManager.getApi().getAccessToken(JalnelixSDKManager.getAppId(), JalnelixSDKManager.getAppSecret(), Contants.getPackageName())
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(netSubscriber);
    }

    /**
     * 门锁修改别名
     *
     * @param doorId   doorId
     * @param doorName doorName
     */
    @Override
    public void doorsAlias(final String doorId, final String doorName, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        final SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        // No response transformer is used here. SuccessStringResponseNetSubscriber inspects the
        // raw DDHttpResponse and reports "success" only when isSuccess holds; otherwise it reports
        // a CustomerThrowable with the server code and message.
        this.mHttpManager.getApi().doorsAlias(doorId, doorName)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);

    }

    /**
     * 房间是否有操作权限
     *
     * @param mobileNo   mobileNo
     * @param nationCode nationCode
     * @param roomId     roomId
     */
    @Override
    public void checkMobileNoHasRoomAuth(final String mobileNo, final String nationCode, final String roomId, final JalnelixAPICallBack<Boolean> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        // Maps the reply to a Boolean. A successful response gives true, and server code 40018
        // gives false, whether it arrives in the response body or as the code of a
        // CustomerThrowable from the stream. Any other code fails the callback with that code and
        // the server message.
        this.mHttpManager.getApi().checkMobileNoHasRoomAuth(mobileNo, nationCode, roomId)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new NetSubscriber<DDHttpResponse>() {

                    @Override
                    public void onNext(DDHttpResponse response) {
                        if (response.isSuccess()) {
                            callBack.onResponse(true);
                        } else if (40018 == response.getCode()) {
                            callBack.onResponse(false);
                        } else {
                            int code = 1000;
                            try {
                                code = response.getCode();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            callBack.onFailure(new CustomerThrowable(null, code, response.getMsg()));
                        }
                    }

                    @Override
                    public void onError(CustomerThrowable throwable) {
                        if (throwable.getCode() == 40018) {
                            callBack.onResponse(false);
                        } else {
                            callBack.onFailure(throwable);
                        }
                    }
                });
    }

    /**
     * 获取开门权限设置
     *
     * @param roomId roomId
     */
    @Override
    public void getPermissionData(String roomId, JalnelixAPICallBack<OpenDoorPermissionData> callBack) {
        OriginalBackNetSubscriber<OpenDoorPermissionData> subscriber = new OriginalBackNetSubscriber<>(callBack);
        mHttpManager.getApi().getPermissionSettings(roomId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    /**
     * Returns true and fails the callback with 1009 when param is null or empty. With a null
     * callback it throws a RuntimeException carrying the message instead, so the caller never
     * continues with the bad input.
     */
    private boolean judeParamIsNull(String param, String message, JalnelixAPICallBack callBack) {
        if (TextUtils.isEmpty(param)) {
            if (callBack == null) {// 回调为null时直接抛出异常
                throw new RuntimeException(message);
            }
            callBack.onFailure(new CustomerThrowable(1009, message));
            return true;
        }
        return false;
    }

    @Override
    public void getCallNotification(JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        // Like doorsAlias, the raw response goes to SuccessStringResponseNetSubscriber without a
        // transformer, so a failure the server reports in a normal reply still reaches onFailure
        // with its own code.
        this.mHttpManager.getApi().getCallNotification()
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }


    /**
     * 拒绝授权
     *
     * @param roomId   roomId
     * @param authId   authId
     * @param callBack callBack
     */
    @Override
    public void otherAuthReject(String roomId, String authId, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        OriginalBackNetSubscriber<String> subscriber = new OriginalBackNetSubscriber<>(callBack);
        this.mHttpManager.getApi().otherAuthReject(roomId, authId).compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);
    }

    /**
     * 授权管理删除授权
     *
     * @param authId 授权id
     */
    @Override
    public void otherAuthRemove(String authId, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<String> subscriber = new OriginalBackNetSubscriber<>(callBack);
        this.mHttpManager.getApi().otherAuthRemove(authId).compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);
    }

    /**
     * 用户更新自己添加的授权人
     *
     * @param authId id
     * @param status 状态
     * @param remark 授权描述
     * @param extra  额外描叙
     */
    @Override
    public void otherAuthUpdate(String authId, int status, String remark, String extra, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<String> subscriber = new OriginalBackNetSubscriber<>(callBack);
        // status, remark and extra are passed on as given; null strings are not filtered here.
        this.mHttpManager.getApi().otherAuthUpdate(authId, status, remark, extra)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);

    }

    /**
     * 审批授权人申请
     *
     * @param authId id
     * @param status 状态
     * @param remark 授权描述
     * @param extra  额外描叙
     */
    @Override
    public void otherAuthApprove(String authId, int status, String remark, String extra, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<String> subscriber = new OriginalBackNetSubscriber<>(callBack);
        this.mHttpManager.getApi().otherAuthApprove(authId, status, remark, extra)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);
    }

    /**
     * 添加授权人申请
     *
     * @param roomNumberId 房屋id
     * @param authType     授权人类型
     * @param nationCode   授权人手机号前缀
     * @param mobileNo     授权人手机号
     * @param userName     授权人姓名，同时作为 trueName 提交
     * @param idCardNo     授权人身份证号码
     * @param gender       性别
     * @param nation       民族
     * @param birthday     生日
     * @param address      地址
     * @param validity     有效期限
     * @param issuedBy     发证机关
     * @param timeValid    有效时间
     * @param appBeginTime 有效时间的开始时间
     * @param appEndTime   有效时间的截止时间
     * @param faceimgUrl   人脸照片
     */
    @Override
    public void submitOtherAuth(String roomNumberId, int authType, String nationCode, String mobileNo, String userName, String idCardNo, String gender, String nation, String birthday, String address, String validity, String issuedBy, int timeValid, String appBeginTime, String appEndTime, String faceimgUrl, String faceppDetectResult, int syncFace, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        // NoEmptyHashMap ignores null values, so an optional field left null is absent from the
        // request instead of being sent empty. The int fields are boxed and always kept.
        HashMap<String, Object> params = new NoEmptyHashMap();
        params.put("roomNumberId", roomNumberId);
        params.put("authType", authType);
        params.put("nationCode", nationCode);
        params.put("mobileNo", mobileNo);
        params.put("userName", userName);
        // The same userName value is sent twice, under both userName and trueName.
        params.put("trueName", userName);
        params.put("idCardNo", idCardNo);
        params.put("gender", gender);
        params.put("nation", nation);
        params.put("birthday", birthday);
        params.put("address", address);
        params.put("validity", validity);
        params.put("issuedBy", issuedBy);
        params.put("appBeginTime", appBeginTime);
        params.put("appEndTime", appEndTime);
        params.put("timeValid", timeValid);
        params.put("faceimgUrl", faceimgUrl);
        params.put("faceppDetectResult", faceppDetectResult);
        params.put("syncFace", syncFace);

        OriginalBackNetSubscriber<String> subscriber = new OriginalBackNetSubscriber<>(callBack);
        // The request is built from the filtered map; successTransformer reduces the reply to the
        // String that OriginalBackNetSubscriber forwards.
        this.mHttpManager.getApi().commitOtherAuth(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);
    }

    /**
     * 根据类型获取授权人详情
     */
    @Override
    public void getOtherAuthDetailBinding(String type, JalnelixAPICallBack<OtherAuthBindDetail> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        OriginalBackNetSubscriber<OtherAuthBindDetail> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getOtherAuthDetailBinding(type)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getOtherAuthDetailUsa(String type, JalnelixAPICallBack<OtherAuthApplicationDetail> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<OtherAuthApplicationDetail> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getOtherAuthDetailUsa(type)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    /**
     * 授权人授权列表
     *
     * @param roomId 房间id
     * @param type   授权类型
     */
    @Override
    public void getOtherAuthList(String roomId, String type, JalnelixAPICallBack<PageList<OtherAuthInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<OtherAuthInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The two trailing arguments are always passed as null.
        this.mHttpManager.getApi().getOtherAuthList(roomId, type, null, null)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);

    }

    /**
     * 授权总数获取接口
     *
     * @param roomId 房间id
     */
    @Override
    public void getOtherAuthTotal(int roomId, JalnelixAPICallBack<OtherAuthCountInfo> callBack) {

        if (checkUserNotLogin(callBack)) {
            return;
        }


        final OriginalBackNetSubscriber<OtherAuthCountInfo> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The room id is an int in this call, unlike the String room ids used elsewhere.
        this.mHttpManager.getApi().getOtherAuthTotal(roomId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    /**
     * Recognises an ID card photo and uploads it to OSS, delivering IDCardData with its object key
     * and full URL. A group photo skips recognition and is uploaded as is, with only its side set.
     * Front and back photos pass through syncOCRIdentityImage, readIDCardFromJSONString and
     * upIDCardImage, all on IO threads. Each side has its own tag, so a new request for one side
     * replaces only an older request for that same side.
     */
    @Override
    public void idCardOCR(final String cardPath, final CardType cardType, JalnelixAPICallBack<IDCardData> callBack) {

        if (checkUserNotLogin(callBack)) {
            return;
        }

        // Null arguments throw NullPointerException with these messages. With a null callback and
        // no login, the method has already returned silently at the check above.
        ObjectHelper.requireNonNull(cardType, "type is null");
        ObjectHelper.requireNonNull(cardPath, "card file path is null");
        ObjectHelper.requireNonNull(callBack, "callBack is null");

        // Example: CardType.front gives the tag "idCardOcrfront", so front, back and group
        // requests never replace each other.
        String tag = "idCardOcr" + cardType.name();
        AppLog.w(TAG, String.format("idCardOCR: tag[%s] ", tag));
        UploadImageNetSubscriber subscriber = new UploadImageNetSubscriber(callBack, this, tag);

        if (cardType == CardType.group) {
            // group 图片直接上传 OSS，不做 OCR
            IDCardData data = new IDCardData();
            data.setSide(cardType.name());
            // The group image skips recognition, so the emitted IDCardData carries only the side,
            // object key and full URL, with none of the card's fields.
            upIDCardImage(cardPath, data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            // fromCallable runs the blocking OCR POST on an IO thread. An empty reply, or data
            // that fails the field checks, becomes error 1017 in the flatMap below.
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return syncOCRIdentityImage(cardPath);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<String, ObservableSource<IDCardData>>() {
                        @Override
                        public ObservableSource<IDCardData> apply(String jsonString) throws Exception {
                            // 解析 身份证数据
                            if (!TextUtils.isEmpty(jsonString)) {
                                IDCardData data = readIDCardFromJSONString(jsonString, cardType);
                                if (data != null) {
                                    return Observable.just(data);
                                }
                            }
                            return Observable.error(new CustomerThrowable(1017, "身份证照片识别失败"));
                        }
                    }).flatMap(new Function<IDCardData, ObservableSource<IDCardData>>() {
                @Override
                public ObservableSource<IDCardData> apply(IDCardData data) throws Exception {
                    // 上传 图片
                    return upIDCardImage(cardPath, data);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }

        // Registration happens after subscribing. The older subscriber for the same side first
        // loses its callback, so its late result or error is dropped; addNetSubscriber then
        // cancels it and stores the new one.
        if (mSampleSubscribers.containsKey(tag)) {
            NetworkSubscriber netSubscriber = mSampleSubscribers.get(tag);
            if (netSubscriber != null && netSubscriber instanceof UploadImageNetSubscriber) {
                ((UploadImageNetSubscriber) netSubscriber).setCallBack(null);
            }
        }
        addNetSubscriber(subscriber, tag);
    }

    /**
     * Cancels and removes whichever subscriber holds tag before storing the new one, so only the
     * newest request for each tag stays registered.
     */
    private void addNetSubscriber(NetworkSubscriber subscriber, String tag) {
        if (mSampleSubscribers != null && mSampleSubscribers.containsKey(tag)) {
            (mSampleSubscribers.get(tag)).cancel();
            mSampleSubscribers.remove(tag);
        }
        mSampleSubscribers.put(tag, subscriber);
    }

    /**
     * The returned observable is cold: nothing is uploaded until it is subscribed, and then
     * UpIDCardImageOnSubscribe fetches an OSS token and uploads the file.
     */
    public Observable<IDCardData> upIDCardImage(final String cardPath, final IDCardData data) {
        AppLog.d(TAG, "uploadFile: filepath = " + cardPath);
        Observable<IDCardData> uploadObservable = Observable.create(new UpIDCardImageOnSubscribe(this, cardPath, data));
        return uploadObservable;
    }

    /**
     * On subscribe: fetches an OSS token and names the object with the key prefix plus a unique
     * name. It stores that key on data, uploads the file through realUploadImage, and emits data
     * once, with the full URL, through the outer emitter. Upload failures and token failures both
     * reach the outer emitter as errors.
     */
    public static class UpIDCardImageOnSubscribe implements ObservableOnSubscribe<IDCardData> {
        private JalnelixAPIImpl api;
        private IDCardData data;
        private String cardPath;

        UpIDCardImageOnSubscribe(JalnelixAPIImpl api, String cardPath, IDCardData data) {
            this.api = api;
            this.cardPath = cardPath;
            this.data = data;
        }

        @Override
        public void subscribe(final ObservableEmitter<IDCardData> emitter) throws Exception {
            // A subscriber already disposed when subscription starts gets nothing, not even an
            // error.
            if (emitter.isDisposed()) {
                return;
            }

            api.getOssToken(new JalnelixAPICallBack<OssTokenData>() {
                @Override
                public void onResponse(OssTokenData result) {
                    // The object key is set on data before the upload starts, so the emitted
                    // IDCardData carries the same key that cacheOCRData later stores for this
                    // side.
                    String imgOssName = SdkManager.getInstance().getObjectKeyPrefix() + api.getUniqueObjctName();
                    data.setImageObjectKey(imgOssName);
                    api.realUploadImage(imgOssName, cardPath, new ObservableEmitter<String>() {
                        @Override
                        public void setDisposable(final Disposable d) {
                            emitter.setDisposable(d);
                        }

                        @Override
                        public void setCancellable(Cancellable c) {
                            emitter.setCancellable(c);
                        }

                        @Override
                        public boolean isDisposed() {
                            return false;
                        }

                        @Override
                        public ObservableEmitter<String> serialize() {
                            return null;
                        }

                        @Override
                        public boolean tryOnError(Throwable t) {
                            return false;
                        }

                        @Override
                        public void onNext(String fullUrl) {
                            data.setFullImageUrl(fullUrl);
                            emitter.onNext(data);
                        }

                        @Override
                        public void onError(Throwable error) {
                            emitter.onError(error);
                        }

                        @Override
                        public void onComplete() {
                            // ignored
                        }
                    });
                }

                @Override
                public void onFailure(CustomerThrowable throwable) {
                    emitter.onError(throwable);
                }
            }, false);
        }
    }

    /// 当主动取消的时候，需要清除
    @Override
    public void clearRequest() {
        // A copy is iterated so that entries leaving mSubscriptions while streams are disposed
        // cannot disturb the loop.
        List<Disposable> list = new ArrayList<>(mSubscriptions);
        // Tags are forgotten without calling cancel on their subscribers. Only streams whose
        // disposables NetSubscriber recorded are disposed below.
        mSampleSubscribers.clear();
        for (int i = 0; i < list.size(); i++) {
            Disposable disposable = list.get(i);
            if (disposable != null) {
                disposable.dispose();
            }
        }
        list.clear();

        // 清理Oss token 请求
        if (mGetOssTokenList != null) {
            // Queued OSS token callers fail with 40426 and the queue is emptied. Both in-flight
            // flags are then reset, so the next token or config request starts fresh.
            notifyAllTokenCallback(null, new CustomerThrowable(40426, "clearRequest"), mGetOssTokenList);
        }
        inGetOssToken = false;
        SDKConfigManager.doUpdate = false;
    }

    // 同步方法
    private String syncOCRIdentityImage(final String cardPath) throws Exception {
        // Posts the photo as multipart form data to the OCR URL and returns the raw JSON body. The
        // form holds the key and secret from the login's SDK info, legality set to 1 and the image
        // file, and the login token goes in a header. Missing SDK info, a missing file or a
        // directory path raises CustomerThrowable 1012 before any network call. Each call builds
        // its own OkHttpClient with 30-second connect, read and write timeouts.
        final File file = new File(cardPath);

        // 判断图片文件是否有效
        LoginInfo.SipInfoData sipData = SipInfoManager.getInstance().getLoginInfo().getSdkInfo();
        if (sipData == null) {
            throw new CustomerThrowable(1012, "SDK未初始化");
        }

        if (!file.exists() || file.isDirectory()) {
            throw new CustomerThrowable(1012, "图片文件未找到");
        }

        TokenInfoData token = TokenManager.getInstance().getToken();
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单方式
                .addFormDataPart("api_key", sipData.getIdCardApiKey())
                .addFormDataPart("api_secret", sipData.getIdCardApiSecret())
                .addFormDataPart("legality", String.valueOf(1))
                .addFormDataPart("image_file", file.getName(), fileRequestBody)
                .build();
        Request request = new Request.Builder().url(mHttpManager.getDoorOcrUrl())//请求的url
                .post(body)
                .addHeader("token", token == null ? "" : token.getToken())
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(SslSocketFactoryUtil.createSSLSocketFactory())
                .build();//创建OkHttpClient对象。

        String jsonResult = "";
        try {
            // execute blocks until the reply arrives, which is why both callers run this method
            // through fromCallable on an IO scheduler.
            Response response = okHttpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                jsonResult = response.body().string();
            } else {
                if (response != null) {
                    ResponseBody errorBody = response.body();
                    String errorMsg = CommonUtils.getString(CommonUtils.parseJson(errorBody != null ? errorBody.string() : null), "error_message");
                    Log.e(TAG, "handleFaceResponse error : " + errorMsg);
                    if (errorMsg != null && errorMsg.startsWith("AUTHORIZATION_ERROR")) {
                        throw new CustomerThrowable(1018,
                                "证件识别失败，请联系客服");
                    } else {
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = "无效的图片 " + response.code();
                        }
                        throw new CustomerThrowable(response.code(), errorMsg);
                    }
                }
            }
        } catch (Throwable e) {
            // 异常被忽略，返回空结果
        }
        // An empty string means no usable result; idCardOCR and idCardOCROnly both turn it into
        // error 1017.
        return jsonResult;
    }

    // 解析Json 成为 数据
    public IDCardData readIDCardFromJSONString(String json, CardType cardType) throws Exception {
        // Parses the first element of "cards" into IDCardData with Gson. It returns the data only
        // when its side equals cardType's name, ignoring case, and the fields required for that
        // side are filled; otherwise it returns null. A body without a "cards" array throws
        // JSONException, which reaches the caller as that exception rather than as 1017.
        Log.d(TAG, "readIDCardFromJSONString: " + json);
        JSONObject jsonObj = new JSONObject(json);
        JSONArray cards = jsonObj.getJSONArray("cards");
        if (cards != null && cards.length() > 0) {
            JSONObject card = cards.getJSONObject(0);
            IDCardData data = CommonUtils.gson().fromJson(card.toString(), IDCardData.class);
            boolean success = false;
            if (data != null) {
                if (!TextUtils.isEmpty(data.getSide()) && data.getSide().equalsIgnoreCase(cardType.name())) {
                    if (cardType == CardType.back) {
                        success = !TextUtils.isEmpty(data.getIssuedBy())
                                && !TextUtils.isEmpty(data.getValidDate());
                    } else {
                        // For a front card, six fields must be non-empty, the number must be
                        // exactly 18 characters long and the name at least 2. Example: all six
                        // fields set but a 17-character number, or a one-character name, gives
                        // null, and the caller reports 1017. A back card needs only issuedBy and
                        // validDate.
                        success = !TextUtils.isEmpty(data.getName())
                                && !TextUtils.isEmpty(data.getIdCardNumber())
                                && !TextUtils.isEmpty(data.getGender())
                                && !TextUtils.isEmpty(data.getBirthday())
                                && !TextUtils.isEmpty(data.getRace())
                                && !TextUtils.isEmpty(data.getAddress())
                                && ((data.getIdCardNumber().length() == 18)
                                && (data.getName().length() >= 2));
                    }
                }
            }
            if (success) {
                return data;
            }
        }
        return null;
    }

    // 上传图片到 OSS
    final void realUploadImage(final String imgOssName, final String cardPath, final ObservableEmitter<String> emitter) {
        // Uploads one local file under imgOssName and emits its full URL from buildFullImageUrl.
        // An empty path, or a file that is missing, not a regular file or zero bytes long, fails
        // with 1011 without contacting OSS. Results are dropped once the emitter is disposed, and
        // onNext is emitted without onComplete.
        if (emitter.isDisposed()) {
            return;
        }
        if (TextUtils.isEmpty(cardPath)) {
            emitter.onError(new CustomerThrowable(1011, "上传图片地址为空"));
            return;
        }
        File file = new File(cardPath);
        if (!file.exists() || !file.isFile() || file.length() == 0) {
            Log.e(TAG, "uploadFile error " + cardPath);
            emitter.onError(new CustomerThrowable(1011, "无效的图片地址"));
            return;
        }
        OssServiceInstance.getInstance().uploadFile(imgOssName, cardPath, new ResultCallback() {
            @Override
            public void onFailure(ResultInfo info_fail) {
                AppLog.d(TAG, "uploadFile:onFailure");
                if (!emitter.isDisposed()) {
                    emitter.onError(new CustomerThrowable(1011, "图片上传失败"));
                }
            }

            @Override
            public void onSucc(ResultInfo info_succ) {
                AppLog.d(TAG, "upIDCardImage:onSucc");
                if (!emitter.isDisposed()) {
                    emitter.onNext(buildFullImageUrl(imgOssName));
                }
            }

            public void onError(String msg, int code) {
                AppLog.d(TAG, "uploadFile:onError: errorMsg = " + msg);
                if (!emitter.isDisposed()) {
                    emitter.onError(new CustomerThrowable(1011, msg));
                }
            }
        });
    }

    /**
     * Recognises a front or back photo without uploading it, without the login check and without
     * tag registration, so parallel calls do not cancel each other. A group photo fails at once
     * with 1000 on the calling thread.
     */
    @Override
    public void idCardOCROnly(final String cardPath, final CardType cardType, JalnelixAPICallBack<IDCardData> callBack) {
        ObjectHelper.requireNonNull(cardType, "type is null");
        ObjectHelper.requireNonNull(cardPath, "card file path is null");
        ObjectHelper.requireNonNull(callBack, "callBack is null");
        if (cardType == CardType.group) {
            callBack.onFailure(new CustomerThrowable(1000, "该照片无法识别"));
        } else {
            OriginalBackNetSubscriber<IDCardData> subscriber = new OriginalBackNetSubscriber<>(callBack);
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return syncOCRIdentityImage(cardPath);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<String, ObservableSource<IDCardData>>() {
                        @Override
                        public ObservableSource<IDCardData> apply(String jsonString) throws Exception {
                            // 解析 身份证数据
                            if (!TextUtils.isEmpty(jsonString)) {
                                IDCardData data = readIDCardFromJSONString(jsonString, cardType);
                                if (data != null) {
                                    return Observable.just(data);
                                }
                            }
                            return Observable.error(new CustomerThrowable(1017, "身份证照片识别失败"));
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        }
    }

    @Override
    public void verifyIDCardNo(String id, JalnelixAPICallBack<IdCardVerifyInfo> callBack) {
        OriginalBackNetSubscriber<IdCardVerifyInfo> subscriber = new OriginalBackNetSubscriber<>(callBack);
        mHttpManager.getApi().verifyIDCardNo(id)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void verifySMSCode(String nationCode, String phone, String codeValue, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        // SuccessStringNetSubscriber reports "success" for any value that reaches it and discards
        // the value, so an unsuccessful reply has to arrive as an error to reach onFailure.
        SuccessStringNetSubscriber<String> subscriber = new SuccessStringNetSubscriber<>(callBack);

        this.mHttpManager.getApi().verifySMSCode(nationCode, phone, codeValue)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);

    }

    /**
     * A successful reply yields its SmsCodeInfo. Codes 40100 and 40101 also go to onResponse, with
     * the server message copied into the info's error message, so callers have to check that
     * field. Any other code becomes a CustomerThrowable. The flatMap runs on the main thread
     * because it comes after ioToMainTransformer.
     */
    @Override
    public void sendSMSCode(String phone, String nationCode, String sign, final JalnelixAPICallBack<SmsCodeInfo> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<SmsCodeInfo> subscriber = new OriginalBackNetSubscriber<>(callBack);

        mHttpManager.getApi().sendSMSCode(phone, nationCode, sign)
                .compose(RxUtils.ioToMainTransformer())
                .flatMap(new Function<DDHttpResponse<SmsCodeInfo>, ObservableSource<SmsCodeInfo>>() {
                    @Override
                    public ObservableSource<SmsCodeInfo> apply(DDHttpResponse<SmsCodeInfo> response) throws Exception {
                        if (response.isSuccess()) {
                            // return the data
                            return Observable.just(response.getObject());
                        } else if (40100 == response.getCode() || 40101 == response.getCode()) {
                            SmsCodeInfo info = response.getObject();
                            info.setErrorMessage(response.getMsg());
                            return Observable.just(info);
                        } else {
                            return Observable.error(new CustomerThrowable(response.getCode(), response.getMsg()));
                        }
                    }
                }).subscribe(subscriber);

    }

    @Override
    public void stopJalneLixEngine() {
        AppLog.d(TAG, "-----stopJalneLixEngine-----");
        if (JalneLixPhoneService.isReady()) {
            JalneLixPhoneService.stopService(JalnelixSDKManager.getApp());
        }
    }

    @Override
    public void bindPush(String cid, final JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        // Tagged "bindPush": a second bind cancels a pending one, and the subscriber removes the
        // tag itself once it answers.
        SuccessStringNetSubscriber<String> subscriber = new SuccessStringNetSubscriber<>(callBack, "bindPush");
        addNetSubscriber(subscriber, "bindPush");
        this.mHttpManager.getApi().bindPush(cid)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void quit(final JalnelixAPICallBack<String> callBack) {
        AppLog.d(TAG, "user quit");
        // Cleared first. A userLogin started before the quit response arrives sets it again, and
        // the success handler below then leaves the new login's state alone.
        actionToLogin = false;

        // 停止服务
        if (JalneLixPhoneService.isReady()) {
            AppLog.d(TAG, "-----JalneLixPhoneService.stopService----");
            // The SIP user is deregistered before the service stops, while SipInfoManager still
            // holds the user name that clearCache erases later.
            JalneLixSipRuntime.getServiceInternal().makeDeRegister(SipInfoManager.getInstance().getSipUserName());
            JalneLixPhoneService.stopService(JalnelixSDKManager.getApp());
        }

        final NetSubscriber<String> netSubscriber = new NetSubscriber<String>() {
            @Override
            public void onError(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onNext(String responseString) {
                AppLog.d(TAG, "quit success");
                // 登出清理 token
                if (!actionToLogin) {
                    // Runs in this order: token, then requests, then caches. clearRequest disposes
                    // this subscriber's own stream as well, but the caller is still answered by
                    // the direct onResponse call below.
                    TokenManager.getInstance().clearToken();
                    // 清理请求
                    clearRequest();
                    // 清除程序所有缓存
                    clearCache();
                }
                callBack.onResponse("success");
            }


            @Override
            public void onComplete() {
                super.onComplete();
                mSampleSubscribers.remove("quit");
            }
        };
        // Tagged "quit", so a repeated quit cancels an earlier request that is still pending.
        addNetSubscriber(netSubscriber, "quit");
        mHttpManager.getApi().quit()
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(netSubscriber);

    }

    @Override
    public void getUserAuthRoomList(int pageSize, int pageNum, JalnelixAPICallBack<PageList<UserRoom>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<UserRoom>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The page arguments go to the API as (pageSize, pageNum), the same order as the
        // parameters.
        this.mHttpManager.getApi().getUserAuthRoomList(pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getUserOwnerRoomList(int pageSize, int pageNum, JalnelixAPICallBack<PageList<OwnerRoom>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<OwnerRoom>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The page arguments go to the API as (pageNum, pageSize), the reverse of this method's
        // parameter order.
        this.mHttpManager.getApi().getUserOwnerRoomList(pageNum, pageSize)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getUserFaceRoomList(int pageSize, int pageNum, JalnelixAPICallBack<PageList<FaceSupportRoomInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<FaceSupportRoomInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getUserFaceRoomList(pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getSyvovoListApplication(int pageSize, int pageNum, JalnelixAPICallBack<PageList<SyvoVoInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<SyvoVoInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getSyvovoListApplication(pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getSyvovoRoomList(String roomId, String keyword, int pageSize, int pageNum, JalnelixAPICallBack<PageList<SyvoVoRoom>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<SyvoVoRoom>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getSyvovoRoomList(roomId, keyword, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void syvoVoCheckRoom(String roomId, JalnelixAPICallBack<AuthRoomCheckInfo> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<AuthRoomCheckInfo> subscriber = new OriginalBackNetSubscriber<>(callBack);
        this.mHttpManager.getApi().syvoVoCheckRoom(roomId).compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void checkInfraredCode(String rcPairID, int rcCodeFlag, String keyFlag, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);
        // rcCodeFlag is an int in this call, while saveInfraredCode takes it as a String.
        this.mHttpManager.getApi().checkInfraredCode(rcPairID, rcCodeFlag, keyFlag).compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void smartDeviceEdit(int deviceId, int whereBrandId, String whereDeviceName, int roomId, String setDeviceName, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().smartDeviceEdit(deviceId, whereBrandId, whereDeviceName, roomId, setDeviceName)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void smartDeviceAiotCheck(String pk, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().smartDeviceAiotCheck(pk)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void smartDeviceAdd(String brandId, String brandName,
                               String categoryId, String categoryName,
                               String deviceName, String deviceNo,
                               String remark, int roomId,
                               int type, String secretKey,
                               String deviceToken, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        // Eleven fields are passed positionally, in exactly this method's parameter order, and
        // none is checked here.
        this.mHttpManager.getApi().smartDeviceAdd(brandId, brandName, categoryId, categoryName,
                deviceName, deviceNo, remark, roomId, type, secretKey, deviceToken)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void smartDeviceRemove(int deviceId, int roomId, JalnelixAPICallBack<String> callBack) {

    }

    @Override
    public void getSmartDeviceList(int pageNum, int pageSize, JalnelixAPICallBack<SmartDeviceListData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<SmartDeviceListData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getSmartDeviceList(pageNum, pageSize).compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getFamilyList(JalnelixAPICallBack<FamilyListData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<FamilyListData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getFamilyList().compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyCreate(String familyName, int uWalk, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        // As with the other family changes, the raw response is judged by
        // SuccessStringResponseNetSubscriber, so the caller gets the server's own code when the
        // server rejects the change.
        this.mHttpManager.getApi().familyCreate(familyName, uWalk)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyClose(int familyId, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().familyClose(familyId).compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyMemberQuit(int familyId, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().familyMemberQuit(familyId).compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void familyRoomCreate(int familyId, String roomName, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().familyRoomCreate(familyId, roomName)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getFamilyMsgList(int familyId, int pageNumber, JalnelixAPICallBack<FamilyMsgListData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<FamilyMsgListData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getFamilyMsgList(familyId, pageNumber)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyUpdate(int familyId, String familyName, int uWalk, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().familyUpdate(familyId, familyName, uWalk).compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyMemberEdit(int familyId, int memberId, String mark, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().familyMemberEdit(familyId, memberId, mark)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyMemberApplyAccept(int familyId, int memberId, int accept, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().familyMemberApplyAccept(familyId, memberId, accept)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyMemberRemove(int familyId, int memberId, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().familyMemberRemove(familyId, memberId)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyMemberInvite(int familyId, String nationCode, String phone, String mark, JalnelixAPICallBack<FamilyMemberInviteData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<FamilyMemberInviteData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().familyMemberInvite(familyId, nationCode, phone, mark)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyMemberInviteRrevoke(int familyId, int memberId, int nationCode, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        // nationCode is an int in this call, unlike the String nation codes used elsewhere.
        this.mHttpManager.getApi().familyMemberInviteRrevoke(familyId, memberId, nationCode)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyMemberApply(int familyId, int type, JalnelixAPICallBack<FamilyMemberInviteData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<FamilyMemberInviteData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().familyMemberApply(familyId, type)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyMemberInviteAccept(int type, int acceptType, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().familyMemberInviteAccept(type, acceptType).compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyRoomUpdate(int familyId, String roomName, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().familyRoomUpdate(familyId, roomName).compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void familyRoomDelete(int roomId, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().familyRoomDelete(roomId).compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getFamilyRoomList(int familyId, JalnelixAPICallBack<FamilyRoomListData> callBack) {

        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<FamilyRoomListData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getFamilyRoomList(familyId).compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void saveInfraredCode(int deviceId, int deviceType, int brandId, String brandName,
                                 String keyFlag, String rcCodeFlag, String userRoomId, String userDeviceName,
                                 JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().saveInfraredCode(deviceId, deviceType, brandId, brandName, keyFlag,
                rcCodeFlag, userRoomId, userDeviceName)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getAnswerRecordList(String roomId, String answerCode, int pageSize, int
            pageNum, JalnelixAPICallBack<PageList<AnswerRecordInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<AnswerRecordInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The arguments keep this method's order: room, answer code, page size, then page number.
        this.mHttpManager.getApi().getAnswerRecordList(roomId, answerCode, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void keySort(String roomId, String ids, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        // ids is passed on as one string, with no splitting or checking here.
        this.mHttpManager.getApi().keySort(roomId, ids).compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getNearestRoom(double longitude, double latitude, JalnelixAPICallBack<NearestRoomList>
            callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<NearestRoomList> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The coordinates are doubles here, while searchDepartmentByGPS passes them as strings.
        this.mHttpManager.getApi().getNearestRoom(longitude, latitude)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getMessageList(String roomId, int pageSize, int pageNum, JalnelixAPICallBack<PageList<DepMessage>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<DepMessage>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getMessageList(roomId, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getFamilyMemberList(int familyId, JalnelixAPICallBack<FamilyMemberListData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<FamilyMemberListData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getFamilyMemberList(familyId).compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    /**
     * Posts a room message with text, photos or both, rejecting a null room id or a message with
     * neither. The photos argument holds local paths separated by commas. Up to three are uploaded
     * to OSS under fresh object keys, and their full URLs, joined by commas, replace the paths in
     * the request.
     */
    @Override
    public void publishMessage(final String comment, final String photos, final int belong, final String roomId, final JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        if (roomId == null) {
            callBack.onFailure(new CustomerThrowable(1009, "房间id 不能为空"));
            return;
        }
        if (TextUtils.isEmpty(comment) && TextUtils.isEmpty(photos)) {
            callBack.onFailure(new CustomerThrowable(1009, "留言内容和图片不能都为空"));
            return;
        }

        final List<String> imageName = new ArrayList<>();
        final List<String> imagePath = new ArrayList<>();

        if (!TextUtils.isEmpty(photos)) {
            // Example: "a.jpg,b.jpg,c.jpg,d.jpg" splits into four paths, which exceeds
            // MAX_UPLOAD_IMG_SIZE and fails with 1013 before any token request.
            final String[] imgs = photos.split(",");
            if (imgs != null && imgs.length > MAX_UPLOAD_IMG_SIZE) {
                callBack.onFailure(new CustomerThrowable(1013, "最多上传3张图片"));
                return;
            }
            //先请求OSS,再上传图片
            getOssToken(new JalnelixAPICallBack<OssTokenData>() {
                @Override
                public void onFailure(CustomerThrowable throwable) {
                    callBack.onFailure(throwable);
                }

                @Override
                public void onResponse(OssTokenData result) {
                    // Keys and paths are appended in the same order, so imageName.get(i) is the
                    // object key for imagePath.get(i).
                    for (final String image : imgs) {
                        // 为每张图片生成唯一的 OSS 文件名
                        final String imgOssName = SdkManager.getInstance().getObjectKeyPrefix() + getUniqueObjctName();
                        imageName.add(imgOssName);
                        imagePath.add(image);
                    }
                    OssServiceInstance.getInstance().uploadMutilFile(imageName, imagePath, new ResultCallback() {
                        public void onError(String msg, int code) {
                            callBack.onFailure(new CustomerThrowable(1011, msg));
                        }

                        @Override
                        public void onFailure(ResultInfo info_fail) {
                            callBack.onFailure(new CustomerThrowable(1011, "图片上传失败"));
                        }

                        @Override
                        public void onSucc(ResultInfo info_succ) {
                            StringBuilder sBuffer = new StringBuilder();
                            // Example: keys k1 and k2 give the URL of k1, a comma, then the URL of
                            // k2. The loop leaves a trailing comma, which deleteCharAt removes. A
                            // single key gives its URL with no comma.
                            if (imageName.size() > 1) {
                                // 如果是多图片,需要以逗号分割。
                                for (String name : imageName) {
                                    sBuffer.append(buildFullImageUrl(name)).append(",");
                                }
                                sBuffer.deleteCharAt(sBuffer.lastIndexOf(","));
                            } else {
                                sBuffer.append(buildFullImageUrl(imageName.get(0)));
                            }

                            // The message is posted only from onSucc; onFailure and onError report
                            // 1011, and nothing is posted.
                            publishMessageService(comment, sBuffer.toString(), belong, roomId, callBack);
                        }

                    });
                }
            }, false);
        } else {
            // Without photos, the photos argument, whether null or empty, is passed through
            // unchanged.
            publishMessageService(comment, photos, belong, roomId, callBack);
        }
    }


    /**
     * Sends the message without its own login check; publishMessage performs that check before
     * calling it.
     */
    public void publishMessageService(String content, String pics, int tagType, String roomId, JalnelixAPICallBack<String> callBack) {

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().publishMessage(content, pics, tagType, roomId)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void setCallTransfer(String roomId, String description, String phoneNums, boolean build, String operator, JalnelixAPICallBack<List<String>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        // Only null is rejected here; an empty room id is sent to the server.
        if (roomId == null) {
            AppLog.d(TAG, "setCallTransfer params is null.");
            callBack.onFailure(new CustomerThrowable(1009, "roomId is Empty"));
            return;
        }
        OriginalBackNetSubscriber<List<String>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // build is sent as the string "1" or "0". responseTransformer yields a
        // SetCallTransferResp, and only its callerList reaches the callback.
        this.mHttpManager.getApi().setCallTransfer(roomId, description, phoneNums, build ? "1" : "0", operator)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .map(new Function<SetCallTransferResp, List<String>>() {
                    @Override
                    public List<String> apply(SetCallTransferResp setCallTransferResp) throws Exception {
                        return setCallTransferResp.callerList;
                    }
                }).subscribe(subscriber);
    }

    @Override
    public void deleteTransferNumber(String roomId, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        if (roomId == null) {
            AppLog.d(TAG, "setCallTransfer params is null.");
            callBack.onFailure(new CustomerThrowable(1009, "roomId is Empty"));
            return;
        }

        SuccessStringNetSubscriber<String> subscriber = new SuccessStringNetSubscriber<>(callBack);

        // Unlike setCallTransfer, the callback gets only "success", from
        // SuccessStringNetSubscriber.
        this.mHttpManager.getApi().deleteTransferNumber(roomId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getRoomList(final JalnelixAPICallBack<List<Room>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        AppLog.v(TAG, "getRoomList: ");

        NetSubscriber<TopicAndRoomList> subscriber = new NetSubscriber<TopicAndRoomList>() {
            @Override
            public void onError(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onNext(TopicAndRoomList result) {
                if (result != null) {
                    callBack.onResponse(result.getRecords());
                    // The reply also carries topics, which are stored in TopicManager after the
                    // caller's callback has run.
                    TopicManager.instance().setTopics(result.getTopic());
                } else {
                    // A null result is reported as 1009 instead of being passed on.
                    callBack.onFailure(new CustomerThrowable(1009, "未知错误"));
                }
            }
        };
        this.mHttpManager.getApi().getRoomList().compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getRoomList(String buildId, String unitId, int pageNum, int pageSize, JalnelixAPICallBack<PageList<RoomInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<RoomInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // Same endpoint and argument order as getRoomListByUnitId; only the overload differs.
        this.mHttpManager.getApi().getRoomListByUnitId(buildId, unitId, pageNum, pageSize)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getDisturbList(JalnelixAPICallBack<DisturbData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<DisturbData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getDisturbList().compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void setRoomDisturb(String roomId, int disturb, int endAt, JalnelixAPICallBack<RoomDisturbData> callBack) {

        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<RoomDisturbData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // disturb and endAt are sent as given, and the reply for the single room arrives as
        // RoomDisturbData.
        this.mHttpManager.getApi().setRoomDisturb(roomId, disturb, endAt)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void setAllDisturb(int disturb, int endAt, JalnelixAPICallBack<AllDisturbData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<AllDisturbData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The third argument is always null.
        this.mHttpManager.getApi().setAllDisturb(disturb, endAt, null)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void setAnswer(String roomId, int answer, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<String> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().setAnswer(roomId, answer)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getWeatherInfo(String province, String city,
                               String lat, String lon, JalnelixAPICallBack<WeatherInfoData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<WeatherInfoData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // All four location values are passed as strings, without checking.
        this.mHttpManager.getApi().getWeatherInfo(province, city, lat, lon).compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getInfraredCodeList(int brandType, int categoryId, JalnelixAPICallBack<InfraredCodeListData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<InfraredCodeListData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getInfraredCodeList(brandType, categoryId).compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getBrandList(int categoryId, JalnelixAPICallBack<BrandListData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<BrandListData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getBrandList(categoryId).compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getCategoryTree(JalnelixAPICallBack<CategoryTreeData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<CategoryTreeData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getCategoryTree().compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void callElevator(String bulidingNo, String unitNo, String mobileNo, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }


        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        // The arguments reach the API as (mobileNo, unitNo, bulidingNo), the reverse of this
        // method's parameter order.
        this.mHttpManager.getApi().callElevator(mobileNo, unitNo, bulidingNo).compose(RxUtils.ioToMainTransformer()).subscribe(subscriber);
    }

    @Override
    public void getElevatorList(String communityId, JalnelixAPICallBack<List<ElevatorData>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<List<ElevatorData>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getElevatorList(communityId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .map(new Function<DDResponseList<ElevatorData>, List<ElevatorData>>() {
                    @Override
                    public List<ElevatorData> apply(DDResponseList<ElevatorData> elevatorDatas) throws Exception {
                        // A null reply or a null record list becomes an empty list, so this
                        // callback never receives null from the mapping.
                        return elevatorDatas != null && elevatorDatas.records != null ? elevatorDatas.records : Collections.<ElevatorData>emptyList();
                    }
                })
                .subscribe(subscriber);

    }

    @Override
    public void getOpenTypeList(JalnelixAPICallBack<List<OpenTypeData>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<List<OpenTypeData>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The dictionary is looked up by the fixed key "appsdk_open_type", and only the page's
        // list reaches the callback.
        this.mHttpManager.getApi().getOpenTypeDictList("appsdk_open_type")
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .map(new Function<PageList<OpenTypeData>, List<OpenTypeData>>() {
                    @Override
                    public List<OpenTypeData> apply(PageList<OpenTypeData> pageList) throws Exception {
                        return pageList.getList();
                    }
                })
                .subscribe(subscriber);
    }

    @Override
    public void getCallRecordList(int pageNum, String roomId,
                                  int pageSize, int queryType, JalnelixAPICallBack<PageList<CallRecordInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<CallRecordInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // pageNum comes first, then roomId and pageSize, matching this method's parameters.
        this.mHttpManager.getApi().getCallRecordList(pageNum, roomId, pageSize, queryType)
                .compose(RxUtils.ioToMainTransformer()).compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getNotReadCallRecordCount(int pageNum, String roomId,
                                          int pageSize, int status, JalnelixAPICallBack<NotReadCallRecordInfo> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<NotReadCallRecordInfo> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getNotReadCallRecordCount(pageNum, roomId, pageSize, status)
                .compose(RxUtils.ioToMainTransformer()).compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getCallTransfer(String roomId, JalnelixAPICallBack<CallTransferData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<CallTransferData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi()
                .getCallTransfer(roomId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getKeyList(String roomId, JalnelixAPICallBack<KeyListInfo> callBack) {


        if (checkUserNotLogin(callBack)) {
            return;
        }

        if (TextUtils.isEmpty(roomId)) {
            AppLog.v(TAG, "");
            return;
        }

        OriginalBackNetSubscriber<KeyListInfo> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi()
                .getKeyList(roomId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getCityList(String pid, int pageSize, int pageNum, JalnelixAPICallBack<PageList<CityInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<CityInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getCityList(pid, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    // 查询所在城市的办事处
    @Override
    public void getDepartmentListByCityId(String cityId, String orderBy, int pageSize, int pageNum, JalnelixAPICallBack<PageList<DepartmentInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<DepartmentInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // orderBy is passed through unchanged, along with the city id and page arguments.
        this.mHttpManager.getApi().getDepartmentListByCityId(cityId, orderBy, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void searchAllDepartment(String keyword, int pageSize, int pageNum, JalnelixAPICallBack<PageList<SearchDepartment>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<SearchDepartment>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().searchAllDepartment(keyword, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void searchDepartmentByGPS(String longitude, String latitude, int pageSize, int pageNum, JalnelixAPICallBack<PageList<SearchDepartmentNew>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<SearchDepartmentNew>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().searchDepartmentByGPS(longitude, latitude, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void searchDepartmentWithExcluded(String keyword, String excluded, int pageSize, int pageNum, JalnelixAPICallBack<PageList<SearchDepartmentNew>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<SearchDepartmentNew>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().searchDepartmentWithExcluded(keyword, excluded, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void searchUserAuthorizationRoom(String keyword, int pageSize, int pageNum, JalnelixAPICallBack<PageList<SearchRoom>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<SearchRoom>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().searchUserAuthorizationRoom(keyword, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    // 生成 totp pin码
    @Override
    public String createTotpPin(String key, int length, int timeout) {

        // The map is created on first use with an initial capacity of 8.
        if (mTotpList == null) {
            mTotpList = new HashMap<>(8);
        }

        String pin = TotpGenerator.generate(key, length, timeout);
        // The first character of the generated string is dropped, so the returned pin is one
        // character shorter than TotpGenerator's output. For example, a seven-character result
        // gives a six-character pin.
        pin = pin.substring(1);

        TotpPin totpPin;
        // Each key has one entry. A repeated key reuses and overwrites its TotpPin, so
        // checkTotpPin always works with the latest timeout.
        if (mTotpList.containsKey(key)) {
            totpPin = mTotpList.get(key);
        } else {
            totpPin = new TotpPin();
            mTotpList.put(key, totpPin);
        }

        totpPin.setTotpPin(pin);
        totpPin.setExpiresTime(timeout);
        totpPin.setLenght(length);
        totpPin.setTotopKey(key);

        AppLog.d(TAG, "create totp key");
        // Returns the trimmed pin that was stored just above.
        return totpPin.getTotpPin();
    }

    // 返回 totp pin 的剩余有效时间
    @Override
    public int checkTotpPin(String key) {
        // Returns the seconds left in the current window of length timeout: timeout minus (now %
        // timeout). Example: timeout 30 at 1000 seconds since the epoch gives 1000 % 30 = 10, so
        // 20 seconds remain. An unknown key gives 0. A stored timeout of 0 makes the modulo throw
        // ArithmeticException.
        if (mTotpList != null && mTotpList.containsKey(key)) {
            TotpPin totpPin = mTotpList.get(key);
            long now = System.currentTimeMillis() / 1000;
            long resultTime = now % (totpPin.getExpiresTime());
            int surplueTime = (int) (totpPin.getExpiresTime() - resultTime);
            return surplueTime;
        }
        return 0;
    }

    @Override
    public void getBuildingList(String stateId, int pageSize, int pageNum, JalnelixAPICallBack<PageList<BuildingInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<BuildingInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The first argument is always null, and stateId goes in the second position.
        this.mHttpManager.getApi().getBuildingList(null, stateId, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getBuildingUnitList(String estateId, String districtId, int pageSize, int pageNum, JalnelixAPICallBack<PageList<BuildingInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<BuildingInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // estateId and districtId are both sent, and neither is checked here.
        this.mHttpManager.getApi().getBuildingUnitList(estateId, districtId, pageSize, pageNum)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getUnitList(String districtId, String buildId, int pageNum, int pageSize, final JalnelixAPICallBack<PageList<UnitInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<UnitInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The page arguments go as (pageNum, pageSize), the same order as received.
        this.mHttpManager.getApi().getUnitList(districtId, buildId, pageNum, pageSize)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getRoomListByUnitId(String buildId, String unitId, int pageNum, int pageSize, JalnelixAPICallBack<PageList<RoomInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<RoomInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getRoomListByUnitId(buildId, unitId, pageNum, pageSize)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getNoticeDetail(String noticeId, JalnelixAPICallBack<NoticeDetailData> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<NoticeDetailData> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getNoticeDetail(noticeId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void refreshDeviceNetStatus(String deviceId, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi()
                .refreshDeviceNetStatus(deviceId)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getNoticeList(String estateId, int pageNum, int pageSize, JalnelixAPICallBack<PageList<NoticeInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<NoticeInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The arguments go as (estateId, pageNum, pageSize).
        this.mHttpManager.getApi().getNoticeList(estateId, pageNum, pageSize)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getIdentifyInfoByPhone(String phone, String nationCode, JalnelixAPICallBack<UserIdentifyInfo> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<UserIdentifyInfo> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getIdentifyInfoByPhone(phone, nationCode)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getRoomVisitorsInfoList(String districtId, String mobileNo, int pageNum, int pageSize, JalnelixAPICallBack<PageList<VisitorsInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<VisitorsInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // getRoomVisitorsInfoList and getUserVisitorsInfoList take identical arguments but call
        // different endpoints.
        this.mHttpManager.getApi().getVisitorsInfoList(districtId, mobileNo, pageNum, pageSize)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void postUserFaceImageUrl(String imageKey, String threadId, String voiceUrl, JalnelixAPICallBack<FaceUploadResult> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<FaceUploadResult> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // The fourth argument is always 1.
        this.mHttpManager.getApi().postUserFaceImageUrl(imageKey, threadId, voiceUrl, 1)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    /**
     * 人脸检测通过后上传人脸图片，再提交图片地址
     */
    @Override
    public void uploadUserFaceImage(final String filePath, final String faceQualityThreshold, final String blurThreshold,
                                    final String faceAngle, final String faceScale, final String roomId,
                                    JalnelixAPICallBack<FaceUploadResult> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        // Three stages run in order: face detection on an IO thread, an OSS upload of the same
        // file, then a post of the uploaded URL together with the detection result and room id. An
        // error at any stage skips the rest and reaches the callback through onError on the main
        // thread.
        AppLog.w(TAG, "start upload face image " + filePath);
        OriginalBackNetSubscriber<FaceUploadResult> subscriber = new OriginalBackNetSubscriber<>(callBack);

        Observable.just(filePath)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String path) throws Exception {
                        AppLog.w(TAG, "upload face image detector " + filePath);
                        // A new FaceDetector is created per call, using HttpManager's client and
                        // the caller's four thresholds. handleFaceResponse turns the detection
                        // reply into the string that is later sent with the image URL.
                        FaceDetector detector = new FaceDetector(mHttpManager.getHttpClient(),
                                faceQualityThreshold, blurThreshold, faceAngle, faceScale);
                        return detector.handleFaceResponse(detector.faceDetect(path, mHttpManager.getDoorFaceUrl()));
                    }
                })
                .flatMap(new Function<String, ObservableSource<Pair<String, String>>>() {
                    @Override
                    public ObservableSource<Pair<String, String>> apply(final String detectResult) throws Exception {
                        // 上传人脸图片到 OSS
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                                // getOssToken calls back synchronously inside this subscribe when
                                // a valid token is cached. Otherwise it calls back later on the
                                // main thread, once the token request completes.
                                getOssToken(new JalnelixAPICallBack<OssTokenData>() {
                                    @Override
                                    public void onResponse(OssTokenData result) {
                                        String imgOssName = SdkManager.getInstance().getObjectKeyPrefix() + getUniqueObjctName();
                                        realUploadImage(imgOssName, filePath, emitter);
                                    }

                                    @Override
                                    public void onFailure(CustomerThrowable throwable) {
                                        emitter.onError(throwable);
                                    }
                                }, false);
                            }
                        }).map(new Function<String, Pair<String, String>>() {
                            @Override
                            public Pair<String, String> apply(String fullUrl) throws Exception {
                                // The pair holds the uploaded image's full URL first and the
                                // detection result second, the order in which postUserFaceImageUrl
                                // receives them.
                                return new Pair<>(fullUrl, detectResult);
                            }
                        });
                    }
                })
                .flatMap(new Function<Pair<String, String>, ObservableSource<FaceUploadResult>>() {
                    @Override
                    public ObservableSource<FaceUploadResult> apply(Pair<String, String> pair) throws Exception {
                        return mHttpManager.getApi().postUserFaceImageUrl(pair.first, pair.second, roomId, 1)
                                .compose(RxUtils.ioToMainTransformer())
                                .compose(RxUtils.responseTransformer());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void getOwnerPhone(String roomId, JalnelixAPICallBack<PageList<MobilePhoneInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<MobilePhoneInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getOwnerPhone(roomId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);

    }

    @Override
    public void getUserFaceInfo(JalnelixAPICallBack<UserFaceInfo> callBack) {
        // lastTime is passed on as null.
        getUserFaceInfo(null, callBack);
    }

    @Override
    public void getUserVisitorsInfoList(String districtId, String mobileNo, int pageNum, int pageSize, JalnelixAPICallBack<PageList<VisitorsInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<PageList<VisitorsInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        this.mHttpManager.getApi().getUserVisitorsInfoList(districtId, mobileNo, pageNum, pageSize)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void authApplyIcard(String roomNumberId, String idCardNo, int idType, String address, String issuedBy,
                               String idCardName, String nation, String idCardFront, String idCardBack,
                               String idCardPhotoHand, String validity, String nationCode, String smsVcode,
                               int selfHelpStatus, int isOpenCpuCard, String birthday, String authStartTime,
                               String authEndTime, String cardIco, String gender, int authType, String mobileNo,
                               String userName, String estateUserName, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        // Calls the private overload with isSubmit false, so the submitted number, name and photo
        // keys must match the cached OCR data before anything is sent.
        authApplyIcard(roomNumberId, idCardNo, idType, address, issuedBy, idCardName, nation, idCardFront,
                idCardBack, idCardPhotoHand, validity, nationCode, smsVcode, selfHelpStatus, isOpenCpuCard,
                birthday, authStartTime, authEndTime, cardIco, gender, authType, mobileNo, estateUserName,
                userName, false, callBack);
    }

    @Override
    public void getUserFaceInfo(String lastTime, JalnelixAPICallBack<UserFaceInfo> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        OriginalBackNetSubscriber<UserFaceInfo> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // lastTime may be null; the one-argument getUserFaceInfo passes null here.
        this.mHttpManager.getApi().getUserFaceInfo(lastTime)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(subscriber);
    }

    /**
     * 用户反馈 pv 数据
     *
     * @param userparams userparams
     * @param pvtype     pv 类型
     */
    @Override
    public void reportPvData(String userparams, String pvtype, String click_source, JalnelixAPICallBack<String> callBack) {

        if (checkUserNotLogin(callBack)) {
            return;
        }

        SuccessStringResponseNetSubscriber subscriber = new SuccessStringResponseNetSubscriber(callBack);

        this.mHttpManager.getApi().reportPvData(userparams, pvtype, click_source)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * Rebuilds the login from stored user data by calling the login endpoint with an empty code,
     * after turning empty inputs into null. On success it saves the login info, forces a fresh OSS
     * token and reports "success". Unlike userLogin, it neither clears caches nor fetches the SDK
     * config.
     */
    private void loadUserInfo(String nationCode, String phone, String openId, final JalnelixAPICallBack<String> callBack) {
        if (TextUtils.isEmpty(nationCode)) {
            nationCode = null;
        }
        if (TextUtils.isEmpty(phone)) {
            phone = null;
        }
        if (TextUtils.isEmpty(openId)) {
            openId = null;
        }
        final String finalNationCode = nationCode;
        final String finalPhone = phone;

        final NetSubscriber<LoginInfo> netSubscriber = new NetSubscriber<LoginInfo>() {
            @Override
            public void onError(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onNext(LoginInfo loginInfo) {
                saveInitInfo(loginInfo);
                // 获取 OSS token
                getOssToken(new JalnelixAPICallBack<OssTokenData>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                    }

                    @Override
                    public void onResponse(OssTokenData data) {
                    }
                }, true);

                callBack.onResponse("success");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mSampleSubscribers.remove("loadUserInfo");
            }

        };
        addNetSubscriber(netSubscriber, "loadUserInfo");
        mHttpManager.getApi().userLogin(finalNationCode, finalPhone, "")
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(netSubscriber);

    }

    /**
     * Ignores puts with a null or empty key or a null value, returning null for them, so request
     * maps built with it leave absent fields out. Empty string values are kept, and boxed numbers
     * are always stored.
     */
    public static class NoEmptyHashMap extends HashMap<String, Object> {
        @Override
        public Object put(String key, Object value) {
            if (TextUtils.isEmpty(key) || value == null) {
                return null;
            }
            return super.put(key, value);
        }
    }

    /**
     * Adds each stream's Disposable to mSubscriptions when the stream subscribes, so clearRequest
     * can dispose it, and removes it again on completion.
     */
    public class NetSubscriber<T> extends NetworkSubscriber<T> {
        public Disposable sub;

        @Override
        public void onSubscribe(Disposable d) {
            sub = d;
            mSubscriptions.add(d);
            super.onSubscribe(d);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mSubscriptions.remove(sub);
        }
    }

    /**
     * Turns a raw DDHttpResponse into "success" or into a CustomerThrowable with the response code
     * and message. The callback is set to null after the first result or error, so later events
     * are ignored. If a tag was given, it is removed from mSampleSubscribers at the same time.
     */
    public class SuccessStringResponseNetSubscriber extends NetSubscriber<DDHttpResponse> {
        public JalnelixAPICallBack<String> mCallBack;
        public String tag;

        public SuccessStringResponseNetSubscriber(JalnelixAPICallBack<String> callBack) {
            mCallBack = callBack;
        }

        public SuccessStringResponseNetSubscriber(JalnelixAPICallBack<String> callBack, String tag) {
            mCallBack = callBack;
            this.tag = tag;
        }

        @Override
        public void onError(CustomerThrowable cause) {
            if (mCallBack != null) {
                mCallBack.onFailure(cause);
            }
            mCallBack = null;
            if (tag != null) {
                mSampleSubscribers.remove(tag);
            }
        }

        @Override
        public void onNext(DDHttpResponse response) {
            if (mCallBack != null) {
                if (response.isSuccess()) {
                    mCallBack.onResponse("success");
                } else {
                    CustomerThrowable throwable = new CustomerThrowable(response.getCode(), response.getMsg());
                    mCallBack.onFailure(throwable);
                }
            }
            mCallBack = null;
            if (tag != null) {
                mSampleSubscribers.remove(tag);
            }
        }

    }

    /**
     * 仅判断返回成功code
     */
    public class SuccessStringNetSubscriber<T> extends NetSubscriber<T> {
        public JalnelixAPICallBack<String> mCallBack;
        public String tag;

        public SuccessStringNetSubscriber(JalnelixAPICallBack<String> callBack) {
            mCallBack = callBack;
        }

        public SuccessStringNetSubscriber(JalnelixAPICallBack<String> callBack, String tag) {
            mCallBack = callBack;
            this.tag = tag;
        }

        @Override
        public void onError(CustomerThrowable cause) {
            if (mCallBack != null) {
                mCallBack.onFailure(cause);
            }
            mCallBack = null;
            if (tag != null) {
                mSampleSubscribers.remove(tag);
            }
        }

        /**
         * Any value counts as success and is discarded; the callback is then set to null, and the
         * tag, if any, is removed.
         */
        @Override
        public void onNext(T response) {
            if (mCallBack != null) {
                mCallBack.onResponse("success");
            }
            mCallBack = null;
            if (tag != null) {
                mSampleSubscribers.remove(tag);
            }
        }
    }

    /**
     * Forwards the value or error unchanged, and only once: the callback is set to null after the
     * first event, and the optional tag is removed.
     */
    public class OriginalBackNetSubscriber<T> extends NetSubscriber<T> {
        public JalnelixAPICallBack<T> mCallBack;
        public String tag;

        public OriginalBackNetSubscriber(JalnelixAPICallBack<T> callBack) {
            mCallBack = callBack;
        }

        public OriginalBackNetSubscriber(JalnelixAPICallBack<T> callBack, String tag) {
            mCallBack = callBack;
            this.tag = tag;
        }

        @Override
        public void onError(CustomerThrowable throwable) {
            if (mCallBack != null) {
                mCallBack.onFailure(throwable);
            }
            mCallBack = null;
            if (tag != null) {
                mSampleSubscribers.remove(tag);
            }
        }

        @Override
        public void onNext(T result) {
            if (mCallBack != null) {
                mCallBack.onResponse(result);
            }
            mCallBack = null;
            if (tag != null) {
                mSampleSubscribers.remove(tag);
            }
        }
    }

    /**
     * 上传身份证图片的订阅者，回调后从缓存的请求中移除
     */
    public static class UploadImageNetSubscriber extends NetworkSubscriber<IDCardData> {
        public JalnelixAPICallBack mCallBack;
        public JalnelixAPIImpl mJalnelixAPI;
        public String mTag;

        public UploadImageNetSubscriber(JalnelixAPICallBack callBack, JalnelixAPIImpl jalnelixAPI, String tag) {
            this.mCallBack = callBack;
            this.mJalnelixAPI = jalnelixAPI;
            this.mTag = tag;
        }

        /**
         * Removes this subscriber's tag from the API's map and logs what was removed. It is called
         * after a delivered result, a delivered error, or completion.
         */
        private void removeHandle() {
            AppLog.v(TAG, String.format("onComplete: ret[%s] tag[%s] ",
                    String.valueOf((Object) mJalnelixAPI.mSampleSubscribers.remove(mTag)), mTag));
        }

        @Override
        public void onComplete() {
            super.onComplete();
            removeHandle();
        }

        @Override
        public void onError(CustomerThrowable throwable) {
            if (mCallBack != null) {
                AppLog.v(TAG, String.format("onError: e[%s] ", String.valueOf(throwable)));
                mCallBack.onFailure(throwable);
                removeHandle();
            }
        }

        /**
         * idCardOCR passes null here for a subscriber that is being replaced. From then on, its
         * onNext and onError deliver nothing and skip removeHandle.
         */
        public void setCallBack(JalnelixAPICallBack callBack) {
            AppLog.v(TAG, String.format("setCallBack: callBack[%s] ", String.valueOf(callBack)));
            this.mCallBack = callBack;
        }

        @Override
        public void onNext(IDCardData data) {
            if (mCallBack != null) {
                AppLog.v(TAG, String.format("onNext: data[%s] ", String.valueOf(data)));
                mCallBack.onResponse(data);
                removeHandle();
            }
        }
    }

    /**
     * 在主线程回调图片下载结果
     */
    public static class MainThreadDownloadImageListener implements DownloadImageListener {
        private final JalnelixAPICallBack<Bitmap> mCallBack;

        public MainThreadDownloadImageListener(JalnelixAPICallBack<Bitmap> callBack) {
            this.mCallBack = callBack;
        }

        /**
         * Calls the callback directly when already on the main looper and otherwise posts it with
         * scheduleDirect, so the caller always hears back on the main thread. A null callback
         * drops the result.
         */
        @Override
        public void onCompleted(final DownloadResult result) {
            final JalnelixAPICallBack callBack = mCallBack;
            if (callBack != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    callBack.onResponse(result.getBitmap());
                } else {
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(result.getBitmap());
                        }
                    });
                }
            }
        }

        @Override
        public void onError(final DownloadResult result) {
            final JalnelixAPICallBack callBack = mCallBack;
            if (callBack != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    callBack.onFailure(new CustomerThrowable(CommonUtils.parseInt(result.getErrorCode(), 1010), result.getErrorMessage()));
                } else {
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new CustomerThrowable(CommonUtils.parseInt(result.getErrorCode(), 1010), result.getErrorMessage()));
                        }
                    });
                }
            }
        }
    }

    /**
     * 护照认证申请
     *
     * @param authType         认证类型
     * @param mobileNo         手机号码
     * @param nationCode       手机号前缀
     * @param roomNumberId     房屋id
     * @param userName         姓名
     * @param authEndTime      认证结束时间
     * @param authStartTime    认证开始时间
     * @param birthday         出生日期
     * @param diQu             地区
     * @param englishName      英文名
     * @param englishNameIs    英文名
     * @param gender           性别
     * @param guoJi            国籍
     * @param idCardFront      证件照片
     * @param idCardNo         证件号码
     * @param idType           证件类型
     * @param idcardAddress    地址
     * @param idcardGovernment 发证机关
     * @param idcardNation     民族
     * @param idcardPhotoHand  手持证件照片
     * @param isOpenCpuCard    是否开通门禁卡
     * @param selfHelpStatus   自助状态
     * @param smsVcode         短信验证码
     * @param validity         有效期限
     * @param callBack         callBack
     */
    @Override
    public void authApplyPassport(int authType, String mobileNo, String nationCode, String roomNumberId, String userName, String authEndTime, String authStartTime, String birthday, String diQu, String englishName, String englishNameIs, String gender, String guoJi, String idCardFront, String idCardNo, int idType, String idcardAddress, String idcardGovernment, String idcardNation, String idcardPhotoHand, int isOpenCpuCard, int selfHelpStatus, String smsVcode, String validity, final JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        // A plain HashMap, not NoEmptyHashMap, so null values stay in the request map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("authType", authType);
        params.put("mobileNo", mobileNo);
        params.put("nationCode", nationCode);
        params.put("roomNumberId", roomNumberId);
        params.put("userName", userName);
        params.put("authEndTime", authEndTime);
        params.put("authStartTime", authStartTime);
        params.put("birthday", birthday);
        params.put("diQu", diQu);
        params.put("englishName", englishName);
        params.put("englishNameIs", englishNameIs);
        params.put("gender", gender);
        params.put("guoJi", guoJi);
        params.put("idCardFront", idCardFront);
        params.put("idCardNo", idCardNo);
        params.put("idType", idType);
        params.put("idcardAddress", idcardAddress);
        params.put("idcardGovernment", idcardGovernment);
        params.put("idcardNation", idcardNation);
        params.put("idcardPhotoHand", idcardPhotoHand);
        params.put("selfHelpStatus", selfHelpStatus);
        params.put("isOpenCpuCard", isOpenCpuCard);
        params.put("smsVcode", smsVcode);
        params.put("validity", validity);
        NetSubscriber<Object> subscriber = new NetSubscriber<Object>() {
            @Override
            public void onError(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onNext(Object success) {
                // 成功之后清空数据
                cacheUserOCRData = null;
                // cacheUserOCRData was cleared just above, so a later authApplyIcard needs fresh
                // recognitions.
                callBack.onResponse("success");
            }
        };
        this.mHttpManager.getApi().authApplyPassport(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);
    }

    /**
     * 安居版 认证用户发起业主认证
     *
     * @param roomNumberId    房屋id
     * @param authType        认证类型
     * @param estateUserName  客服填写真实姓名
     * @param nationCode      手机号前缀
     * @param mobileNo        手机号
     * @param smsVcode        短信验证码
     * @param idCardFront     身份证正面
     * @param idCardBack      身份证反面
     * @param idCardPhotoHand 手持身份证照片
     * @param idCardName      身份证姓名
     * @param idCardNo        身份证号码
     * @param gender          性别
     * @param nation          民族
     * @param birthday        出生日期
     * @param address         地址
     * @param validity        有效期限
     * @param issuedBy        发证机关
     * @param callBack        callBack
     */
    @Override
    public void submitSyvoVoSafeCommunity(String roomNumberId, String authType, String estateUserName, String nationCode, String mobileNo, String smsVcode, String idCardFront, String idCardBack, String idCardPhotoHand, String idCardName, String idCardNo, String gender, String nation, String birthday, String address, String validity, String issuedBy, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        // idType is fixed at "111". authType must be a decimal integer string, or Integer.parseInt
        // throws NumberFormatException on the calling thread before any request.
        submitAuthApply(roomNumberId, "111", gender, idCardNo, address, issuedBy, idCardName, nation, validity, birthday, idCardFront, idCardBack, idCardPhotoHand, nationCode, smsVcode, estateUserName, mobileNo, 0, 0, null, null, null, Integer.parseInt(authType), null, callBack);
    }


    @Override
    public void submitSyvoVoIntelligentCommunity(String roomNumberId, String authType, String userName, String estateUserName, String nationCode, String mobileNo, String smsVcode, JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        // The identity fields are passed as null, and NoEmptyHashMap leaves them out of the
        // request, so only room, phone, code, names and the type are sent.
        submitAuthApply(roomNumberId, "111", null, null, null, null, null, null, null, null, null, null, null, nationCode, smsVcode, estateUserName, mobileNo, 0, 0, null, null, null, Integer.parseInt(authType), userName, callBack);
    }

    @Override
    public void getFacePromotion(String mobileNo, String nationCode, String roomId, final JalnelixAPICallBack<String> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        // Calls the base NetworkSubscriber handlers before its own logic. A successful reply's
        // object is converted with String.valueOf, so a null object reaches the callback as the
        // text "null".
        NetSubscriber<DDHttpResponse<String>> subscriber = new NetSubscriber<DDHttpResponse<String>>() {
            @Override
            public void onError(CustomerThrowable throwable) {
                super.onError(throwable);
                callBack.onFailure(throwable);

            }

            @Override
            public void onNext(DDHttpResponse<String> response) {
                super.onNext(response);
                if (!response.isSuccess()) {
                    CustomerThrowable throwable = new CustomerThrowable(response.getCode(), response.getMsg());
                    callBack.onFailure(throwable);
                    return;
                }
                callBack.onResponse(String.valueOf(response.getObject()));
            }

        };

        mHttpManager.getApi().getFacePromotion(mobileNo, nationCode, roomId)
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(subscriber);
    }

    /**
     * 获取呼叫转移号码列表
     *
     * @param callBack callBack
     */
    @Override
    public void getContactNumber(final JalnelixAPICallBack<List<String>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }

        NetSubscriber<CallTransferNumberData> netSubscriber = new NetSubscriber<CallTransferNumberData>() {
            @Override
            public void onError(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onNext(CallTransferNumberData data) {
                // Only the reply's records list reaches the callback.
                callBack.onResponse(data.records);
            }

        };

        mHttpManager.getApi().getCallTransferNumberList()
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.responseTransformer())
                .subscribe(netSubscriber);
    }

    /**
     * 认证申请记录
     *
     * @param status 状态
     */
    @Override
    public void getAuthApplyRecordList(int pageSize, int pageNum, int status, JalnelixAPICallBack<PageList<AuthApplyRecordInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        OriginalBackNetSubscriber<PageList<AuthApplyRecordInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // status is sent after the page arguments, in (pageSize, pageNum, status) order.
        this.mHttpManager.getApi()
                .getAuthApplyRecordList(pageSize, pageNum, status)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);
    }

    @Override
    public void getCardList(String userName, String cardType, JalnelixAPICallBack<PageList<CardInfo>> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        OriginalBackNetSubscriber<PageList<CardInfo>> subscriber = new OriginalBackNetSubscriber<>(callBack);

        // cardType here is a plain string passed to the card list endpoint, not the CardType enum
        // used for OCR.
        this.mHttpManager.getApi()
                .cardList(userName, cardType)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.pageListTransformer())
                .subscribe(subscriber);

    }

    // isSubmit 为 false 时需要先校验缓存的 OCR 数据
    private void authApplyIcard(String roomNumberId, String idCardNo, int idType, String address, String issuedBy, String idCardName, String nation, String idCardFront, String idCardBack, String idcardPhotoHand, String validity, String nationCode, String smsVcode, int selfHelpStatus, int isOpenCpuCard, String birthday, String authStartTime, String authEndTime, String cardIco, String gender, int authType, String mobileNo, String estateUserName, String userName, boolean isSubmit, JalnelixAPICallBack<String> callBack) {
        // When isSubmit is false, all five cached values must be non-empty and equal to the
        // submitted number, name, front key, back key and hand-held photo key; otherwise the call
        // fails with 1014. Example: recognising only the front and back leaves group_img_obj_key
        // unset, so the call fails.
        if (!isSubmit) {
            if (cacheUserOCRData == null) {
                callBack.onFailure(new CustomerThrowable(1014, "请进行身份证OCR识别"));
                return;
            }
            String card_no = cacheUserOCRData.get("id_card_no");
            String card_name = cacheUserOCRData.get("name");
            String card_front_obj_key = cacheUserOCRData.get("front_img_obj_key");
            String card_back_obj_key = cacheUserOCRData.get("back_img_obj_key");
            String real_obj_key = cacheUserOCRData.get("group_img_obj_key");
            if (TextUtils.isEmpty(card_no)
                    || TextUtils.isEmpty(card_name)
                    || TextUtils.isEmpty(card_front_obj_key)
                    || TextUtils.isEmpty(card_back_obj_key)
                    || TextUtils.isEmpty(real_obj_key)) {
                callBack.onFailure(new CustomerThrowable(1014, "请进行身份证OCR识别"));
                return;
            }
            // equals is called on the cached values, so a null submitted argument counts as a
            // mismatch and gives 1014 instead of throwing.
            if (!card_no.equals(idCardNo)
                    || !card_name.equals(idCardName)
                    || !card_front_obj_key.equals(idCardFront)
                    || !card_back_obj_key.equals(idCardBack)
                    || !real_obj_key.equals(idcardPhotoHand)) {
                callBack.onFailure(new CustomerThrowable(1014, "身份证信息与图片不匹配"));
                return;
            }
        }
        submitAuthApply(roomNumberId, String.valueOf(idType), gender, idCardNo, address, issuedBy, idCardName, nation, validity, birthday, idCardFront, idCardBack, idcardPhotoHand, nationCode, smsVcode, estateUserName, mobileNo, selfHelpStatus, isOpenCpuCard, authStartTime, authEndTime, cardIco, authType, userName, callBack);
    }

    private void submitAuthApply(String roomNumberId, String idType, String gender, String idCardNo, String address, String issuedBy, String idCardName, String nation, String validity, String birthday, String idCardFront, String idCardBack, String idCardPhotoHand, String nationCode, String smsVcode, String estateUserName, String mobileNo, int selfHelpStatus, int isOpenCpuCard, String authStartTime, String authEndTime, String cardIco, int authType, String userName, final JalnelixAPICallBack<String> callBack) {
        // idType arrives here as a String; the private authApplyIcard converts its int with
        // String.valueOf before calling this.
        HashMap<String, Object> params = new NoEmptyHashMap();
        params.put("roomNumberId", roomNumberId);
        params.put("idType", idType);
        params.put("idCardNo", idCardNo);
        params.put("address", address);
        params.put("issuedBy", issuedBy);
        params.put("idCardName", idCardName);
        params.put("nation", nation);
        params.put("validity", validity);
        params.put("birthday", birthday);
        params.put("gender", gender);
        params.put("idCardFront", idCardFront);
        params.put("idCardBack", idCardBack);
        params.put("idCardPhotoHand", idCardPhotoHand);
        params.put("authStartTime", authStartTime);
        params.put("authEndTime", authEndTime);
        params.put("nationCode", nationCode);
        params.put("smsVcode", smsVcode);
        params.put("mobileNo", mobileNo);
        params.put("estateUserName", estateUserName);
        params.put("selfHelpStatus", selfHelpStatus);
        params.put("isOpenCpuCard", isOpenCpuCard);
        params.put("cardIco", cardIco);
        params.put("authType", authType);
        params.put("userName", userName);

        NetSubscriber<Object> subscriber = new NetSubscriber<Object>() {
            @Override
            public void onError(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onNext(Object success) {
                // 成功之后清空数据
                cacheUserOCRData = null;
                callBack.onResponse("success");
            }
        };

        this.mHttpManager.getApi()
                .authApplyIcard(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.successTransformer())
                .subscribe(subscriber);
    }

    /**
     * Merges one side's result into cacheUserOCRData: the front adds the number, name and image
     * key, while the back and group add only their image keys. getSide() must equal an enum
     * constant's name exactly, or valueOf throws IllegalArgumentException; a null side throws
     * NullPointerException.
     */
    public synchronized void cacheOCRData(IDCardData data) {
        CardType cardType = CardType.valueOf(data.getSide());
        if (cacheUserOCRData == null) {
            cacheUserOCRData = new HashMap<>(5);
        }
        switch (cardType) {
            case front:
                cacheUserOCRData.put("id_card_no", data.getIdCardNumber());
                cacheUserOCRData.put("name", data.getName());
                cacheUserOCRData.put("front_img_obj_key", data.getImageObjectKey());
                break;
            case back:
                cacheUserOCRData.put("back_img_obj_key", data.getImageObjectKey());
                break;
            case group:
                cacheUserOCRData.put("group_img_obj_key", data.getImageObjectKey());
                break;
            default:
                break;
        }
    }

    /**
     * Forwards with autoOpenDoor set to true.
     */
    @Override
    @RequiresApi(api = 21)
    public void startSendBluetoothOpenDoor(String pkValue) {
        startSendBluetoothOpenDoor(pkValue, true);
    }

    /**
     * Starts OpenDoorBluetoothService with action 1, the stored phone, the nation code and the
     * device value as an int. It returns after only a log line when the OS is older than Lollipop,
     * the adapter is absent or switched off, or multiple advertisement is unsupported.
     */
    @Override
    public void startSendBluetoothOpenDoor(String deviceValue, boolean autoOpenDoor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Log.e(TAG, "~~~手机版本不支持~~~");
            return;
        }

        BluetoothAdapter bluetoothAdapter;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "~~~BluetoothAdapter 对象为空~~~");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            Log.e(TAG, "~~~未开启蓝牙~~~");
            return;
        }
        if (!bluetoothAdapter.isMultipleAdvertisementSupported()) {
            //监测多个蓝牙广播支持
            Log.e(TAG, "~~~不支持BLE~~~");
            return;
        }
        Intent intent = new Intent(JalnelixSDKManager.getApp().getApplicationContext(), OpenDoorBluetoothService.class);
        intent.putExtra("intent_key_phone", UserInfoSettingManager.getInstance().getPhone());
        intent.putExtra("intent_key_nationcode", UserInfoSettingManager.getInstance().getNationCode());
        // deviceValue must be a decimal integer; anything else throws NumberFormatException before
        // the service is started.
        intent.putExtra("intent_key_depid", Integer.parseInt(deviceValue));
        intent.putExtra("intent_key_action", 1);
        // startService can throw, for example IllegalStateException when newer Android releases
        // refuse a background start; the error is only printed.
        try {
            JalnelixSDKManager.getApp().startService(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopSendBluetoothOpenDoor() {
        // Acts only while the service runs: it sends action 0 to the service, and if that start
        // call throws, it stops the service directly instead.
        if (ServiceUtils.isServiceRunning(JalnelixSDKManager.getApp(), OpenDoorBluetoothService.class)) {
            Intent intent = new Intent(JalnelixSDKManager.getApp().getApplicationContext(), OpenDoorBluetoothService.class);
            intent.putExtra("intent_key_action", 0);
            try {
                JalnelixSDKManager.getApp().startService(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                JalnelixSDKManager.getApp().stopService(intent);
            }
        }
    }

    /**
     * Reply handling is the same as in sendSMSCode: 40100 and 40101 arrive through onResponse as
     * SmsCodeInfo with the server message set, and other failures arrive as CustomerThrowable.
     */
    @Override
    public void sendCodeWithTransfer(String nationCode, String applyToken, String mobileDiffNumber, String diffUnique, JalnelixAPICallBack<SmsCodeInfo> callBack) {
        if (checkUserNotLogin(callBack)) {
            return;
        }
        OriginalBackNetSubscriber<SmsCodeInfo> subscriber = new OriginalBackNetSubscriber<>(callBack);

        mHttpManager.getApi().sendCodeWithTransfer(nationCode, applyToken, mobileDiffNumber, diffUnique)
                .compose(RxUtils.ioToMainTransformer())
                .flatMap(new Function<DDHttpResponse<SmsCodeInfo>, ObservableSource<SmsCodeInfo>>() {
                    @Override
                    public ObservableSource<SmsCodeInfo> apply(DDHttpResponse<SmsCodeInfo> response) throws Exception {
                        if (response.isSuccess()) {
                            // return the data
                            return Observable.just(response.getObject());
                        } else if (40100 == response.getCode() ||
                                40101 == response.getCode()) {
                            SmsCodeInfo info = response.getObject();
                            info.setErrorMessage(response.getMsg());
                            return Observable.just(info);
                        } else {
                            return Observable.error(new CustomerThrowable(response.getCode(), response.getMsg()));
                        }
                    }
                }).subscribe(subscriber);

    }
}
