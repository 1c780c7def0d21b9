/*
 * Controls one intercom media session: SIP registration state, a preCall check with a timeout,
 * makeCall, answerCall and hangup. Video runs through initCamera and the video channel calls, and
 * the session also supports MP4 recording and snapshots of the remote stream. Listeners added with
 * addCallStateListener follow call state until they are removed with removeCallStateListener.
 * Factory.create is the entry point, and callers that need shared state should keep the instance
 * it returns.
 */
package com.jalnelix.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;
import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.VideoFrameInfo;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.JalneLixPhoneCallInfo;
import com.jalnelix.sdk.RegisterState;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.jalnelix.sdk.model.IxlaRixInfo;

/**
 * 门禁可视对讲媒体接口：SIP 注册、呼叫、接听、挂断与视频
 */
public interface IJalnelixMediaApi {

    int GetRemoteStreamSnapshot(String s);

    boolean InMp4Recording();

    int StartMp4Recording(String s, int i, int i1, int i2, int i3);

    int StopMp4Recording();

    void addCallStateListener(JalneLixPhoneContract.InCallStateListener inCallStateListener);

    void answerCall();

    void cancelPreCall();

    void destroyMedia();

    CallStatistics getAudioCallStatistics();

    CallState getCallState();

    long getConnectionTime();

    IxlaRixInfo getIxlaRixInfo();

    JalneLixPhoneCallInfo getJalneLixPhoneCallInfo();

    int getIncomingType();

    RegisterState getRegisterState();

    CallStatistics getVideoCallStatistics();

    VideoFrameInfo getVideoFrameInfo();

    void hangup();

    boolean inCalling();

    void initCamera(Activity activity, GLSurfaceView glSurfaceView, SurfaceView otherSurfaceView);

    boolean isCallFinish();

    boolean isReady();

    boolean makeCall(Context context, String s, String s1, String s2, String s3);

    void muteMic(boolean b);

    /**
     * timeoutMs is in milliseconds, and the listener receives one of onProceed, onFailure or
     * onTimeout.
     */
    void preCall(Context context, OnPreCallListener onPreCallListener, long timeoutMs);

    void refreshVideo(Activity activity);

    void removeCallStateListener(JalneLixPhoneContract.InCallStateListener inCallStateListener);

    void setLoudspeakerStatus(boolean b);

    void startTimer();

    void startVideoChannel(Activity activity);

    void stopTimer();

    void stopVideoChannel();

    void updateCall(boolean b);

    /**
     * preCall 的结果，在主线程回调一次
     */
    interface OnPreCallListener {

        void onProceed();

        void onFailure();

        void onTimeout();
    }

    class Factory {

        /**
         * Builds a new MediaApiProxy on every call; nothing is cached here.
         */
        public static IJalnelixMediaApi create() {
            return new MediaApiProxy();
        }
    }
}
