/*
 * Connects the app's call screens to the SIP engine. It places and answers calls, keeps the single
 * current call in the shared JalneLixPhoneCallInfo singleton, and drives audio routing, video
 * rendering and MP4 recording for that call. Engine callbacks such as OnCallStateChange,
 * OnMediaStreamReady and the rate and frame-size observers update that singleton and the
 * frame_info counters, then pass events on to the registered CallStateListener. Push-notified
 * calls run on a separate path: notifyPushState arms a 40-second timeout on the main-thread
 * handler, and answerCall, any engine state change or destroy cancels it. initCamera must run
 * before the video methods, because it creates the remote renderer and loads the preferences they
 * read.
 */
package com.jalnelix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.valsaza.util.RTCAudioManager;
import com.valsaza.util.UIUtils;
import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.MediaDirection;
import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.mediaengine.VideoFrameInfo;
import com.valsaza.voip.mediaengine.VideoStreamObserver;
import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.valsaza.voip.sipenginev2.CallStateEventListener;
import com.valsaza.voip.sipenginev2.Direction;
import com.valsaza.voip.sipenginev2.SipEngine;
import com.valsaza.voip.sipenginev2.impl.CallImpl;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.jalnelix.sdk.contract.SipMediaInterface;
import com.jalnelix.sdk.contract.SipSDKInterface;
import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.model.IxlaRixInfo;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.vo.CallParam;
import com.jalnelix.sdk.vo.DeviceType;
import com.jalnelix.sdk.vo.VideoSize;
import com.jalnelix.utils.VideoSizeMode;

import logging.AppLog;

import java.util.HashMap;

import org.webrtc.VideoRenderer;
import org.webrtc.VideoRendererGui;
import org.webrtc.videoengine.VideoCaptureAndroid;

/**
 * Sip media operation
 */
class SipSDKMediaImpl implements SipMediaInterface, CallStateEventListener, VideoStreamObserver {
    private static final String TAG = "Jalnelix.SipMedia";
    /**
     * Preference key under which the chosen video size mode is saved as its string value;
     * getVideoSizeMode reads it and refreshVideo writes it.
     */
    private static final String VIDEO_SIZE_MODE = "VideoSizeMode";
    /**
     * Placement of the remote renderer passed to VideoRendererGui.create; that library takes
     * percentages of the GL view, so 0, 0, 100, 100 fills the whole view.
     */
    private static final int REMOTE_X = 0;
    private static final int REMOTE_Y = 0;
    private static final int REMOTE_WIDTH = 100;
    private static final int REMOTE_HEIGHT = 100;
    private final SipSDKInterface mSipSDK;
    private VideoSize videoSize;
    private Context mContext;
    /**
     * Chooses camera_mode in startVideoChannel: true maps to 1 (front camera) and false to 0 (back
     * camera); initCamera sets it from UIUtils.
     */
    private boolean usingFrontCamera = true;
    private VideoRenderer.Callbacks remoteRender;
    private VideoRendererGui.ScalingType scalingType;
    /**
     * Wraps remoteRender; the engine draws remote video into its nativeVideoRenderer handle, so it
     * must exist before startVideoChannel(Activity) runs.
     */
    private VideoRenderer remoteRenderWrapper = null;
    /**
     * Bound to the main looper, so the delayed hangup check and the push timeout run on the UI
     * thread whichever thread calls in.
     */
    private Handler mHandler;
    /**
     * Null until initCamera runs; getVideoSizeMode and refreshVideo dereference it.
     */
    private SharedPreferences mSharedPreferences = null;
    /**
     * Created lazily when the audio stream becomes ready, and closed when the call ends or the SDK
     * is destroyed.
     */
    private RTCAudioManager rtcAudioManager;
    private OnSipCallHandleCallback mHandleCallback;
    /**
     * Compared in initCamera; nothing in this class reassigns it, so it keeps the value Incoming.
     */
    private Direction dir = Direction.Incoming;
    private JalneLixPhoneContract.CallStateListener mCallStateMainListener;
    /**
     * True while pushHangupRunnable is posted, so cancelPendingPushHangup only removes callbacks
     * when a timeout is pending.
     */
    private boolean pendingPushHangup;

    /**
     * Set true once refreshVideo sees a non-zero incoming bitrate. While it is false, each refresh
     * with no bitrate moves to the next video size. Hangup and call end reset it.
     */
    private boolean rxBitrateReady = false;
    /**
     * One shared instance, written by the rate and frame-size callbacks and returned by reference
     * from getVideoFrameInfo, so callers see later updates without asking again.
     */
    private VideoFrameInfo frame_info = new VideoFrameInfo();

