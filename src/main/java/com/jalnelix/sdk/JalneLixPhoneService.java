/*
 * Runs an Android foreground service that owns the SIP runtime and an MQTT push connection for
 * door intercom calls. onCreate builds the push center, registers this service as its listener,
 * posts the foreground notification, registers a connectivity receiver and then obtains the SIP
 * runtime. Network changes are passed to the SIP service as reachability changes and also trigger
 * push reconnects. Incoming MQTT messages are moved to the main thread. There, business commands
 * are rebroadcast as intents, while makeCall and hangUpCall update the shared
 * JalneLixPhoneCallInfo and notify the SIP media layer. The other public methods pass through to
 * the runtime's SIP service and return a neutral value while no runtime exists.
 */
package com.jalnelix.sdk;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.VideoFrameInfo;
import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.jalnelix.sdk.contract.ISipRuntime;
import com.jalnelix.sdk.contract.SipMediaInterface;
import com.jalnelix.sdk.core.AlarmKeepAliveUtils;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.model.IxlaRixInfo;
import com.jalnelix.sdk.model.ForegroundNotificationStyle;
import com.jalnelix.sdk.model.PushInfoData;
import com.jalnelix.sdk.sip.SipCreator;
import com.jalnelix.sdk.vo.VideoSize;
import com.google.gson.Gson;

import logging.AppLog;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import push.PushControlCenter;
import push.PushControlCenterFactory;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.CommonUtils;
import util.NetworkUtils;

/**
 * 可视对讲通话服务, 用于接收sip通话消息和mqtt推送，对其他模块提供sip功能服务
 *
 * @see SipCreator
 * @see SipMediaInterface
 * @see JalneLixPhoneContract
 */
public class JalneLixPhoneService extends Service implements PushControlCenter.MessageListener {

    private final String TAG = "JalneLix.PhoneService";

    public static final String SIP_REGISTER_BROADCAST = "com.jalnelix.sip.register";

    /**
     * JSON keys of the call push messages. TRANSACTION_ID, EXPIRED_AT, TITLE and CONTENT are read
     * from the top-level object, and the door and room fields are read from the nested DATA
     * object.
     */
    public interface MqttKey {

        String TRANSACTION_ID = "transactionID";

        String DATA = "data";

        //接收的mqtt命令
        //拨打电话
        String MAKE_CALL = "makeCall";
        //取消拨打
        String HANG_UP_CALL = "hangUpCall";

        String INCOMING_TYPE = "incomingType";

        String APP_ROOM_ID = "appRoomID";
        String DOOR_GUID = "doorGuid";
        String DOOR_NAME = "doorName";
        String DOOR_ID = "doorID";
        String DOOR_SIP_NO = "doorSipNO";
        String TO_SIP_NO = "toSipNO";
        String CALLERIMG = "callerImg";
        String EXPIRED_AT = "expiredAt";
        String TITLE = "title";
        String CONTENT = "content";
        String DISTURB_SIP = "disturbSip";
    }

    /**
     * Stays null until createSip runs. Every pass-through method below checks it first, so calls
     * made before creation quietly return false, null or RegisterState.none.
     */
    public ISipRuntime mSDkRuntime;
    /**
     * Set at the end of onCreate's push setup and cleared in onDestroy, so instance() and
     * isReady() only report a service between those two callbacks.
     */
    private static JalneLixPhoneService the_service_instance_;

    private PushControlCenter mqttPushControlCenter;

    private NetWorkBroadCast mNetWorkBroadCast;
    /**
     * Set first thing in onDestroy; createSip checks it, so any later request to create the
     * runtime is ignored after teardown.
     */
    private boolean mIsDestroy;

    /**
     * Wall-clock stamps in milliseconds, written by startService, stopService and onDestroy.
     * onCreate logs how long after startTime it ran, and printlnServiceInfo reports all three.
     */
    public static long startTime;
    public static long stopTime;
    public static long destroyTime;

    /**
     * Bound to the main looper in onCreate; messageArrived posts every push message through it, so
     * all message handling and call-state changes happen on the main thread.
     */
    private Handler mHandler;

    /**
     * 创建sip接口
     */
    public SipCreator sipCreator = new SipCreator() {
        @Override
        public void createSip() {
            JalneLixPhoneService.this.createSip(true);
        }

        @Override
        public boolean isCreateSip() {
            return mSDkRuntime != null && mSDkRuntime.isStarted();
        }
    };

