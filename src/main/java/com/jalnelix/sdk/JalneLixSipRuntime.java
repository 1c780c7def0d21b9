/*
 * Keeps one process-wide SIP runtime that builds the SIP manager and its media implementation,
 * starts the SIP engine once login data exists, and offers a facade for call, media and
 * registration operations. get() lazily creates the instance and runs initialize(), which links a
 * SipSDKManager and a SipSDKMediaImpl. startRuntimeIfNeed() then reads the SIP section of the
 * stored login info and calls createSipEngine at most once per start flag. The inner
 * ServiceInternalImpl forwards each request to one of the two interfaces. Most of its methods act
 * only when isReady() sees both the create and start flags set; otherwise they return 0, false,
 * null or RegisterState.none. onDestroy() releases both interfaces, clears the flags and drops the
 * singleton, so the next get() builds a fresh one.
 */
package com.jalnelix.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.SurfaceView;

import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.VideoFrameInfo;
import com.valsaza.voip.sipenginev2.Call;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.jalnelix.sdk.contract.ISipRuntime;
import com.jalnelix.sdk.contract.SipMediaInterface;
import com.jalnelix.sdk.contract.SipSDKInterface;
import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.model.IxlaRixInfo;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.sip.IncomingListener;
import com.jalnelix.sdk.vo.SipProfileConfig;
import com.jalnelix.sdk.vo.VideoSize;

import logging.AppLog;

import util.DateConvert;
import util.NetworkUtils;

/**
 * 呼叫引擎，接收，拨打
 */
public class JalneLixSipRuntime implements ISipRuntime {

    private static final String TAG = "Jalnelix.SipRuntime";

    /**
     * Always the application context, taken in the constructor, so the static instance keeps no
     * Activity alive.
     */
    private Context mContext;
    /**
     * 这是长期存在的静态实例。防止泄漏，这里是应用上下文。
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile JalneLixSipRuntime sRuntimeInstance;
    /**
     * 初始化标志
     */
    private boolean isExecuteCreate;
    /**
     * 开始标志
     */
    private boolean isExecuteStart;

    /**
     * Cached SIP section of the login info. It is filled lazily by initialize or
     * startRuntimeIfNeed, and onDestroy sets it back to null so the next start reads fresh login
     * data.
     */
    private LoginInfo.SipInfoData mSipInfo;
    /**
     * Facade handed out by getSipService and getServiceInternal. It is created once per runtime
     * instance and is not cleared by onDestroy.
     */
    private ServiceInternal mInternal;

    /**
     * Both interfaces are assigned together in initialize and set to null in onDestroy.
     * mSipSDKInterface always holds the SipSDKManager built there, which printServiceInfo relies
     * on when it casts it back.
     */
    private SipSDKInterface mSipSDKInterface;
    private SipMediaInterface mSipMediaInterface;

    private JalneLixSipRuntime(Context context) {
        this.mInternal = new ServiceInternalImpl();
        this.mContext = context.getApplicationContext();
    }

    public static JalneLixSipRuntime get() {
        return get(JalnelixSDKManager.getApp(), true);
    }

    /**
     * Double-checked locking on the volatile field creates the instance at most once. A second
     * locked check then runs initialize only when asked and not yet done. When initialize is
     * false, as from getServiceInternal, the instance can exist with both interfaces still null,
     * so facade calls fall back to their default results.
     */
    private static JalneLixSipRuntime get(Context context, boolean initialize) {
        //double check
        if (sRuntimeInstance == null) {
            synchronized (JalneLixSipRuntime.class) {
                if (sRuntimeInstance == null) {
                    sRuntimeInstance = new JalneLixSipRuntime(context);
                }
            }
        }
        if (initialize && !sRuntimeInstance.isExecuteCreate) {
            synchronized (JalneLixSipRuntime.class) {
                if (!sRuntimeInstance.isExecuteCreate) {
                    sRuntimeInstance.initialize();
                }
            }
        }
        return sRuntimeInstance;
    }

    /**
     * 返回应用上下文
     */
    private Context getApplicationContext() {
        return this.mContext.getApplicationContext();
    }

