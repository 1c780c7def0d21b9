/*
 * Declares the operations the SDK expects from its SIP/VoIP service. These cover registration and
 * its listeners; placing, answering, rejecting and ending calls; camera and video channel setup;
 * speaker and microphone control; MP4 recording and snapshots; call statistics; and register
 * state. ReportEventExecutor's state request reaches an implementation through
 * JalneLixSipRuntime.getServiceInternal and calls getRegisterState and InCalling on it.
 */
package com.jalnelix.sdk;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.VideoFrameInfo;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.jalnelix.sdk.vo.SipProfileConfig;
import com.jalnelix.sdk.vo.VideoSize;

public interface ServiceInternal {
    void setRegisterMainListener(JalneLixPhoneContract.RetryRegistrationListener stateListener);

    void setCallStateMainListener(JalneLixPhoneContract.CallStateListener callStateMainListener);

    boolean makeCall(Context context, String calleeSipNo, String sipuser, String pushType, String pushData);

    boolean answerCall();

    boolean setupVideoStream(int vencWidth, int vencHeight, long jsonLocalNode, long jsonRemoteNode, VideoSize videosize);

    void UpdateCall(boolean withVideo);

    void initCamera(Activity activity, GLSurfaceView VideoLocalView, SurfaceView VideoRemoteView);

    /**
     * One startVideoChannel overload takes the Activity and the other takes no argument.
     */
    void startVideoChannel(Activity activity);

    void hangUp();

    void startTimer();

    void stopTimer();

    void printlnServiceInfo();

    void terminateSipEngine();

    void startVideoChannel();

    boolean stopVideoChannel();

    void noCallHangUp();

    void refreshVideo(Activity activity);

    boolean isRegisterSipProfile(String destProfile);

    void makeDeRegister(String destProfile);

    void RefreshRegistration();

    void registerSipAccount(SipProfileConfig profileConfig);

    void ResetTransport();

    void removeRegistrationListener(JalneLixPhoneContract.RegistrationListener listener);

    void addRegistrationListener(JalneLixPhoneContract.RegistrationListener listener);

    void setSpeakerStatus(boolean mSpeakerStatus);

    boolean isCallFinish();

    /**
     * Backs the isCalling value that ReportEventExecutor's state request reports.
     */
    boolean InCalling();

    void rejectAnswer();

    boolean setLoudspeakerStatus(boolean isOn);

    boolean muteMic(boolean isMute);

    boolean ProfileIsRegistered();

    boolean InMp4Recording();

    /**
     * The recording and snapshot methods return int results, while most other actions return a
     * boolean or nothing.
     */
    int StartMp4Recording(String recUrl, int width, int height, int bit_rate_kbps, int max_frame_rate);

    int StopMp4Recording();

    int GetRemoteStreamSnapshot(String snapUrl);

    String getIncomeAvatarUrl();

    void destroySurface();

    CallStatistics getAudioCallStatistics();

    CallStatistics getVideoCallStatistics();

    VideoFrameInfo getVideoFrameInfo();

    /**
     * ReportEventExecutor's getSipRegister returns this value unchanged.
     */
    RegisterState getRegisterState();

    void setRegisterState(RegisterState registerState);

    void setNetworkReachable(boolean isReachable);
}