    /**
     * Fetches the runtime singleton the first time and attaches the answer callback just that
     * once, so repeated calls do not stack callbacks. Under the service lock, the runtime is
     * started only when startRuntime is true or the SDK manager enables auto-creation. For
     * example, onCreate's createSip(false) leaves the runtime unstarted unless auto-creation is
     * on.
     */
    private void createSip(boolean startRuntime) {
        if (mIsDestroy) {
            return;
        }
        synchronized (this) {
            if (mSDkRuntime == null) {
                mSDkRuntime = JalneLixSipRuntime.get();
                SipMediaInterface sipMedia = mSDkRuntime.getSipMedia();
                if (sipMedia != null) {
                    sipMedia.setOnSipCallHandleCallback(new SipMediaInterface.OnSipCallHandleCallback() {
                        @Override
                        public void onAnswerCall(String sipNo) {
                            //接听电话时, 向推送库发送应答命令
                            IxlaRixInfo ixlaRixInfo = JalneLixPhoneCallInfo.getInstance().getIxlaRixInfo();
                            if (ixlaRixInfo != null) {
                                String transactionID = ixlaRixInfo.getTransactionID();
                                mqttHangUp(ixlaRixInfo.getAppRoomId(), sipNo, transactionID, ixlaRixInfo.getTopic());
                                reportAnswerCallStatus(transactionID);
                            }
                        }
                    });
                }
            }
            if (JalnelixSDKManager.isAutoCreateSip() || startRuntime) {
                mSDkRuntime.startRuntimeIfNeed();
            }
        }
    }