    public SipSDKMediaImpl(@NonNull SipSDKInterface sipSDK, Context context) {
        mSipSDK = sipSDK;
        mContext = context;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 关闭声音设备管理
     */
    private void closeRtcAudioManager() {
        if (rtcAudioManager != null) {
            // Nulling after close lets initRtcAudioManager create a fresh manager for the next
            // call.
            rtcAudioManager.close();
            rtcAudioManager = null;
        }
    }

    /**
     * 获得视频朝向
     */
    private int getCameraOrientation(int cameraMode) {
        int videoOrientation = 0;
        // Returns 0 when there is no engine; getCameraOrientation(Activity, int) then treats the
        // camera as having orientation 0.
        SipEngine engine = mSipSDK.getSipEngine();
        if (null != engine) {
            videoOrientation = engine.GetMediaEngine().GetVideoEngine().GetCameraOrientation(cameraMode);
        }
        return videoOrientation;
    }

    /**
     * 获得下一个视频质量
     *
     * @param videoSize 当前视频大小
     */
    private VideoSize getNextVideoSize(VideoSize videoSize) {
        //启动选择等级
        VideoSizeMode nextMode = VideoSizeMode.QVGA;
        // Cycles QCIF, QVGA, CIF, VGA, HD and wraps back to QCIF. For example, a call stuck on CIF
        // with no incoming bitrate retries at VGA. A null size or null mode restarts at QVGA, and
        // so does any mode not listed, through the starting value.
        if (videoSize != null) {
            VideoSizeMode mode = videoSize.videoSizeMode;
            if (mode == null) {
                nextMode = VideoSizeMode.QVGA;
            } else if (mode == VideoSizeMode.QCIF) {
                nextMode = VideoSizeMode.QVGA;
            } else if (mode == VideoSizeMode.QVGA) {
                nextMode = VideoSizeMode.CIF;
            } else if (mode == VideoSizeMode.CIF) {
                nextMode = VideoSizeMode.VGA;
            } else if (mode == VideoSizeMode.VGA) {
                nextMode = VideoSizeMode.HD;
            } else if (mode == VideoSizeMode.HD) {
                nextMode = VideoSizeMode.QCIF;
            }
        }
        // Only the mode is set here; setupVideoStream later reads width, height, bitrate and fps
        // from the built object.
        return new VideoSize.Builder()
                .setVideoSizeType(nextMode)
                .build();
    }

    /**
     * 获得视频大小设置值
     */
    private VideoSizeMode getVideoSizeMode() {
        String buf = mSharedPreferences.getString(VIDEO_SIZE_MODE, "");
        // A missing or empty value falls back to QVGA; otherwise VideoSizeMode.fromInt converts
        // the stored string.
        if (TextUtils.isEmpty(buf)) {
            return VideoSizeMode.QVGA;
        }
        return VideoSizeMode.fromInt(buf);
    }

    /**
     * 挂断呼叫
     */
    private void hangUpCall(boolean flag) {
        // flag is true only when called from destroy, which skips the delayed timer check at the
        // end.
        AppLog.debug(TAG, "hangup");
        SipEngine engine = mSipSDK.getSipEngine();
        // With no engine there is nothing to end, but the shared call info is still cleared so
        // that inCalling and isCallFinish report no call.
        if (engine == null) {
            JalneLixPhoneCallInfo.getInstance().reset();
            return;
        }
        Call[] calls = engine.GetCallManager().GetCalls();
        AppLog.debug(TAG, "hangUp length = " + (calls != null ? calls.length : 0));
        if (calls != null) {
            for (Call call : calls) {
                CallState callState = call.GetCallState();
                Direction dir = call.GetDirection();
                AppLog.debug(TAG, "hangUp callState = " + callState + ",dir=" + dir);
                // Calls already in a terminal state are skipped so they are not ended twice.
                boolean bHangup = callState == CallState.Unknown
                        || callState == CallState.Rejected
                        || callState == CallState.Cancel
                        || callState == CallState.Failed
                        || callState == CallState.Hangup;
                if (bHangup) {
                    continue;
                }
                // 已接听的呼叫或呼出的呼叫直接Hangup，其他的做Reject操作
                boolean bAnswered = callState == CallState.Answered
                        || callState == CallState.Updated
                        || callState == CallState.Resuming
                        || callState == CallState.Paused
                        || callState == CallState.Pausing
                        || callState == CallState.Updating
                        || callState == CallState.Resumed
                        ;
                // Calls in an answered-type state and outgoing calls get Hangup. Anything else,
                // such as an incoming call still ringing or in EarlyMedia, is declined with SIP
                // 603. Directions are compared by their integer values.
                if (bAnswered || Direction.Outgoing.IntgerValue() == dir.IntgerValue()) {
                    call.Hangup();
                } else {
                    call.Reject(603, "decline");
                }
            }
        }

        // Cleared after the loop whether or not any call was live; resetting rxBitrateReady makes
        // the next call start video-size probing again.
        JalneLixPhoneCallInfo.getInstance().reset();
        rxBitrateReady = false;

        // In auto-run-loop mode, five seconds after a user hangup the SIP timer is stopped, but
        // only if the app is not in the foreground and no new call has started in the meantime.
        if (JalnelixSDKManager.isAutoRunLoop() && !flag) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    JalneLixServiceActivityLifeCycle serviceActivityLifeCycle = JalnelixSDKManager.getLifeCycle();
                    if (serviceActivityLifeCycle == null) {
                        return;
                    }
                    if (!serviceActivityLifeCycle.isForegroundRunning() && !inCalling()) {
                        mSipSDK.stopTimer();
                    }
                }
            }, 5 * 1000);
        }
    }

    /**
     * 初始化声音设备管理
     */
    private void initRtcAudioManager() {
        // Does nothing if a manager exists, so a second audio-ready event in the same call reuses
        // it.
        if (rtcAudioManager != null) return;
        rtcAudioManager = RTCAudioManager.create(mContext, null);
        AppLog.debug(TAG, "Initializing the audio manager...");
        rtcAudioManager.init();
    }

    /**
     * 设置摄像头输出转向角度
     */
    private boolean setCameraOutputRotation(int degree) {
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        // Works only during an active call as defined by inCalling; returns false otherwise, so
        // the caller knows the rotation was not applied.
        if (inCalling()) {
            call.GetMediaStream().GetVideoStream().ChangeCaptureRotation(degree);
            return true;
        }
        return false;
    }

    @Override
    public int GetRemoteStreamSnapshot(String file_path) {
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        // Outside a call nothing is captured and 0 is returned.
        if (inCalling()) {
            return call.GetMediaStream().GetVideoStream().GetRemoteStreamSnapshot(file_path);
        }
        return 0;
    }

    @Override
    public boolean InMp4Recording() {
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        if (inCalling()) {
            return call.GetMediaStream().InMp4Recording();
        }
        return false;
    }

    @Override
    public void OnCallStateChange(long call_id, int call_state_code) {
        // The engine identifies the call only by its id, so a new CallImpl wrapper is built for
        // each event; calls are then matched by GetUniqueId, not by object identity.
        Call call = new CallImpl(call_id);
        CallState newCallState = CallState.fromInt(call_state_code);

        // Any engine state event cancels the pending push timeout, since the SIP layer is now
        // reporting on the call itself.
        mHandler.removeCallbacks(pushHangupRunnable);

        if (AppLog.enabled) {
            AppLog.info(TAG, "OnCallStateChange (callid=" + call.GetCallerId()
                    + ", call = " + call.GetUniqueId()
                    + ", code = " + call.GetErrorCode()
                    + ", state = " + newCallState.toString()
                    + ", device_type= " + call.GetDeviceType()
                    + ", Direction= " + call.GetDirection()
                    + ")");
        }
        if (AppLog.enabled) {
            AppLog.info(TAG, "sipProfile" + call.GetProfile().toString());
        }
        Call mCurrentCall = JalneLixPhoneCallInfo.getInstance().getCall();
        AppLog.debug(TAG, "call----" + mCurrentCall);
        // A NewCall that arrives while another call is tracked is refused with SIP 486 Busy Here,
        // which keeps at most one current call. Otherwise the new call becomes current and its
        // start time is recorded.
        if (newCallState == CallState.NewCall) {
            // 来电
            if (mCurrentCall != null) {
                // 如果已经有呼叫了，直接拒绝该来电
                AppLog.info(TAG, "-----Reject mCurrentCall");
                call.Reject(486, "Busy Here");
                return;
            } else {
                JalneLixPhoneCallInfo.getInstance()
                        .setCall(call)
                        .setCallState(newCallState)
                        .setStartTime(System.currentTimeMillis());
                //如果有视频的话 添加一个视频流的观察者
                if (call.GetSupportVideo()) {
                    // Registers this object so that OnIncomingRate, OnOutgoingRate and
                    // OnVideoFrameSizeChanged fill frame_info during the call.
                    call.GetMediaStream().GetVideoStream().RegisterVideoStreamObserver(this);
                }
            }
        }
        mCurrentCall = JalneLixPhoneCallInfo.getInstance().getCall();
        // Events for any call other than the tracked one are only logged, for example the second
        // incoming call rejected above.
        if (mCurrentCall != null && call.GetUniqueId().equals(mCurrentCall.GetUniqueId())) {
            JalneLixPhoneCallInfo.getInstance().setCallState(newCallState);
            if (newCallState == CallState.EarlyMedia) {
                JalneLixPhoneCallInfo.getInstance().setEarlyMediaReady(true);
            }
            if (newCallState == CallState.Answered) {
                // Connection time is set only on the first Answered, or while it is still 0, so
                // later Answered events for the same call don't restart the talk-time clock.
                if (!JalneLixPhoneCallInfo.getInstance().isAnswered() || JalneLixPhoneCallInfo.getInstance().getConnectionTime() == 0) {
                    JalneLixPhoneCallInfo.getInstance()
                            .setAnswered(true)
                            .setConnectionTime(System.currentTimeMillis());
                }
            }
            Direction dir = call.GetDirection();
            // An incoming NewCall is stored above but is not forwarded to the listener here.
            if (Direction.Incoming.equals(dir) && newCallState == CallState.NewCall) {
                // 呼入的情况下，NewCall时不做任何事
                AppLog.info(TAG, "OnCallStateChange: 来电 ");
                return;
            }

            // The listener is notified before the reset below, so it can still read the call info
            // for a terminal event.
            if (mCallStateMainListener != null) {
                mCallStateMainListener.OnCallStateChange(mContext, call_id, call, newCallState);
            }

            // These are the same five terminal states that isCallFinish checks and hangUpCall
            // skips; reaching one clears the call info and releases the audio manager.
            if (newCallState == CallState.Failed || newCallState == CallState.Unknown || newCallState == CallState.Hangup
                    || newCallState == CallState.Cancel || newCallState == CallState.Rejected) {
                // 通话结束
                JalneLixPhoneCallInfo.getInstance().reset();
                rxBitrateReady = false;
                closeRtcAudioManager();
                AppLog.info(TAG, "通话结束！");
            }
        }
    }

    @Override
    public void OnDtmf(long call_id, String tone) {
        AppLog.verbose(TAG, "OnDtmf tone=" + tone);
        // The tone is reported against the current call, not the call_id passed in.
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        if (mCallStateMainListener != null && call != null) {
            mCallStateMainListener.OnDtmf(call, tone);
        }
    }

    @Override
    public void OnIncomingRate(int video_channel, int framerate, int bps) {
        if (AppLog.enabled) {
            AppLog.verbose(TAG, "PhoneService::OnIncomingRate(" + "framerate=" + framerate + "," + "bitrate=" + (bps / 1024) + ")");
        }
        // refreshVideo reads rx_bitrate to decide whether incoming video is flowing; the log shows
        // bps divided by 1024.
        frame_info.rx_bitrate = bps;
        frame_info.rx_framerate = framerate;
    }

    @Override
    public void OnMediaStreamReady(long call_id, int media_stream_type_code) {
        StreamType media_stream_type = StreamType.fromInt(media_stream_type_code);
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        // Video readiness is recorded only after the call is answered; a video stream that becomes
        // ready earlier is not reported.
        if (media_stream_type == StreamType.VideoStream && call != null && call.GetSupportVideo() && JalneLixPhoneCallInfo.getInstance().isAnswered()) {
            AppLog.debug(TAG, "OnMediaStreamReady VideoStream");
            JalneLixPhoneCallInfo.getInstance().setVideoStreamReady(true);
            if (mCallStateMainListener != null) {
                mCallStateMainListener.OnMediaStreamReady(call, media_stream_type);
            }
        }
        if (media_stream_type == StreamType.AudioStream) {
            AppLog.debug(TAG, "OnMediaStreamReady AudioStream");
            // The audio manager is created here, when audio becomes ready, not when the call is
            // answered.
            initRtcAudioManager();
            JalneLixPhoneCallInfo.getInstance().setVoiceStreamReady(true);
            if (mCallStateMainListener != null && call != null) {
                mCallStateMainListener.OnMediaStreamReady(call, media_stream_type);
            }
        }
    }

    @Override
    public void OnOutgoingRate(int video_channel, int framerate, int vpm) {
        if (AppLog.enabled) {
            AppLog.verbose(TAG, "PhoneService::OnOutgoingRate(" + "framerate=" + framerate + "," + "bitrate=" + (vpm / 1024) + ")");
        }
        // The vpm argument is stored as the outgoing bitrate, next to the outgoing frame rate.
        frame_info.tx_bitrate = vpm;
        frame_info.tx_framerate = framerate;
    }

    @Override
    public void OnVideoFrameSizeChanged(int video_channel, int width, int height) {
        if (AppLog.enabled) {
            AppLog.verbose(TAG, "PhoneService::OnVideoFrameSizeChanged(" +
                   "video_channel=" + video_channel + ","
                   + "width=" + width + ","
                   + "height=" + height
                   + ")");
        }
        // Records the size of the incoming video frames as reported by the engine.
        frame_info.rx_video_width = width;
        frame_info.rx_video_height = height;
    }

    @Override
    public int StartMp4Recording(String file_path, int width, int height, int fps, int bps) {
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        if (inCalling()) {
            // Recording starts only during a call; otherwise 0 is returned without touching the
            // engine.
            return call.GetMediaStream().StartMp4Recording(file_path, width, height, fps, bps);
        }
        return 0;
    }

    @Override
    public int StopMp4Recording() {
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        if (inCalling()) {
            return call.GetMediaStream().StopMp4Recording();
        }
        return 0;
    }

    /**
     * 接听电话
     */
    @Override
    public boolean answerCall() {
        // Stops the 40-second push timeout first, so it cannot clear the call info while the
        // answer is in progress.
        cancelPendingPushHangup();
        LoginInfo.SipInfoData sipInfoData = SipInfoManager.getInstance().getLoginInfo().getSdkInfo();
        int type = JalneLixPhoneCallInfo.getInstance().getIncommingType();
        // Only incoming type 1 is handled: the call is answered by calling the door unit back with
        // the saved door info, after the callback receives this client's SIP number. Any other
        // type, or missing door info, returns false.
        if (type == 1) {
            //拨打门口机电话
            IxlaRixInfo ixlaRixInfo = JalneLixPhoneCallInfo.getInstance().getIxlaRixInfo();
            if (ixlaRixInfo != null) {
                AppLog.debug(TAG, "------------answerCall()------makeCall----------");
                if (mHandleCallback != null) {
                    mHandleCallback.onAnswerCall(sipInfoData.sipNo);
                }
                return makeCall(mContext, ixlaRixInfo.getDoorSipNo(), ixlaRixInfo.getAppRoomId(), ixlaRixInfo.getDoorId(), ixlaRixInfo.getJalnelixName());
            }
        }
        AppLog.debug(TAG, "answerCall--End---");
        return false;
    }

    public void cancelPendingPushHangup() {
        if (pendingPushHangup) {
            mHandler.removeCallbacks(pushHangupRunnable);
            pendingPushHangup = false;
        }
    }

    @Override
    public void destroy() {
        Log.d(TAG, "destroy");
        // Passing true ends calls without scheduling the delayed timer stop. The surface, the
        // audio manager and the push timeout are then released in that order.
        hangUpCall(true);
        destroySurface();
        closeRtcAudioManager();
        cancelPendingPushHangup();
    }

    @Override
    public void destroySurface() {
        // After this, initCamera must run again before startVideoChannel(Activity), because that
        // method reads remoteRenderWrapper.
        remoteRender = null;
        if (remoteRenderWrapper != null) {
            remoteRenderWrapper.dispose();
            remoteRenderWrapper = null;
        }
    }

    @Override
    public CallStatistics getAudioCallStatistics() {
        if (inCalling()) {
            return JalneLixPhoneCallInfo.getInstance().getCall().GetMediaStream().GetAudioStream().GetCallStatistics();
        }
        // Outside a call an empty CallStatistics is returned, never null.
        return new CallStatistics();
    }

    @Override
    public CallStatistics getVideoCallStatistics() {
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        if (inCalling()) {
            // A call without video support also gets the empty statistics below.
            if (call.GetSupportVideo())
                return call.GetMediaStream().GetVideoStream().GetCallStatistics();
        }
        return new CallStatistics();
    }

    @Override
    public VideoFrameInfo getVideoFrameInfo() {
        return frame_info;
    }

    @Override
    public void hangUp() {
        hangUpCall(false);
    }

    @Override
    public boolean inCalling() {
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        // Counts EarlyMedia as being in a call, unlike the answered set in hangUpCall. Media
        // operations therefore work during early media, but hangUp declines such an incoming call
        // instead of hanging it up.
        return call != null
                && (call.GetCallState() == CallState.Answered
                    ||
                    call.GetCallState() == CallState.Updated
                    ||
                    call.GetCallState() == CallState.Resuming
                    ||
                    call.GetCallState() == CallState.Paused
                    ||
                    call.GetCallState() == CallState.Pausing
                    ||
                    call.GetCallState() == CallState.Updating
                    ||
                    call.GetCallState() == CallState.Resumed
                    ||
                    call.GetCallState() == CallState.EarlyMedia);
    }


    @Override
    public void initCamera(Activity activity, GLSurfaceView gLSurfaceView, SurfaceView svLocal) {
        usingFrontCamera = UIUtils.checkCameraAndChoiceBetter();
        scalingType = VideoRendererGui.ScalingType.SCALE_ASPECT_FILL;
        // Must be loaded before getVideoSizeMode is called below.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        VideoRendererGui.setView(gLSurfaceView, new Runnable() {
            @Override
            public void run() {
                AppLog.debug(TAG, "VideoRendererGui loading...");
            }
        });
        // 1. init remote video render
        remoteRender = VideoRendererGui.create(REMOTE_X, REMOTE_Y, REMOTE_WIDTH, REMOTE_HEIGHT, scalingType, false);
        // The previous wrapper is disposed first, so repeated initCamera calls don't leave old
        // native renderers behind.
        if (remoteRenderWrapper != null) {
            remoteRenderWrapper.dispose();
            remoteRenderWrapper = null;
        }
        remoteRenderWrapper = new VideoRenderer(remoteRender);

        // 2. Init Local Surface View
        VideoCaptureAndroid.setLocalPreview(svLocal);

        // 3. Init Video Size
        VideoSizeMode buf = getVideoSizeMode();
        videoSize = new VideoSize.Builder()
                .setVideoSizeType(buf)
                .build();
        AppLog.verbose(TAG, "init video size : " + videoSize);

        // Because dir keeps its Incoming value, this opens the video channel on every initCamera;
        // startVideoChannel itself does nothing unless a call is active.
        if (dir.IntgerValue() == Direction.Incoming.IntgerValue()) {
            // 4. Try to open video
            startVideoChannel(activity);
        }
    }

    @Override
    public boolean isCallFinish() {
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        // Also true when no call is tracked, so cleared call info counts as finished.
        if (call == null || call.GetCallState() == CallState.Failed
                || call.GetCallState() == CallState.Unknown
                || call.GetCallState() == CallState.Hangup
                || call.GetCallState() == CallState.Cancel
                || call.GetCallState() == CallState.Rejected
                ) {
            return true;
        }
        return false;
    }

    /**
     * 打电话
     *
     * @return true success false failed
     */
    @Override
    public boolean makeCall(CallParam callParam) {
        SipEngine sipEngine = mSipSDK.getSipEngine();
        // Fails early when there is no engine or no registered profile; nothing is stored in that
        // case.
        if (sipEngine == null || !mSipSDK.profileIsRegistered()) {
            AppLog.info(TAG, "没有注册");
            AppLog.info(TAG, "not register");
            return false;
        }
        // The timer started here is the one that hangUpCall's delayed check may stop again.
        if (JalnelixSDKManager.isAutoRunLoop()) {
            mSipSDK.startTimer();
        }
        AppLog.debug(TAG, "开始拨打电话");
        AppLog.verbose(TAG, callParam.toString());
        String displayName = callParam.getNumber();
        HashMap<String, String> headers = callParam.getHeaderMap();
        boolean inDataStream = callParam.getDataEnabled();
        boolean inVideoStream = callParam.getVideoEnabled();
        boolean inAudioStream = callParam.getAudioEnabled();
        // The parameters are stored, and the extension headers handed to the call manager, before
        // MakeCall, so the headers apply to this call.
        JalneLixPhoneCallInfo.getInstance().setCallParam(callParam);
        sipEngine.GetCallManager().PutExtensionHeaderMap(headers);
        Call call = sipEngine.GetCallManager().MakeCall(mSipSDK.getCurrentProfile(), displayName, "android", inAudioStream, inVideoStream, inDataStream);

        // Reports only whether the engine returned a Call; this method does not store it in
        // JalneLixPhoneCallInfo, which OnCallStateChange does on NewCall.
        return call != null;
    }

    @Override
    public boolean muteMic(boolean on) {
        Call current = JalneLixPhoneCallInfo.getInstance().getCall();
        if (inCalling()) {
            current.GetMediaStream().GetAudioStream().MuteMic(on);
        }
        return false;
    }

    @Override
    public void noCallHangUp() {
        CallState callState = CallState.fromInt(15);
        if (mCallStateMainListener != null) {
            mCallStateMainListener.OnPushCallStateChange(mContext, callState);
        }
        JalneLixPhoneCallInfo.getInstance().reset();
    }

    @Override
    public void notifyPushState(CallState callState, int type) {
        //透传包 挂断电话
        if (callState == CallState.PushHangUp) {
            if (mCallStateMainListener != null) {
                mCallStateMainListener.OnPushCallStateChange(mContext, callState);
            }
            JalneLixPhoneCallInfo.getInstance().reset();
        } else {
            JalneLixPhoneCallInfo.getInstance().setCallState(callState).setIncommingType(type);
            if (mCallStateMainListener != null) {
                mCallStateMainListener.OnPushCallStateChange(mContext, callState);
            }
            startPendingPushHangup();
        }
    }

    @Override
    public void refreshVideo(Activity activity) {
        if (JalneLixPhoneService.isReady()) {
            VideoFrameInfo frame_info = getVideoFrameInfo();
            Log.d(TAG, "video width:" + frame_info.rx_video_width + ",height:" + frame_info.rx_video_height);
            // A zero incoming bitrate means no remote video yet. Until a bitrate has been seen
            // once, each refresh moves to the next size and reopens the channel, for example from
            // QVGA to CIF.
            if (frame_info.rx_bitrate == 0) {
                AppLog.verbose("sipengine", "start refresh video");
                if (!rxBitrateReady) {
                    videoSize = getNextVideoSize(videoSize);
                }
                AppLog.debug(TAG, "refreshVideo: " + videoSize.videoSizeMode);
                startVideoChannel(activity);
            } else {
                // Once a bitrate is seen, the size in use is saved if it differs from the stored
                // preference, so a later call starts at a size that delivered video.
                VideoSize oldVideoSize = videoSize;
                rxBitrateReady = true;
                //取旧值与修改过的新值比较
                VideoSizeMode nextMode = getVideoSizeMode();
                if (oldVideoSize != null) {
                    if (oldVideoSize.videoSizeMode != nextMode) {
                        //使用新值
                        mSharedPreferences.edit().putString(VIDEO_SIZE_MODE, oldVideoSize.videoSizeMode.getValue()).apply();
                    }
                }
            }
        }
    }

    /**
     * 拒绝呼叫
     */
    @Override
    public void rejectAnswer() {
        //获取当前电话信息
        JalneLixPhoneCallInfo callInfomation = JalneLixPhoneCallInfo.getInstance();
        Call currentCall = callInfomation.getCall();
        // Does nothing without a current call; otherwise declines with SIP 486 and clears the call
        // info.
        if (currentCall == null) {
            return;
        }
        currentCall.Reject(486, "Busy Here");
        callInfomation.reset();
    }

    /**
     * 设置Call状态监听
     */
    @Override
    public void setCallStateMainListener(JalneLixPhoneContract.CallStateListener callStateListener) {
        mCallStateMainListener = callStateListener;
    }

    /**
     * 设置扬声器状态
     */
    @Override
    public boolean setLoudspeakerStatus(boolean on) {
        RTCAudioManager.AudioDevice audioDevice = RTCAudioManager.AudioDevice.SPEAKER_PHONE;
        // The initial value is always overwritten: true selects the speakerphone and false the
        // earpiece. The choice goes to the live manager if there is one and is also stored in the
        // static default.
        if (on) {
            audioDevice = RTCAudioManager.AudioDevice.SPEAKER_PHONE;
        } else {
            audioDevice = RTCAudioManager.AudioDevice.EARPIECE;
        }
        if (rtcAudioManager != null) rtcAudioManager.setAudioDevice(audioDevice);
        RTCAudioManager.defaultAudioDevice = audioDevice;
        return true;
    }


    /**
     * 设置回调
     */
    @Override
    public void setOnSipCallHandleCallback(OnSipCallHandleCallback callback) {
        mHandleCallback = callback;
    }

    /**
     * 设置扬声器状态
     */
    @Override
    public void setSpeakerStatus(boolean on) {
        // Unlike setLoudspeakerStatus, this goes through the engine's voice engine, and it does
        // nothing when there is no engine.
        SipEngine engine = mSipSDK.getSipEngine();
        if (null == engine) {
            return;
        }
        engine.GetMediaEngine().GetVoiceEngine().SetLoudspeakerStatus(on);
    }

    /**
     * 设置视频流以接收呼叫对方的视频视图
     *
     * @param camera_mode   视频模式，1代表前置摄像头，0代表后置摄像头
     * @param rotation      视图旋转角度
     * @param src_renderer  暂未使用
     * @param dst_renderer  用于接收呼叫对方视频的渲染器
     * @param videoSizeType 视频大小模式，有QCIF、QVGA等
     */
    @Override
    public boolean setupVideoStream(int camera_mode, int rotation, long src_renderer, long dst_renderer,
                                    VideoSize videoSizeType) {
        int bitrate = 0;
        int fps = 0;
        // A null size is taken from the saved preference, which needs mSharedPreferences to have
        // been loaded by initCamera.
        if (videoSizeType == null) {
            //根据视频模式大小初始化或设置视频大小
            VideoSizeMode buf = getVideoSizeMode();
            videoSizeType = new VideoSize.Builder()
                    .setVideoSizeType(buf)
                    .build();
        }
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        // Without a current call nothing is configured and false is returned, even though a size
        // was already resolved.
        if (call == null) {
            return false;
        }
        int width = videoSizeType.width;
        int height = videoSizeType.height;
        bitrate = videoSizeType.bitrate;
        fps = videoSizeType.fps;
        //设置视频流
        call.GetMediaStream().GetVideoStream().SetupVideoStream(camera_mode, src_renderer, dst_renderer, rotation,
                width, height, bitrate, fps);
        return true;
    }

    public void startPendingPushHangup() {
        // Cancelling first means that re-arming restarts the full 40 seconds instead of queuing a
        // second runnable.
        cancelPendingPushHangup();
        pendingPushHangup = true;
        mHandler.postDelayed(pushHangupRunnable, 40 * 1000);
    }

    /**
     * 打开各个通道（包括数据通道、视频通道以及语音通道）
     */
    @Override
    public void startVideoChannel(Activity activity) {
        if (mSipSDK == null) {
            return;
        }
        int camera_mode = usingFrontCamera ? 1 : 0;
        int camera_orientation = getCameraOrientation(camera_mode);
        final long src_renderer = 0;
        // Dereferences the wrapper, so initCamera must have run and destroySurface must not have
        // run since.
        final long dst_renderer = remoteRenderWrapper.nativeVideoRenderer;
        // The display-adjusted orientation is computed from the same inputs for the stream setup
        // and again for the capture rotation below.
        setupVideoStream(camera_mode, getCameraOrientation(activity, camera_orientation), src_renderer, dst_renderer, videoSize);

        // Always turn off before turn on
        stopVideoChannel();
        // Setting the direction to Inactive first and then to SendRecv makes a fresh setup take
        // effect; both steps do nothing outside a call.
        startVideoChannel();
        setCameraOutputRotation(getCameraOrientation(activity, camera_orientation));
    }

    /**
     * 关闭视频通道
     */
    @Override
    public boolean stopVideoChannel() {
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        if (inCalling()) {
            call.GetMediaStream().GetVideoStream().SetMediaDirection(MediaDirection.Inactive);
            return true;
        }
        return false;
    }

    /**
     * 根据屏幕旋转角度计算摄像头朝向
     */
    private int getCameraOrientation(Activity activity, int cameraOrientation) {
        // Display rotation codes 0 to 3, the Android Surface ROTATION constants, map to 0, 90, 180
        // or 270 degrees.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
            default:
                break;
        }
        // For orientations above 180 the display angle is added, otherwise it is subtracted,
        // modulo 360. Camera 270 at rotation 1 gives (270 + 90) % 360 = 0; camera 90 at rotation 1
        // gives (90 - 90 + 360) % 360 = 0.
        return cameraOrientation > 180 ? (cameraOrientation + degrees) % 360 : (cameraOrientation - degrees + 360) % 360;
    }

    /**
     * 打开视频通道
     */
    @Override
    public void startVideoChannel() {
        Call call = JalneLixPhoneCallInfo.getInstance().getCall();
        if (inCalling()) {
            call.GetMediaStream().GetVideoStream().SetMediaDirection(MediaDirection.SendRecv);
        }
    }

    /**
     * 打电话
     *
     * @return true success false failed
     */
    @Override
    public boolean makeCall(Context context, String targetNumber, String roomId, String doorId, String displayName) {

        // Requires the phone service to be ready and a non-empty context, target, room id and
        // display name; doorId is not checked.
        if (!JalneLixPhoneService.isReady()) {
            Log.e("JalnelixSipEngine", "The sip engine is not initialized!");
            return false;
        }
        if (context == null || TextUtils.isEmpty(targetNumber) || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(displayName)) {
            Log.e("JalnelixSipEngine", "There is a parameter is empty");
            AppLog.info(TAG, "There is a parameter is empty");
            return false;
        }
        // The room id is sent as the X-room-id SIP header and is also stored in the parameters;
        // video is always enabled for door calls.
        CallParam callParam = new CallParam.Builder(targetNumber)
                .putHeaderMap("X-room-id", roomId)
                .build();
        callParam.setVideo(true);
        callParam.setMqttCall(false);
        callParam.setCallDisplayName(displayName);
        callParam.setStrDirection("outgoing");
        callParam.setSelfDeviceType(DeviceType.ANDROID_TERMINAL);
        callParam.setOtherDeviceType(DeviceType.ACCESS_CONTROL);
        callParam.setRoomId(roomId);
        callParam.setDoorId(doorId);
        callParam.setmAction("呼叫门禁机");
        return makeCall(callParam);
    }

    public Runnable pushHangupRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared first, since the runnable is no longer pending. If a call became
            // active meanwhile, the push state is left alone; otherwise the listener is told
            // PushHangUp and the call info is cleared.
            pendingPushHangup = false;
            if (inCalling()) {
                return;
            }
            CallState callState = CallState.PushHangUp;
            if (mCallStateMainListener != null) {
                mCallStateMainListener.OnPushCallStateChange(mContext, callState);
            }
            JalneLixPhoneCallInfo.getInstance().reset();
        }
    };
}