    /**
     * Prefers the caller image URL when it is non-empty. Otherwise it builds a relative path from
     * the call's IxlaRix info. For guid "g1" and transaction "t9", the result is
     * "caller/g1/<yyyy>/<MM>/<dd>/t9.jpg", where the date part is expiredAt formatted by
     * DateConvert. A missing or non-numeric expiredAt makes Long.parseLong throw
     * NumberFormatException. The method returns null when there is no IxlaRix info.
     */
    public String getIncomeAvatarUrl() {
        if (JalneLixPhoneCallInfo.getInstance().getIxlaRixInfo() != null) {
            IxlaRixInfo ixlaRix = JalneLixPhoneCallInfo.getInstance().getIxlaRixInfo();
            String url = ixlaRix.getCallerImg();
            if (url != null && !url.isEmpty()) {
                return url;
            }
            String guid = "/" + ixlaRix.getJalnelixGuid();
            String dateStr = DateConvert.format(Long.parseLong(ixlaRix.getExpiredAt()), "yyyy/MM/dd");
            String data = "/" + dateStr;
            String file  = "/" + ixlaRix.getTransactionID() + ".jpg";
            String uri = "caller"+guid+data+file;
            return uri;
        }
        return null;
    }

    @Override
    public SipMediaInterface getSipMedia() {
        return mSipMediaInterface;
    }

    @Override
    public SipSDKInterface getSipSDK() {
        return mSipSDKInterface;
    }

    @Override
    public ServiceInternal getSipService() {
        return mInternal;
    }

    /**
     *  返回内部回调sdk接口
     *
     * @return ServiceInternal
     */
    public static ServiceInternal getServiceInternal() {
        // Passes false, so this getter never runs initialize. It only creates the bare instance if
        // none exists yet.
        JalneLixSipRuntime service = JalneLixSipRuntime.get(JalnelixSDKManager.getApp(), false);
        return service.mInternal;
    }

    /**
     * 返回传递的登录注册信息
     */
    private LoginInfo.SipInfoData getSipInfo() {
        // Reads the login info stored in SipInfoManager. A null result is treated by
        // startRuntimeIfNeed as "no login yet".
        LoginInfo loginInfo = SipInfoManager.getInstance().getLoginInfo();
        return loginInfo.getSdkInfo();
    }

    /**
     * 创建SIP管理器和媒体实现
     */
    private void initialize() {
        // The flag is set before the managers are built, so the guards in get and
        // startRuntimeIfNeed will not run initialize again for this instance.
        isExecuteCreate = true;
        if (mSipInfo == null) {
            mSipInfo = getSipInfo();
        }
        SipSDKManager mSipSDKManager = new SipSDKManager(getApplicationContext());
        // The media implementation wraps the SDK manager. The manager then reports call-state
        // events to it, and IncomingListener becomes its initial main listener. The facade's
        // setCallStateMainListener later passes other listeners to the same media method.
        SipSDKMediaImpl mSipMediaManager = new SipSDKMediaImpl(mSipSDKManager, getApplicationContext());
        mSipSDKManager.setCallStateEventListener(mSipMediaManager);
        mSipMediaManager.setCallStateMainListener(new IncomingListener());
        mSipMediaInterface = mSipMediaManager;
        mSipSDKInterface = mSipSDKManager;
        // No SIP engine exists yet at this point. createSipEngine is only called from
        // startRuntimeIfNeed.
        AppLog.log(TAG, "onCreate->start");
    }

    /**
     * 是否初始化和服务是否启动
     *
     * @return
     */
    public boolean isReady() {
        // The volatile field is read once into a local, so the null check and both flag reads see
        // the same instance. Because it checks the current singleton rather than this, the facade
        // of an instance already torn down by onDestroy reports not ready.
        JalneLixSipRuntime instance = sRuntimeInstance;
        return (instance != null && instance.isExecuteCreate && instance.isExecuteStart);
    }

    @Override
    public boolean isStarted() {
        return isExecuteStart;
    }

    @Override
    public void onDestroy(){
        // Only the current singleton tears itself down. A stale instance returns without releasing
        // anything.
        if (sRuntimeInstance != this) {
            return;
        }
        AppLog.log(TAG, "Runtime onDestroy start ");
        mSipInfo = null;
        // Media is destroyed before the SDK manager, the reverse of construction order, since the
        // media implementation was built on top of that manager.
        if (mSipMediaInterface != null) {
            mSipMediaInterface.destroy();
            mSipMediaInterface = null;
        }
        if (mSipSDKInterface != null) {
            mSipSDKInterface.destroy();
            mSipSDKInterface = null;
        }
        isExecuteCreate = false;
        isExecuteStart = false;
        if (this == sRuntimeInstance) {
            sRuntimeInstance = null;
        }
        AppLog.log(TAG, "-----Runtime----onDestroy---------end");
    }

