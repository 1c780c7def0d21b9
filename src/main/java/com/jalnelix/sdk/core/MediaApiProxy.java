/*
 * Wraps a media engine object, passing most interface calls straight through, while preCall checks
 * the engine, network and SIP registration before a call. When registration is still needed,
 * preCall creates the SIP stack if absent, attaches a reusable registration listener and posts a
 * delayed timeout runnable. It then starts registration through a service intent. The listener and
 * the timeout each post a message (0 success, 1 failure, 2 timeout) carrying the caller's callback
 * to one lazily made main-looper Handler. That Handler invokes the callback, drops competing
 * messages and detaches both helpers. cancelPreCall nulls the helpers' references and clears
 * queued messages, so any late event does nothing.
 */
package com.jalnelix.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.VideoFrameInfo;
import com.valsaza.voip.sipenginev2.CallState;
import com.valsaza.voip.sipenginev2.SipProfile;
import com.jalnelix.sdk.JalneLixPhoneCallInfo;
import com.jalnelix.sdk.JalneLixPhoneService;
import com.jalnelix.sdk.RegisterState;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.jalnelix.sdk.core.media.JalnelixMediaOption;
import com.jalnelix.sdk.model.IxlaRixInfo;
import com.jalnelix.sdk.sip.SipRegisterReceiver;

import org.webrtc.VideoRendererGui;
import org.webrtc.videoengine.VideoCaptureAndroid;

import util.CommonUtils;
import util.NetworkUtils;

/**
 * Forwards the media API to JalnelixMediaOption and adds preCall. preCall makes sure SIP is
 * registered before a call starts, reporting the result exactly once through a main-thread
 * Handler.
 */
public class MediaApiProxy implements IJalnelixMediaApi {

    /**
     * The wrapped implementation that receives every forwarded call.
     */
    private JalnelixMediaOption mApi;

    /**
     * Created once and reused across preCall calls; its public fields are set per attempt and
     * nulled once it has reported.
     */
    private SipRegisterListener mSipRegisterListener;
    /**
     * The timeout for the pending preCall, or null when none is waiting.
     */
    private TimeoutRunnable mTimeoutRunnable;
    /**
     * Created on first use by getHandler and bound to the main looper, so callbacks always run on
     * the UI thread.
     */
    private Handler mHandler;
    /**
     * False until the first registration attempt, so the first attempt skips the transport reset
     * and every later one resets the transport first.
     */
    private boolean needTransport;

    public MediaApiProxy() {
        mApi = new JalnelixMediaOption();
    }

    /**
     * 注册监听
     */
    private void addRegistrationListener(JalneLixPhoneContract.RegistrationListener listener) {
        // These private helpers do nothing when the engine is not ready, so a listener added or
        // removed before start-up is silently ignored.
        if (isReady()) {
            mApi.addRegistrationListener(listener);
        }
    }