    /**
     * 上报接听电话状态
     *
     * @param transactionID 通话id
     */
    private void reportAnswerCallStatus(String transactionID) {
        // An empty transaction ID has nothing to report against, so no request is sent.
        if (TextUtils.isEmpty(transactionID)) {
            return;
        }
        if (null == JalnelixSDKManager.getJalnelixAPIManager()) {
            return;
        }
        // Sends the answer status value 1 for this transaction; the result is only logged, and a
        // failure does not affect the call.
        JalnelixSDKManager.getJalnelixAPIManagerV2().setAnswer(transactionID, 1, new JalnelixAPICallBack<String>() {
            @Override
            public void onFailure(CustomerThrowable customerThrowable) {
                Log.e(TAG, "通话记录失败 " + customerThrowable.getMessage());
            }

            @Override
            public void onResponse(String s) {
                AppLog.debug(TAG, "通话记录成功");
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate time : " + (System.currentTimeMillis() - startTime));

        // The push center is created and wired to this listener before the first reconnect(0), so
        // no message can arrive without a listener. TopicManager gets the same instance so that
        // auth_expires messages can change subscriptions later.
        mqttPushControlCenter = PushControlCenterFactory.create(this);
        mqttPushControlCenter.setMessageListener(this);

        TopicManager.instance().setPushControlCenter(mqttPushControlCenter);
        if (null != mqttPushControlCenter) {
            mqttPushControlCenter.reconnect(0);
        }

        // The handler and the static instance are set before the notification and the SIP runtime
        // are created, so messages posted from this point have a handler to run on.
        mHandler = new Handler(Looper.getMainLooper());
        the_service_instance_ = this;

        //开启前台服务
        showForegroundNotification();
        Log.i(TAG, "onCreate startForeground time : " + (System.currentTimeMillis() - startTime));

        mNetWorkBroadCast = new NetWorkBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION drives NetWorkBroadCast. It is unregistered in onDestroy.
        registerReceiver(mNetWorkBroadCast, filter);

        // Cancelling before starting leaves exactly one keep-alive alarm scheduled, even when the
        // service is recreated several times.
        AlarmKeepAliveUtils.cancelKeepAliveIntent(getApplicationContext());
        AlarmKeepAliveUtils.startKeepAliveForAlarm(getApplicationContext());

        AppLog.debug(TAG, "onCreate->start");
        //启动sip服务
        createSip(false);
    }

    /**
     * 以前台通知的方式运行服务
     */
    public void showForegroundNotification() {
        // On Lollipop and later the service always goes foreground. Style problems are caught
        // before startForeground, so a failing custom style still leaves the channel or whatever
        // was applied before the error. Notification ID 1213 is shared with InnerService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "showForegroundNotification: VERSION >= Android LOLLIPOP");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            try {
                ForegroundNotificationStyle style = JalnelixSDKManager.getNotificationStyle();
                // A style with a non-empty channelId takes priority; otherwise the SDK's default
                // channel is used. Icon, text, title and content intent are copied only when a
                // style object exists at all.
                if (style != null && !TextUtils.isEmpty(style.channelId)) {
                    builder.setChannelId(style.channelId);
                } else {
                    builder.setChannelId(JalneLixNotificationCompat.getChannelId(this));
                }
                if (style != null) {
                    builder.setSmallIcon(style.icon);
                    builder.setContentText(style.contentText);
                    builder.setContentTitle(style.contentTitle);
                    builder.setContentIntent(style.contentIntent);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            startForeground(1213, builder.build());

            // Below Android N, InnerService is started only if the manifest declares it for this
            // package. It posts the same notification ID 1213 and then stops itself.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (this.isRegisterInnerService()) {
                    Intent innerIntent = new Intent(this, InnerService.class);
                    innerIntent.setPackage(getPackageName());
                    try {
                        startService(innerIntent);
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
        } else {
            Log.i(TAG, "showForegroundNotification: VERSION < Android L");
        }
    }

    /**
     * Static cache. Once a match is found it stays true for the process; a miss is not cached, so
     * the package query runs again on the next call.
     */
    private static boolean isRegInnerService;

    private boolean isRegisterInnerService() {
        if (!isRegInnerService) {
            Intent intent = new Intent(this, InnerService.class);
            String pack = getPackageName();
            intent.setPackage(pack);

            PackageManager pkManager = getPackageManager();
            // Asks the package manager which services resolve for an explicit InnerService intent.
            // It answers true only if one of them belongs to this package, skipping null entries
            // and null service info.
            List<ResolveInfo> list = pkManager.queryIntentServices(intent, 0);
            if (list != null && !list.isEmpty()) {
                for (ResolveInfo info : list) {
                    if (info == null) continue;
                    ServiceInfo serviceInfo = info.serviceInfo;
                    if (serviceInfo == null) continue;
                    if (pack.equals(serviceInfo.packageName)) {
                        isRegInnerService = true;
                        return isRegInnerService;
                    }
                }
                isRegInnerService = false;
            }
        }
        return isRegInnerService;
    }

    /**
     * 以相同的通知id进入前台后立即停止自身，用于API 24以下
     */
    public static class InnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();

            String channelID = JalneLixNotificationCompat.getChannelId(this);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setChannelId(channelID);

            startForeground(1213, builder.build());
            stopSelf();
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            stopForeground(true);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.debug(TAG, "onStartCommand->start");
        // Only logs; the return value is whatever Service's default gives, with no restart policy
        // chosen here.
        return super.onStartCommand(intent, flags, startId);
    }

    public PushControlCenter getMqttPushControlCenter() {
        return mqttPushControlCenter;
    }

    //--------------------------------------------------------------------------------

    /**
     * 获取服务实例
     */
    public static JalneLixPhoneService instance() {
        // Throws instead of returning null, so callers that can run before onCreate or after
        // onDestroy should check isReady() first.
        if (null != the_service_instance_) {
            return the_service_instance_;
        }
        throw new RuntimeException("the_service_instance_ not instanciated yet");
    }

    public static boolean isReady() {
        return the_service_instance_ != null;
    }

    /**
     * 启动服务
     */
    public static void startService(Context context) {
        // Tries a plain startService first. Only if that throws on Android O or later does it
        // retry with startForegroundService, whose own exceptions are swallowed. startTime is
        // recorded after the attempt, whether or not it succeeded.
        Intent startServiceIntent = new Intent(context, JalneLixPhoneService.class);
        try {
            context.startService(startServiceIntent);
        } catch (Throwable e) {
            int version = Build.VERSION.SDK_INT;
            Log.e("JalneLix", "start exception " + e.getMessage() + ", version = " + version);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    context.startForegroundService(startServiceIntent);
                } catch (Exception ignored) {
                }
            }
        }
        startTime = System.currentTimeMillis();
    }

    /**
     * 停止服务
     */
    public static void stopService(Context context) {
        // Cancels the keep-alive alarm before asking the system to stop the service. Exceptions
        // from stopService are only printed.
        AlarmKeepAliveUtils.cancelKeepAliveIntent(context);
        stopTime = System.currentTimeMillis();
        try {
            context.stopService(new Intent(context, JalneLixPhoneService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: mark destroyed, leave the foreground, detach TopicManager and the
        // message listener before destroying the push center, release the SIP runtime, unregister
        // the receiver and finally clear the static instance.
        AppLog.debug(TAG, "onDestroy start ");
        mIsDestroy = true;
        destroyTime = System.currentTimeMillis();
        stopForeground(true);
        TopicManager.instance().setPushControlCenter(null);
        if (mqttPushControlCenter != null) {
            mqttPushControlCenter.removeMessageListener(this);
            mqttPushControlCenter.onDestroy();
        }
        //释放sdk资源
        if (mSDkRuntime != null) {
            mSDkRuntime.onDestroy();
        }
        if (mNetWorkBroadCast != null) {
            unregisterReceiver(mNetWorkBroadCast);
        }
        the_service_instance_ = null;

        super.onDestroy();
        AppLog.info(TAG, "-----Service----onDestroy---------end");
    }

    public void printlnServiceInfo() {
        // Integer division turns milliseconds into whole seconds; for example 5999 ms becomes 5. A
        // timestamp that was never set reports 0.
        long startSeconds = startTime / 1000L;
        long stopSeconds = stopTime / 1000L;
        long destroySeconds = destroyTime / 1000L;
        mSDkRuntime.printServiceInfo("startTime:" + startSeconds + ",stopTime:" + stopSeconds + ",destroy:" + destroySeconds);
    }

    /**
     * 网络状态监听
     */
    public class NetWorkBroadCast extends BroadcastReceiver {

        /**
         * The previous active network, used to tell a change of network type from a plain
         * reconnect. It is replaced after each normal broadcast, but not when an exception occurs.
         */
        private NetworkInfo mNetworkInfo = null;

        private NetWorkBroadCast() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.debug(TAG, "网络状态改变");
            // When the network is usable, the SIP service is told it is reachable, and the push
            // center reconnects with the argument 2000, where onCreate used 0. When the network is
            // not usable, the SIP service is marked unreachable.
            NetworkInfo networkInfo = NetworkUtils.getActiveNetwork(JalneLixPhoneService.this);
            try {
                if (NetworkUtils.isNetworkInfoAvailable(networkInfo)) {
                    AppLog.debug(TAG, (networkInfo.getTypeName() + ": 网络状态[UP]"));
                    if (mSDkRuntime != null) {
                        ServiceInternal serviceInternal = mSDkRuntime.getSipService();
                        // On a type change, for example from WIFI to MOBILE, reachability is first
                        // set false and then true, so the SIP side sees a drop before the new
                        // network. If the previous broadcast recorded a down state, mNetworkInfo
                        // holds that down info; when the same type comes back, no switch is
                        // signalled and only true is sent.
                        if (null != mNetworkInfo && (mNetworkInfo.getType() != networkInfo.getType())) {
                            AppLog.error(TAG, ("网络切换 " + "[" + mNetworkInfo.getTypeName() + " => " + networkInfo.getTypeName() + "]" + "!"));
                            serviceInternal.setNetworkReachable(false); //网络切换得先向网络设备指明网络状态
                        }
                        AppLog.warn(TAG, ("网络状态[DOWN]!:Connect"));
                        serviceInternal.setNetworkReachable(true);
                    }
                    if (mqttPushControlCenter != null) {
                        mqttPushControlCenter.reconnect(2000);
                    }
                } else {
                    AppLog.warn(TAG, ("网络状态[DOWN]!"));
                    if (mSDkRuntime != null) {
                        mSDkRuntime.getSipService().setNetworkReachable(false);
                    }
                }
                // Stored in both the up and the down branch. After a drop, the next up event is
                // compared against the down-state info.
                mNetworkInfo = networkInfo;
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.warn(TAG, ("网络状态[DOWN]!"));
                // Any exception here is treated like a lost network, so the SIP service is marked
                // unreachable.
                if (mSDkRuntime != null) {
                    mSDkRuntime.getSipService().setNetworkReachable(false);
                }
            }
        }
    }

    //--------------------------------------------------------------------------------

    /**
     * 内部处理推送消息
     *
     * @param message 推送消息
     * @param topic   当前消息对应的topic
     */
    private void handlePushMessage(MqttMessage message, String topic) {
        // Turns the payload bytes into a string with the platform default charset and reads "cmd".
        // Business commands are handled and end the method. Any cmd other than makeCall or
        // hangUpCall is dropped, as is any message that arrives while no runtime or media
        // interface exists. A JSON parse error is only printed.
        String msg = new String(message.getPayload());
        AppLog.info(TAG, "messageArrived：mqtt->message = " + msg);
        try {
            JSONObject Jobj = new JSONObject(msg);
            String cmd = CommonUtils.getString(Jobj, "cmd");
            AppLog.debug(TAG, String.format("mqtt message cmd [%s]", cmd));

            if (processBusinessMessage(msg, cmd)) {
                return;
            }
            if ((!MqttKey.MAKE_CALL.equals(cmd) && !MqttKey.HANG_UP_CALL.equals(cmd))) {
                return;
            }

            ISipRuntime runtime = mSDkRuntime;
            if (runtime == null) {
                return;
            }

            SipMediaInterface sipMedia = runtime.getSipMedia();
            if (sipMedia == null) {
                return;
            }

            if (MqttKey.MAKE_CALL.equals(cmd)) {
                //拨打电话

                if (InCalling()) {
                    AppLog.debug(TAG, "messageArrived = 当前正在通话当中");
                    return;
                }

                String transactionId = CommonUtils.getString(Jobj, MqttKey.TRANSACTION_ID);
                IxlaRixInfo ixlaRixInfo = JalneLixPhoneCallInfo.getInstance().getIxlaRixInfo();
                // While a call record is stored, only a push with the same transaction ID goes on.
                // For example, with stored "T1" a push for "T2" is dropped, while a repeated "T1"
                // push notifies the media layer again.
                if (ixlaRixInfo != null) {
                    if (!TextUtils.equals(ixlaRixInfo.getTransactionID(), transactionId)) {
                        AppLog.debug(TAG, "messageArrived = 当前用户是来电状态，忽略消息 ：" + transactionId);
                        return;
                    }
                }

                // Checked in order: missing data, then the do-not-disturb list, then the incoming
                // type. A push that lists this device's own SIP number is dropped even when its
                // type is 1.
                JSONObject data = CommonUtils.getJsonObject(Jobj, MqttKey.DATA);
                if (data == null) {
                    return;
                }
                // CommonUtils.getInt yields the type; only the value 1 leads to an incoming call
                // below, and any other value is dropped without a state change.
                int incomingType = CommonUtils.getInt(data, MqttKey.INCOMING_TYPE);

                JSONArray disturbSip = CommonUtils.getJsonArray(data, MqttKey.DISTURB_SIP);
                if (processOpenDisturbSipArray(disturbSip)) {
                    //忽略免打扰请求

                    return;
                }

                //忽略非来电消息
                if (incomingType == 1) {
                    int callState = CallState.PushInconnimg.IntgerValue();

                    // The new record replaces the shared call record before the state change is
                    // announced, so listeners reacting to notifyPushState already read the new
                    // door, room and topic. The topic is kept so that answering can publish the
                    // hang-up back to the same place.
                    IxlaRixInfo ixlaRixInfoNew = new IxlaRixInfo();
                    ixlaRixInfoNew.setAppRoomId(CommonUtils.getString(data, MqttKey.APP_ROOM_ID));
                    ixlaRixInfoNew.setJalnelixGuid(CommonUtils.getString(data, MqttKey.DOOR_GUID));
                    ixlaRixInfoNew.setJalnelixName(CommonUtils.getString(data, MqttKey.DOOR_NAME));
                    ixlaRixInfoNew.setDoorId(CommonUtils.getString(data, MqttKey.DOOR_ID));
                    ixlaRixInfoNew.setDoorSipNo(CommonUtils.getString(data, MqttKey.DOOR_SIP_NO));
                    ixlaRixInfoNew.setCallerImg(CommonUtils.getString(data, MqttKey.CALLERIMG));
                    ixlaRixInfoNew.setTransactionID(CommonUtils.getString(Jobj, MqttKey.TRANSACTION_ID));
                    ixlaRixInfoNew.setExpiredAt(CommonUtils.getString(Jobj, MqttKey.EXPIRED_AT));
                    ixlaRixInfoNew.setTitle(CommonUtils.getString(Jobj, MqttKey.TITLE));
                    ixlaRixInfoNew.setContent(CommonUtils.getString(Jobj, MqttKey.CONTENT));
                    ixlaRixInfoNew.setTopic(topic);
                    ixlaRixInfoNew.setIncomingType(incomingType);

                    JalneLixPhoneCallInfo.getInstance().setIxlaRixInfo(ixlaRixInfoNew);

                    final CallState telephoneState = CallState.fromInt(callState);
                    JalneLixPhoneCallInfo.getInstance().setCallState(telephoneState).setIncommingType(incomingType);

                    sipMedia.notifyPushState(telephoneState, incomingType);
                }
            } else {
                //取消拨打
                if (InCalling()) {
                    AppLog.debug(TAG, "OnPushCallStateChange=当前正在通话中");
                    return;
                }

                String transactionId = CommonUtils.getString(Jobj, MqttKey.TRANSACTION_ID);

                IxlaRixInfo ixlaRixInfo = JalneLixPhoneCallInfo.getInstance().getIxlaRixInfo();
                // A non-empty transaction ID must match the stored record. A matching hang-up
                // whose toSipNO equals this device's own SIP number is also skipped. An empty ID
                // goes on only if TextUtils.equals finds it equal to the stored ID, and with no
                // stored record the message is dropped.
                if (ixlaRixInfo != null && !TextUtils.isEmpty(transactionId)) {

                    if (TextUtils.equals(transactionId, ixlaRixInfo.getTransactionID())) {
                        JSONObject jsonObject = CommonUtils.getJsonObject(Jobj, MqttKey.DATA);
                        String toSipNo = CommonUtils.getString(jsonObject, MqttKey.TO_SIP_NO);
                        if (!TextUtils.isEmpty(toSipNo)) {
                            String selfSipNo = SipInfoManager.getInstance().getLoginInfo().getSdkInfo().sipNo;
                            if (toSipNo.equals(selfSipNo)) {
                                AppLog.debug(TAG, "receiver self mqtt message");
                                return;
                            }
                        }
                    } else {
                        return;
                    }

                } else {
                    if (ixlaRixInfo == null) {
                        return;
                    }
                    if (!TextUtils.equals(transactionId, ixlaRixInfo.getTransactionID())) {
                        return;
                    }
                }
                AppLog.debug(TAG, "push Hang Up");
                // The hang-up is always reported with incoming type 1, whatever type the original
                // call had.
                sipMedia.notifyPushState(CallState.PushHangUp, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 内部方法，根据命令或命令内容判断是否为业务消息
     * 如果是业务消息，发送业务推送广播
     *
     * @param msg 推送消息
     * @param cmd 推送命令
     */
    public boolean processBusinessMessage(String msg, String cmd) {
        // Any non-empty cmd other than the two call commands counts as business. It returns true
        // even when Gson cannot parse the message, so handlePushMessage stops either way. An empty
        // or null cmd returns false and falls through.
        if (!TextUtils.isEmpty(cmd)
                && !cmd.equals(MqttKey.MAKE_CALL)
                && !cmd.equals(MqttKey.HANG_UP_CALL)) {
            //业务相关消息推送

            Intent intent = new Intent("com.doordusdk.mobile.push");
            Bundle bundle = new Bundle();

            Gson gson = CommonUtils.gson();
            PushInfoData pushInfoData = null;
            try {
                pushInfoData = gson.fromJson(msg, PushInfoData.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (pushInfoData == null) {
                Log.e(TAG, "业务消息推送数据无法解析-->" + msg);
                return true;
            }

            AppLog.debug(TAG, "收到业务消息推送");

            // The parsed PushInfoData travels as a Serializable extra under "PUSH_DATA". The
            // broadcast gets this app's package name as a category before CommonUtils.sendIntent
            // sends it.
            bundle.putSerializable("PUSH_DATA", pushInfoData);
            intent.putExtras(bundle);

            //如果返回的是 auth_expires 这个cmd 那就去修改订阅数据
            if (cmd.equalsIgnoreCase("auth_expires") && pushInfoData.getData() != null) {
                // getData() is checked above, so a message without data skips the topic change.
                String type = pushInfoData.getData().getType();
                int room_id = pushInfoData.getData().getRoom_id(); //拿到data中的room_id
                // A subscription change needs a non-empty type and a non-zero room_id. For
                // example, type "Add" with room_id 42 subscribes to "app/room_id/42" and "Del"
                // unsubscribes from it. Other types change nothing, but the broadcast is still
                // sent.
                if (!TextUtils.isEmpty(type) && room_id != 0) {
                    AppLog.debug(TAG, "authChange: " + type);
                    String newTopic = String.format("app/room_id/%d", room_id); //拼接新的topic
                    if ("Add".equalsIgnoreCase(type)) {
                        //向管理者中添加一个订阅对象
                        TopicManager.instance().addNewTopic(newTopic);
                    } else if ("Del".equalsIgnoreCase(type)) {
                        //向管理者中删除一个当前的订阅对象
                        TopicManager.instance().removeTopic(newTopic);
                    }
                }
            }
            intent.addCategory(getPackageName());
            CommonUtils.sendIntent(this, intent);
            return true;
        }
        return false;
    }

    /**
     * Returns true only when an entry of the array equals this device's SIP number. Null or empty
     * arrays give false, and entries that cannot be read as strings are skipped with their
     * exception printed.
     */
    public boolean processOpenDisturbSipArray(JSONArray disturbSip) {
        boolean intercept = false;
        if (disturbSip != null && disturbSip.length() != 0) {
            AppLog.info(TAG, "processOpenDisturbSipArray: " + disturbSip.toString());
            String selfSip = SipInfoManager.getInstance().getLoginInfo().getSdkInfo().sipNo;
            AppLog.info(TAG, "processOpenDisturbSipArray: selfSip=" + selfSip);

            for (int i = 0; i < disturbSip.length(); ++i) {
                try {
                    String sip = disturbSip.getString(i);
                    if (TextUtils.equals(sip, selfSip)) {
                        intercept = true;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        AppLog.debug(TAG, "processOpenDisturbSipArray: intercept " + intercept);
        return intercept;
    }

    //--------------------------------------------------------------------------------

    /**
     * 接收来自推送的消息，在主线程中处理这些消息
     *
     * @see MqttKey#MAKE_CALL
     * @see MqttKey#HANG_UP_CALL
     */
    @Override
    public void messageArrived(String topic, final MqttMessage message) throws Exception {
        AppLog.debug(TAG, "receiver mqtt message " + (mHandler == null));

        // Only posts to the main thread; the payload is parsed later inside handlePushMessage, so
        // this callback does not block the MQTT client.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handlePushMessage(message, topic);
            }
        });
    }

    /**
     * 推送的传输状态
     *
     * @param iMqttDeliveryToken 推送状态标识符
     */
    @Override
    public void deliverComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        // Delivery confirmations, such as those for mqttHangUp's publishes, are only logged.
        AppLog.debug(TAG, "推送回调函数deliveryComplete方法执行 --->>>>>IMqttDeliveryToken =" + iMqttDeliveryToken.toString());
    }

    /**
     * 连接丢失
     *
     * @param throwable 相关错误
     */
    @Override
    public void connectionLost(Throwable throwable) {
        // Only logs; reconnection here comes from the network receiver and onCreate.
        AppLog.debug(TAG, "push is lost ");
    }

    //--------------------------------------------------------------------------------

    /**
     * 方法：mqtt推送停止通话
     */
    private void mqttHangUp(String appRoomID, String sipNO, String transactionID, String topic) {
        // Builds {"cmd":"hangUpCall","transactionID":id,"data":{"toSipNO":sip}}, using "" when
        // sipNO is null, which is the same shape that handlePushMessage reads for hang-ups.
        JSONObject transactionID_hangUp = new JSONObject();
        CommonUtils.put(transactionID_hangUp, "cmd", MqttKey.HANG_UP_CALL);
        CommonUtils.put(transactionID_hangUp, MqttKey.TRANSACTION_ID, transactionID);

        JSONObject data0 = new JSONObject();
        if (sipNO == null) {
            sipNO = "";
        }
        CommonUtils.put(data0, MqttKey.TO_SIP_NO, sipNO);

        try {
            transactionID_hangUp.put("data", data0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppLog.isDebug) {
            AppLog.info(TAG, "mqttHangUp()-------json=" + transactionID_hangUp.toString());
        }
        MqttMessage pushMessage = new MqttMessage(transactionID_hangUp.toString().getBytes());
        // QoS 0 sends the message at most once with no acknowledgement. Without a push center,
        // nothing is published.
        pushMessage.setQos(0);
        if (mqttPushControlCenter != null) {
            // Without a stored topic it falls back to "app/room_id/" plus the room ID, the same
            // topic format that auth_expires subscriptions use; for example room "42" gives
            // "app/room_id/42".
            if (TextUtils.isEmpty(topic)) {
                topic = "app/room_id/" + appRoomID;
            }
            mqttPushControlCenter.publish(topic, pushMessage);
        }
    }

    //--------------------------------------------------------------------------------
    //Internal API

    /**
     * 是否在通话中
     */
    public boolean InCalling() {
        // Pass-through to the runtime's SIP service. With no runtime it reports not in a call,
        // which lets push handling go on.
        if (mSDkRuntime == null) {
            return false;
        }
        return mSDkRuntime.getSipService().InCalling();
    }

    /**
     * 判断是否注册
     */
    @Deprecated
    public boolean ProfileIsRegistered() {
        if (mSDkRuntime == null) {
            return false;
        }
        return mSDkRuntime.getSipService().ProfileIsRegistered();
    }

    /**
     * 刷新注册
     */
    @Deprecated
    public void RefreshRegistration() {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().RefreshRegistration();
    }

    @Deprecated
    public void ResetTransport() {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().ResetTransport();
    }

    @Deprecated
    public void UpdateCall(boolean hang_up) {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().UpdateCall(hang_up);
    }

    /**
     * 添加sip注册状态改变监听
     */
    @Deprecated
    public void addRegistrationListener(JalneLixPhoneContract.RegistrationListener listener) {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().addRegistrationListener(listener);
    }

    //--------------------------------------------------------------------------------
    //Public API

    /**
     * 接听
     *
     * @return 成功与否
     */
    @Deprecated
    public boolean answerCall() {
        if (mSDkRuntime == null) return false;
        return mSDkRuntime.getSipService().answerCall();
    }

    /**
     * 手动接听
     *
     * @param isVideo 是否为视频
     * @return 是否成功接听
     */
    @Deprecated
    public boolean AnswerCall(boolean isVideo) {
        // Unlike the other call controls, this works on the Call held by JalneLixPhoneCallInfo
        // rather than on the runtime. It accepts with true as the first argument and the given
        // video flag, and returns false only when no call is stored.
        Call currCall = JalneLixPhoneCallInfo.getInstance().getCall();
        if (currCall != null) {
            currCall.Accept(true, isVideo);
            return true;
        }
        return false;
    }

    @Deprecated
    public void setRegisterMainListener(JalneLixPhoneContract.RetryRegistrationListener listener) {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().setRegisterMainListener(listener);
    }

    /**
     * 发起拨打
     *
     * @param context  上下文
     * @param remoteId remote sip no
     * @param ip       remote sip ip
     * @param name     remote name
     * @param callName process name
     * @return true if the call is sent.
     */
    @Deprecated
    public boolean makeCall(Context context, String remoteId, String ip, String name, String callName) {
        if (mSDkRuntime == null) return false;
        return mSDkRuntime.getSipService().makeCall(context, remoteId, ip, name, callName);
    }

    /**
     * 通话是否结束
     *
     * @return 通话是否结束
     */
    @Deprecated
    public boolean isCallFinish() {
        if (mSDkRuntime == null) {
            return false;
        }
        return mSDkRuntime.getSipService().isCallFinish();
    }

    /**
     * 是否注册sip用户
     *
     * @param sipNo sip
     * @return 是否注册
     */
    @Deprecated
    public boolean isRegisterSipProfile(String sipNo) {
        if (mSDkRuntime == null) return false;
        return mSDkRuntime.getSipService().isRegisterSipProfile(sipNo);
    }

    @Deprecated
    public synchronized void startTimer() {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().startTimer();
    }

    @Deprecated
    public synchronized void stopTimer() {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().stopTimer();
    }

    @Deprecated
    public String getIncomeAvatarUrl() {
        if (mSDkRuntime == null) {
            return null;
        }
        return mSDkRuntime.getSipService().getIncomeAvatarUrl();
    }

    @SuppressLint("NewApi")
    @Deprecated
    public void setCallStateMainListener(JalneLixPhoneContract.CallStateListener listener) {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().setCallStateMainListener(listener);
    }

    @Deprecated
    public void setSpeakerStatus(boolean isSpeakerOn) {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().setSpeakerStatus(isSpeakerOn);
    }

    @Deprecated
    public boolean setLoudspeakerStatus(boolean isSpeakerOn) {
        if (mSDkRuntime == null) return false;
        return mSDkRuntime.getSipService().setLoudspeakerStatus(isSpeakerOn);
    }

    @Deprecated
    public void hangUp() {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().hangUp();
    }

    @Deprecated
    public boolean muteMic(boolean isMicMuted) {
        if (mSDkRuntime == null) return false;
        return mSDkRuntime.getSipService().muteMic(isMicMuted);
    }

    @Deprecated
    public void noCallHangUp(boolean isVideoCall) {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().noCallHangUp();
    }

    @Deprecated
    public RegisterState getRegisterState() {
        // With no runtime the state reads as RegisterState.none instead of null.
        if (mSDkRuntime == null) return RegisterState.none;
        return mSDkRuntime.getSipService().getRegisterState();
    }

    //--------------------------------------------------------------------------------
    //Controll API

    /**
     * 移除sip注册状态改变监听
     */
    @Deprecated
    public void removeRegistrationListener(JalneLixPhoneContract.RegistrationListener listener) {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().removeRegistrationListener(listener);
    }

    /**
     * 拒绝通话
     */
    @Deprecated
    public void rejectAnswer() {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().rejectAnswer();
    }

    @Deprecated
    public boolean stopVideoChannel() {
        if (mSDkRuntime == null) return false;
        return mSDkRuntime.getSipService().stopVideoChannel();
    }

    @Deprecated
    public void initCamera(Activity activity,
                           GLSurfaceView mCameraPreviewSurface,
                           SurfaceView callerVideoView) {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().initCamera(activity, mCameraPreviewSurface,
                callerVideoView);
    }

    @Deprecated
    public boolean startVideoChannel() {
        // Returns true whenever a runtime exists; the SIP service's own result is not checked.
        if (mSDkRuntime == null) return false;
        mSDkRuntime.getSipService().startVideoChannel();
        return true;
    }

    @Deprecated
    public void startVideoChannel(Activity activity) {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().startVideoChannel(activity);
    }

    @Deprecated
    public void destroySurface() {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().destroySurface();
    }


    @Deprecated
    public boolean setupVideoStream(int sendStreamIndex,
                                    int recvStreamIndex,
                                    long sendBitRate,
                                    long recvBitRate,
                                    VideoSize videoSize) {
        if (mSDkRuntime == null) return false;
        return mSDkRuntime.getSipService().setupVideoStream(sendStreamIndex, recvStreamIndex, sendBitRate, recvBitRate, videoSize);
    }

    @Deprecated
    public void refreshVideo(Activity mainActivity) {
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().refreshVideo(mainActivity);
    }

    /**
     * 视频帧信息
     */
    @Deprecated
    public VideoFrameInfo getVideoFrameInfo() {
        // The statistics getters return null while no runtime exists, so callers must handle a
        // null result.
        if (mSDkRuntime == null) return null;
        return mSDkRuntime.getSipService().getVideoFrameInfo();
    }

    /**
     * 音频统计信息
     */
    @Deprecated
    public CallStatistics getAudioCallStatistics() {
        if (mSDkRuntime == null) return null;
        return mSDkRuntime.getSipService().getAudioCallStatistics();
    }

    /**
     * 视频统计信息
     */
    @Deprecated
    public CallStatistics getVideoCallStatistics() {
        if (mSDkRuntime == null) return null;
        return mSDkRuntime.getSipService().getVideoCallStatistics();
    }

    /**
     * 注销sip用户
     */
    @Deprecated
    public void makeDeRegister(String sipNo) {
        // Passes the SIP number straight to the SIP service; nothing happens when no runtime
        // exists.
        if (mSDkRuntime == null) {
            return;
        }
        mSDkRuntime.getSipService().makeDeRegister(sipNo);
    }
}