    /**
     * 显示运行服务信息
     * @param obj
     */
    @Override
    public void printServiceInfo(Object obj) {
        // Produces a single log line such as
        // "top:true,auto:false,start:true,shutdown:false,network:true,,x" for obj "x". The start
        // and shutdown entries appear only after initialize, and the doubled comma comes from the
        // separators added after network and before obj.
        StringBuilder info = new StringBuilder();
        JalneLixServiceActivityLifeCycle lifeCycle = JalnelixSDKManager.getLifeCycle();
        info.append("top:")
                .append(lifeCycle != null && lifeCycle.isForegroundRunning())
                .append(",");
        info.append("auto:")
                .append(JalnelixSDKManager.isAutoRunLoop())
                .append(",");
        if (mSipSDKInterface != null) {
            SipSDKManager manager = (SipSDKManager) mSipSDKInterface;
            info.append("start:")
                    .append(manager.isStartTimer())
                    .append(",");
            info.append("shutdown:")
                    .append(manager.isShutdownTimer())
                    .append(",");
        }
        info.append("network:")
                .append(NetworkUtils.isNetworkAvailable(getApplicationContext()))
                .append(",");
        info.append(",").append(obj);
        Log.i(TAG, info.toString());
    }

    /**
     * 按需初始化，并在有登录信息时只创建一次SIP引擎
     */
    @Override
    public synchronized boolean startRuntimeIfNeed() {
        // Synchronized on the instance so concurrent starts create the engine only once. It runs
        // initialize if the instance came from getServiceInternal or was never initialized. It
        // returns false without login SIP info, and true if already started or after creating the
        // engine.
        if (!isExecuteCreate) {
            initialize();
        }
        if (mSipInfo == null) {
            mSipInfo = getSipInfo();
        }
        if (mSipInfo == null) {
            AppLog.log(TAG, "onStartCommand->start-----sipInfo is null");
            return false;
        }
        if (isExecuteStart) {
            return true;
        }
        // The start flag is set before createSipEngine, so a repeat call while the flag is set
        // returns true without creating another engine.
        isExecuteStart = true;
        mSipSDKInterface.createSipEngine(mSipInfo);
        AppLog.log(TAG,"onStartCommand->start");
        return true;
    }

    /**
     * Inner class that reads the outer fields on every call, so it always forwards to the
     * interfaces currently held. Only the runtime constructs it.
     */
    public class ServiceInternalImpl implements ServiceInternal {

        private ServiceInternalImpl() {
        }

        /**
         * 抓拍图片
         *
         * @param imageName 文件本地绝对路径
         */
        public int GetRemoteStreamSnapshot(String imageName) {
            // Returns 0 when the runtime is not ready; otherwise it returns the media interface's
            // result.
            if (isReady()) {
                return mSipMediaInterface.GetRemoteStreamSnapshot(imageName);
            }
            return 0;
        }

        @Override
        public boolean InCalling() {
            if (isReady()) {
                return mSipMediaInterface.inCalling();
            }
            return false;
        }

        @Override
        public boolean InMp4Recording() {
            if (isReady()) {
                return mSipMediaInterface.InMp4Recording();
            }
            return false;
        }

        public boolean ProfileIsRegistered() {
            if (isReady()) {
                return mSipSDKInterface.profileIsRegistered();
            }
            return false;
        }

        /**
         * 刷新注册
         */
        public void RefreshRegistration() {
            if (isReady()) {
                mSipSDKInterface.refreshRegistration();
            }
        }

        /**
         * 重置传输
         */
        public void ResetTransport() {
            if (isReady()) {
                mSipSDKInterface.resetTransport();
            }
        }

        /**
         * 更新当前通话
         */
        public void UpdateCall(boolean close) {
            if (isReady()) {
                // Acts on the Call held by JalneLixPhoneCallInfo rather than on the media
                // interface, and does nothing when no call is held.
                Call call = JalneLixPhoneCallInfo.getInstance().getCall();
                if (call == null) {
                    return;
                }
                call.UpdateCall(close);
            }
        }

        /**
         * 开始录制mp4.
         *
         * @param filePath    文件本地绝对路径
         * @param recordVideo 视频录制
         * @param recordAudio 音频录制
         * @param maxDuration 最大录制时长
         * @param fileSize    文件大小
         * @return 录制状态
         */
        public int StartMp4Recording(String filePath, int recordVideo, int recordAudio, int maxDuration, int fileSize) {
            if (isReady()) {
                return mSipMediaInterface.StartMp4Recording(filePath, recordVideo, recordAudio, maxDuration, fileSize);
            }
            return 0;
        }