    private Handler getHandler() {
        if (mHandler == null) {
            // Messages whose obj is not an OnPreCallListener are consumed without effect. mHandler
            // is already assigned when any message is handled, so using it inside the callback is
            // safe from null.
            mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Object obj = msg.obj;
                    if (obj instanceof OnPreCallListener) {
                        OnPreCallListener callback = (OnPreCallListener) obj;
                        switch (msg.what) {
                            // On success, any queued timeout message is dropped so the callback
                            // does not also get onTimeout.
                            case 0: {//成功
                                callback.onProceed();
                                mHandler.removeMessages(2);
                            }
                            break;
                            case 1: {//失败
                                // A failure report can arrive after another path has already
                                // registered, so the current state is checked again and a success
                                // still proceeds.
                                if (isRegisterSuccess()) {
                                    callback.onProceed();
                                } else {
                                    callback.onFailure();
                                }
                                mHandler.removeMessages(2);
                            }
                            break;
                            case 2: {//超时无响应
                                // On timeout, late success or failure messages are removed. The
                                // callback proceeds if registration completed in the meantime, for
                                // example just before the delay ran out.
                                if (isRegisterSuccess()) {
                                    callback.onProceed();
                                } else {
                                    callback.onTimeout();
                                }
                                mHandler.removeMessages(0);
                                mHandler.removeMessages(1);
                            }
                            break;
                        }
                        // After any result, the pending timeout is cancelled and the shared
                        // listener is detached from the engine, ending this preCall.
                        if (mTimeoutRunnable != null) {
                            mHandler.removeCallbacks(mTimeoutRunnable);
                            mTimeoutRunnable = null;
                        }
                        if (mSipRegisterListener != null) {
                            removeRegistrationListener(mSipRegisterListener);
                        }
                    }
                    return true;
                }
            });
        }
        return mHandler;
    }

    /**
     * 移除注册监听
     */
    private void removeRegistrationListener(JalneLixPhoneContract.RegistrationListener listener) {
        if (isReady()) {
            mApi.removeRegistrationListener(listener);
        }
    }

    /**
     * 重置连接
     */
    private void resetTransport() {
        if (isReady()) {
            mApi.resetTransport();
        }
    }

    /**
     * 注册状态设置
     */
    private void setRegisterState(RegisterState registerState) {
        if (isReady()) {
            mApi.setRegisterState(registerState);
        }
    }


    @Override
    public int GetRemoteStreamSnapshot(String s) {
        return mApi.GetRemoteStreamSnapshot(s);
    }

    @Override
    public boolean InMp4Recording() {
        return mApi.InMp4Recording();
    }

    @Override
    public int StartMp4Recording(String s, int i, int i1, int i2, int i3) {
        return mApi.StartMp4Recording(s, i, i1, i2, i3);
    }

    @Override
    public int StopMp4Recording() {
        return mApi.StopMp4Recording();
    }

    @Override
    public void addCallStateListener(JalneLixPhoneContract.InCallStateListener inCallStateListener) {
        mApi.addCallStateListener(inCallStateListener);
    }

    @Override
    public void answerCall() {
        mApi.answerCall();
    }

    @Override
    public void cancelPreCall() {
        // The helpers' references are nulled before removal, so a runnable or registration
        // callback already in progress finds nothing to report.
        if (mTimeoutRunnable != null) {
            mTimeoutRunnable.mProxyApi = null;
            mTimeoutRunnable.mOnPreCallListener = null;
            if (mHandler != null) {
                mHandler.removeCallbacks(mTimeoutRunnable);
            }
            mTimeoutRunnable = null;
        }
        if (mSipRegisterListener != null) {
            mSipRegisterListener.mProxyApi = null;
            mSipRegisterListener.mOnPreCallListener = null;
            removeRegistrationListener(mSipRegisterListener);
            mSipRegisterListener = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.removeMessages(1);
            mHandler.removeMessages(2);
        }
        // The timer is stopped only when the SDK is not running its own loop and no call is
        // active, so an ongoing call keeps its timer.
        if (!JalnelixSDKManager.isAutoRunLoop() && !inCalling()) {
            stopTimer();
        }
    }

    @Override
    public void destroyMedia() {
        // Releases the GL renderer and clears the camera's local preview surface, then lets the
        // wrapped engine destroy its media.
        VideoRendererGui.destroy();
        VideoCaptureAndroid.setLocalPreview((SurfaceHolder) null);
        mApi.destroyMedia();
    }

    @Override
    public CallStatistics getAudioCallStatistics() {
        return mApi.getAudioCallStatistics();
    }

    @Override
    public CallState getCallState() {
        return mApi.getCallState();
    }

    @Override
    public long getConnectionTime() {
        return mApi.getConnectionTime();
    }

    @Override
    public IxlaRixInfo getIxlaRixInfo() {
        return mApi.getIxlaRixInfo();
    }

    @Override
    public JalneLixPhoneCallInfo getJalneLixPhoneCallInfo() {
        return mApi.getJalneLixPhoneCallInfo();
    }


    @Override
    public int getIncomingType() {
        return mApi.getIncomingType();
    }

    @Override
    public RegisterState getRegisterState() {
        return mApi.getRegisterState();
    }

    @Override
    public CallStatistics getVideoCallStatistics() {
        return mApi.getVideoCallStatistics();
    }

    @Override
    public VideoFrameInfo getVideoFrameInfo() {
        return mApi.getVideoFrameInfo();
    }

    @Override
    public void hangup() {
        mApi.hangup();
    }

    @Override
    public boolean inCalling() {
        return mApi.inCalling();
    }

    @Override
    public void initCamera(Activity activity, GLSurfaceView glSurfaceView, SurfaceView otherSurfaceView) {
        mApi.initCamera(activity, glSurfaceView, otherSurfaceView);
    }

    @Override
    public boolean isCallFinish() {
        return mApi.isCallFinish();
    }

    @Override
    public boolean isReady() {
        return mApi.isReady();
    }

    public boolean isRegisterSuccess() {
        // Compares with the success state only; none, registering and any failure state all count
        // as not registered.
        return getRegisterState() == RegisterState.success;
    }

    @Override
    public boolean makeCall(Context context, String s, String s1, String s2, String s3) {
        return mApi.makeCall(context, s, s1, s2, s3);
    }

    @Override
    public void muteMic(boolean b) {
        mApi.muteMic(b);
    }

    @Override
    public void preCall(Context context, OnPreCallListener onPreCallListener, long timeoutMs) {
        // If the engine is not ready, an engine start is attempted but failure is reported anyway;
        // start errors are only printed, and the caller must call preCall again later.
        if (!isReady()) {
            try {
                JalnelixSDKManager.getJalnelixAPIManager().startJalneLixEngine();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onPreCallListener.onFailure();
            return;
        }
        RegisterState rstate = getRegisterState();
        // Without a network connection, failure is reported at once and registration is not
        // attempted.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (onPreCallListener != null) {
                onPreCallListener.onFailure();
            }
        } else {
            // Already registered: proceed synchronously with no listener, timeout or message
            // involved.
            if (rstate == RegisterState.success) {
                if (!JalnelixSDKManager.isAutoRunLoop()) {
                    startTimer();
                }
                if (onPreCallListener != null) {
                    onPreCallListener.onProceed();
                }
            } else {
                //创建SipImpl
                synchronized (MediaApiProxy.class) {
                    // Locking on the class keeps the check and createSip together, so two
                    // concurrent preCall calls cannot both create the SIP stack.
                    if (!JalneLixPhoneService.instance().sipCreator.isCreateSip()) {
                        JalneLixPhoneService.instance().sipCreator.createSip();
                        startTimer();
                    }
                }
                // The same listener object is reused and re-pointed at the current callback, so a
                // newer preCall replaces the target of an earlier one.
                if (mSipRegisterListener == null) {
                    mSipRegisterListener = new SipRegisterListener();
                }
                // 设置注册监听
                addRegistrationListener(mSipRegisterListener);
                mSipRegisterListener.mProxyApi = this;
                mSipRegisterListener.mOnPreCallListener = onPreCallListener;

                // The previous timeout, if still queued, is disarmed by nulling its fields; the
                // new one is then posted on the main Handler after timeoutMs.
                if (mTimeoutRunnable != null) {
                    mTimeoutRunnable.mOnPreCallListener = null;
                    mTimeoutRunnable.mProxyApi = null;
                }
                mTimeoutRunnable = new TimeoutRunnable(this, onPreCallListener);
                //超时无结果
                getHandler().postDelayed(mTimeoutRunnable, timeoutMs);

                // While a registration is already in progress, no new one is started; this call
                // just waits through the listener and timeout set up above.
                if (rstate != RegisterState.registering) {//未发起注册时，发起注册
                    // For example, the first unregistered preCall sets the flag without a reset,
                    // and the next one resets the transport before registering again.
                    if (needTransport) {
                        resetTransport();
                    } else {
                        needTransport = true;//初始化时，不重置链接
                    }
                    // The state is set back to none before the register service starts, so a later
                    // preCall sees a fresh attempt instead of the old state.
                    setRegisterState(RegisterState.none);
                    Intent registerIntent = new Intent(context, SipRegisterReceiver.class);
                    CommonUtils.startService(context, registerIntent);
                }
                if (!JalnelixSDKManager.isAutoRunLoop()) {
                    startTimer();
                }
            }
        }
    }

    @Override
    public void refreshVideo(Activity activity) {
        mApi.refreshVideo(activity);
    }

    @Override
    public void removeCallStateListener(JalneLixPhoneContract.InCallStateListener inCallStateListener) {
        mApi.removeCallStateListener(inCallStateListener);
    }

    @Override
    public void setLoudspeakerStatus(boolean b) {
        mApi.setLoudspeakerStatus(b);
    }

    @Override
    public void startTimer() {
        mApi.startTimer();
    }

    @Override
    public void startVideoChannel(Activity activity) {
        mApi.startVideoChannel(activity);
    }

    @Override
    public void stopTimer() {
        mApi.stopTimer();
    }

    @Override
    public void stopVideoChannel() {
        mApi.stopVideoChannel();
    }

    @Override
    public void updateCall(boolean b) {
        mApi.updateCall(b);
    }

    /**
     * Runs on the main Handler after the delay. Its public fields are nulled by preCall or
     * cancelPreCall to disarm it, and by itself after one run so it reports at most once.
     */
    public static class TimeoutRunnable implements Runnable {

        public MediaApiProxy mProxyApi;
        public OnPreCallListener mOnPreCallListener;

        public TimeoutRunnable(MediaApiProxy proxyApi, OnPreCallListener onPreCallListener) {
            mProxyApi = proxyApi;
            mOnPreCallListener = onPreCallListener;
        }

        @Override
        public void run() {
            if (mProxyApi != null) {
                // Posts a timeout message for the Handler to resolve instead of calling the
                // listener here, so a success that arrived meanwhile still gives onProceed.
                Message.obtain(mProxyApi.getHandler(), 2, mOnPreCallListener).sendToTarget();
                // Detaching the registration listener keeps a registration result arriving after
                // the timeout from posting a second message.
                if (mProxyApi.mSipRegisterListener != null) {
                    mProxyApi.mSipRegisterListener.mProxyApi = null;
                    mProxyApi.mSipRegisterListener.mOnPreCallListener = null;
                }
                mProxyApi.mTimeoutRunnable = null;
                mOnPreCallListener = null;
                mProxyApi = null;
            }
        }
    }

    /**
     * Each callback posts at most one message, because it nulls its references right after
     * posting; a callback with either reference already null posts nothing.
     */
    public static class SipRegisterListener implements JalneLixPhoneContract.RegistrationListener {
        public IJalnelixMediaApi.OnPreCallListener mOnPreCallListener;
        public MediaApiProxy mProxyApi;

        /**
         * Only this proxy creates instances, through preCall.
         */
        private SipRegisterListener() {
        }


        @Override
        public void OnRegistrationCleared(SipProfile sipProfile) {
            printInfo();
            // A cleared registration is reported the same as a failed one, as message 1, and the
            // Handler still rechecks the state.
            if (mProxyApi != null && mOnPreCallListener != null) {
                Message.obtain(mProxyApi.getHandler(), 1, mOnPreCallListener).sendToTarget();
            }
            mProxyApi = null;
            mOnPreCallListener = null;
        }

        @Override
        public void OnRegistrationFailed(SipProfile sipProfile, int i, String s) {
            printInfo();
            if (mProxyApi != null && mOnPreCallListener != null) {
                Message.obtain(mProxyApi.getHandler(), 1, mOnPreCallListener).sendToTarget();
            }
            mProxyApi = null;
            mOnPreCallListener = null;
        }

        /**
         * Progress events are ignored; only a final result or the timeout ends the wait.
         */
        @Override
        public void OnRegistrationProgress(SipProfile sipProfile) {
        }

        @Override
        public void OnRegistrationSuccess(SipProfile sipProfile) {
            printInfo();
            if (mProxyApi != null && mOnPreCallListener != null) {
                // Message 0 makes the Handler call onProceed and drop any queued timeout.
                Message.obtain(mProxyApi.getHandler(), 0, mOnPreCallListener).sendToTarget();
            }
            mOnPreCallListener = null;
            mProxyApi = null;
        }

        private void printInfo() {
        }
    }
}
