/*
 * Call and media control for SIP calls: placing, answering and ending calls, audio routing, camera
 * and video channel setup, statistics, snapshots and MP4 recording. Results reach the app through
 * the listener and answer callback set on it.
 */
package com.jalnelix.sdk.contract;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.VideoFrameInfo;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.vo.CallParam;
import com.jalnelix.sdk.vo.VideoSize;

public interface SipMediaInterface {

    boolean inCalling();
    boolean isCallFinish();
    void destroy();
    boolean makeCall(Context context, String remoteSchema, String callerName, String callerNumber, String reason);
    /**
     * Two ways to dial: loose values with a Context, or everything bundled in a CallParam.
     */
    boolean makeCall(CallParam callParam);
    boolean answerCall();
    void noCallHangUp();
    void hangUp();
    void rejectAnswer();
    boolean setLoudspeakerStatus(boolean enable);
    boolean muteMic(boolean muteOn);
    void refreshVideo(Activity activity);
    void setSpeakerStatus(boolean enable);
    /**
     * The answer callback receives the peer of the call that was answered.
     */
    void setOnSipCallHandleCallback(OnSipCallHandleCallback callHandleCallback);
    void setCallStateMainListener(JalneLixPhoneContract.CallStateListener callStateListener);
    void notifyPushState(CallState callState, int i);
    void initCamera(Activity activity, GLSurfaceView glSurfaceView, SurfaceView surfaceView);
    void destroySurface();
    void startVideoChannel(Activity activity);
    void startVideoChannel();
    boolean stopVideoChannel();
    CallStatistics getAudioCallStatistics();
    CallStatistics getVideoCallStatistics();
    VideoFrameInfo getVideoFrameInfo();
    /**
     * Prepares the video stream from remote and session ids, a tag and a size, and reports whether
     * setup succeeded.
     */
    boolean setupVideoStream(int remoteId, int sessionId, long eTag, long mSize, VideoSize videoSize);
    int GetRemoteStreamSnapshot(String path);
    /**
     * Snapshot and recording methods return int codes; InMp4Recording reports whether a recording
     * is running.
     */
    int StartMp4Recording(String filePath, int videoWidth, int videoHeight, int videoBitrate, int videoGop);
    int StopMp4Recording();
    boolean InMp4Recording();

     interface  OnSipCallHandleCallback {
        void onAnswerCall(String peer);
    }
}