        /**
         * 停止mp4录制
         *
         * @return
         */
        public int StopMp4Recording() {
            if (isReady()) {
                return mSipMediaInterface.StopMp4Recording();
            }
            return 0;
        }

        /**
         * 注册回调接口，在主界面设置回调接口
         *
         * @param listener RegistrationListener
         */
        public void addRegistrationListener(JalneLixPhoneContract.RegistrationListener listener) {
            // Listener registration checks only that the interface exists, not isReady. Listeners
            // can therefore be added after initialize but before startRuntimeIfNeed.
            if (mSipSDKInterface != null) {
                mSipSDKInterface.addRegistrationListener(listener);
            }
        }

        /**
         * 接听当前来电
         */
        public boolean answerCall() {
            if (isReady()) {
                return mSipMediaInterface.answerCall();
            }
            return false;
        }

        /**
         * 释放设置的本地视频界面
         */
        public void destroySurface() {
            if (isReady()) {
                mSipMediaInterface.destroySurface();
            }
        }

        /**
         * 设置的本地视频界面
         *
         * @param activity
         * @param localView
         * @param remoteView
         */
        public void initCamera(Activity activity, GLSurfaceView localView, SurfaceView remoteView) {
            if (isReady()) {
                mSipMediaInterface.initCamera(activity, localView, remoteView);
            }
        }

        /**
         * Statistics and frame info also need only an initialized media interface, not a started
         * runtime, and yield null before initialize or after onDestroy.
         */
        public CallStatistics getAudioCallStatistics() {
            if (mSipMediaInterface != null) {
                return mSipMediaInterface.getAudioCallStatistics();
            }
            return null;
        }

        public String getIncomeAvatarUrl() {
            return JalneLixSipRuntime.this.getIncomeAvatarUrl();
        }

        public RegisterState getRegisterState() {
            if (isReady()) {
                return mSipSDKInterface.getRegisterState();
            }
            // Before the runtime is ready, the state always reads as none.
            return RegisterState.none;
        }

        public CallStatistics getVideoCallStatistics() {
            if (mSipMediaInterface != null) {
                return mSipMediaInterface.getVideoCallStatistics();
            }
            return null;
        }

        public VideoFrameInfo getVideoFrameInfo() {
            if (mSipMediaInterface != null) {
                return mSipMediaInterface.getVideoFrameInfo();
            }
            return null;
        }

        /**
         * 挂断电话
         */
        public void hangUp() {
            if (isReady()) {
                mSipMediaInterface.hangUp();
            }
        }

        /**
         * 通话是否已结束
         *
         * @return
         */
        public boolean isCallFinish() {
            if (isReady()) {
                return mSipMediaInterface.isCallFinish();
            }
            return false;
        }

        /**
         * 验证SIP是否已注册
         *
         * @param strProfileId
         * @return
         */
        public boolean isRegisterSipProfile(String strProfileId) {
            if (isReady()) {
                return mSipSDKInterface.isRegisterSipProfile(strProfileId);
            }
            return false;
        }

        /**
         * 主动拨打电话
         *
         * @return
         */
        public boolean makeCall(Context context, String remote, String profileID, String srcid, String strCallerName) {
            if (isReady()) {
                return mSipMediaInterface.makeCall(context, remote, profileID, srcid, strCallerName);
            }
            return false;
        }

        public void makeDeRegister(String strProfileId) {
            if (isReady()) {
                mSipSDKInterface.makeDeRegister(strProfileId);
            }
        }

        /**
         * 静音开启,关闭
         *
         * @param flag
         */
        public boolean muteMic(boolean flag) {
            if (isReady()) {
                return mSipMediaInterface.muteMic(flag);
            }
            return false;
        }

        /**
         * 超时无人接听处理
         * 呼出无人接听挂断
         */
        public void noCallHangUp() {
            if (isReady()) {
                mSipMediaInterface.noCallHangUp();
            }
        }

        /**
         * 显示运行服务信息
         */
        @Override
        public void printlnServiceInfo() {
            // Uses JalneLixPhoneService's own report when that service is ready. Otherwise it logs
            // this runtime's info with an empty suffix.
            if (JalneLixPhoneService.isReady()) {
                JalneLixPhoneService.instance().printlnServiceInfo();
            } else {
                JalneLixSipRuntime.this.printServiceInfo("");
            }
        }

        /**
         * 刷新视频界面
         *
         * @param activity
         */
        public void refreshVideo(Activity activity) {
            if (isReady()) {
                mSipMediaInterface.refreshVideo(activity);
            }
        }

        /**
         * 注册接口
         *
         * @param sipProfileConfig
         */
        public void registerSipAccount(SipProfileConfig sipProfileConfig) {
            if (isReady()) {
                mSipSDKInterface.registerSipAccount(sipProfileConfig);
            }
        }

        /**
         * 拒绝接听当前来电
         */
        public void rejectAnswer() {
            if (isReady()) {
                mSipMediaInterface.rejectAnswer();
            }
        }

        /**
         * 删除回调接口，在主界面删除回调接口
         *
         * @param listener RegistrationListener
         */
        public void removeRegistrationListener(JalneLixPhoneContract.RegistrationListener listener) {
            if (mSipSDKInterface != null) {
                mSipSDKInterface.removeRegistrationListener(listener);
            }
        }

        /**
         * 注册回调接口，在主界面设置回调接口，包装回话回调（有电话来回调，接听回调，保持回调，通话结束回调，掉线回调，通话时长回调）
         *
         * @param listener CallStateMainListener
         */
        public void setCallStateMainListener(JalneLixPhoneContract.CallStateListener listener) {
            // Passes the listener to the same media method that initialize used to install
            // IncomingListener.
            if (mSipMediaInterface != null) {
                mSipMediaInterface.setCallStateMainListener(listener);
            }
        }

        /**
         * 调整语音通道,扬声器,耳机,听筒
         *
         * @param flag true为扬声器
         * @return
         */
        public boolean setLoudspeakerStatus(boolean flag) {
            if (isReady()) {
                return mSipMediaInterface.setLoudspeakerStatus(flag);
            }
            return false;
        }

        /**
         * 重置网络可达
         *
         * @param reachable true【可达】
         */
        public void setNetworkReachable(boolean reachable) {
            // Like the listener setters, this forwards as soon as the SDK interface exists, even
            // before the engine has been started.
            if (mSipSDKInterface != null) {
                mSipSDKInterface.setNetworkReachable(reachable);
            }
        }

        /**
         * 注册回调接口，在主界面设置回调接口
         *
         * @param listener RetryRegistrationListener
         */
        public void setRegisterMainListener(JalneLixPhoneContract.RetryRegistrationListener listener) {
            if (mSipSDKInterface != null) {
                mSipSDKInterface.setRegisterMainListener(listener);
            }
        }

        /**
         * 设置注册状态
         * 注册可达&不可达
         *
         * @param registerState RegisterState
         */
        public void setRegisterState(RegisterState registerState) {
            if (isReady()) {
                mSipSDKInterface.setRegisterState(registerState);
            }
        }

        /**
         * 设置是否使用扬声器
         *
         * @param useSpeaker true:切换到扬声器
         */
        public void setSpeakerStatus(boolean useSpeaker) {
            if (mSipSDKInterface != null) {
                mSipMediaInterface.setSpeakerStatus(useSpeaker);
            }
        }

        public boolean setupVideoStream(int width, int height, long form, long to, VideoSize videoSize) {
            if (isReady()) {
                return mSipMediaInterface.setupVideoStream(width, height, form, to, videoSize);
            }
            return false;
        }

        public void startTimer() {
            if (isReady()) {
                mSipSDKInterface.startTimer();
            }
        }

        /**
         * 建立视频通道
         */
        public void startVideoChannel(Activity activity) {
            // Two overloads: one takes the Activity for the video channel, the other passes none.
            // Both forward only when the runtime is ready.
            if (isReady()) {
                mSipMediaInterface.startVideoChannel(activity);
            }
        }

        /**
         * 建一个视频通道
         */
        public void startVideoChannel() {
            if (isReady()) {
                mSipMediaInterface.startVideoChannel();
            }
        }

        public void stopTimer() {
            if (isReady()) {
                mSipSDKInterface.stopTimer();
            }
        }

        /**
         * 关闭视频通道
         */
        public boolean stopVideoChannel() {
            if (isReady()) {
                return mSipMediaInterface.stopVideoChannel();
            }
            return false;
        }

        /**
         * 终止SIP引擎
         */
        public void terminateSipEngine() {
            // Does not clear isExecuteStart. After this call, startRuntimeIfNeed keeps returning
            // true without calling createSipEngine again until onDestroy resets the flags.
            if (isReady()) {
                mSipSDKInterface.terminateSipEngine();
            }
        }
    }
}
