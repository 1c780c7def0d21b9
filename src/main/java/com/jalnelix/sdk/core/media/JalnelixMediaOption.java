/*
 * Front end for the phone engine: call, media, recording and registration methods pass through to
 * the ServiceInternal held by JalneLixSipRuntime, but only after isReady() confirms the engine is
 * running; otherwise they return a fixed default (0, false, null or RegisterState.none). It also
 * fans out call events. Adding the first listener makes this object register itself with
 * IncomingListener, each engine callback is then forwarded to every listener in the list, and
 * removing the last listener unregisters it. The call-info getters read the JalneLixPhoneCallInfo
 * singleton directly and skip the readiness check.
 */
package com.jalnelix.sdk.core.media;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

import com.valsaza.voip.mediaengine.CallStatistics;
import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.mediaengine.VideoFrameInfo;
import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.JalneLixPhoneCallInfo;
import com.jalnelix.sdk.JalneLixPhoneService;
import com.jalnelix.sdk.JalneLixSipRuntime;
import com.jalnelix.sdk.RegisterState;
import com.jalnelix.sdk.ServiceInternal;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.jalnelix.sdk.model.IxlaRixInfo;
import com.jalnelix.sdk.sip.IncomingListener;

import logging.AppLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JalnelixMediaOption implements JalneLixPhoneContract.InCallStateListener {
    public static final String TAG = "VendorMedia";
    /**
     * Created lazily by getCallListenerList(). Because it is a copy-on-write list, the forwarding
     * loops iterate a snapshot, so a listener may add or remove listeners inside a callback
     * without a ConcurrentModificationException.
     */
    private List<JalneLixPhoneContract.InCallStateListener> mCallStateListenerList;
    /**
     * True while this object is registered with IncomingListener, so adding further listeners does
     * not register it again.
     */
    private boolean isRegisterListener;

    /**
     * Builds the list on first use under a lock on this, re-checking inside the lock so two racing
     * first callers end up with one list.
     */
    private List<JalneLixPhoneContract.InCallStateListener> getCallListenerList() {
        if (mCallStateListenerList == null) {
            synchronized (this) {
                if (mCallStateListenerList == null) {
                    mCallStateListenerList = new CopyOnWriteArrayList<>();
                }
            }
        }
        return mCallStateListenerList;
    }

    private List<JalneLixPhoneContract.InCallStateListener> getForeachList() {
        return getCallListenerList();
    }

    private ServiceInternal getService() {
        return JalneLixSipRuntime.getServiceInternal();
    }

    /**
     * When the engine is not ready nothing is captured and 0 is returned; otherwise the service's
     * result is returned as is.
     */
    public int GetRemoteStreamSnapshot(String fileAndPath) {
        if (isReady()) {
            return getService().GetRemoteStreamSnapshot(fileAndPath);
        }
        return 0;
    }

    public boolean InMp4Recording() {
        if (isReady()) {
            return getService().InMp4Recording();
        }
        return false;
    }

    /**
     * Engine callback: forwards the state change to each registered listener in insertion order,
     * and does nothing when the list is empty; the three callbacks below work the same way.
     */
    @Override
    public void OnCallStateChange(Context ctx, long id, Call call, CallState state) {
        for (JalneLixPhoneContract.InCallStateListener listener : getForeachList()) {
            listener.OnCallStateChange(ctx, id, call, state);
        }
    }

    @Override
    public void OnDtmfMessageLListner(Call call, String digits) {
        for (JalneLixPhoneContract.InCallStateListener listener : getForeachList()) {
            listener.OnDtmfMessageLListner(call, digits);
        }
    }

    @Override
    public void OnMediaStreamReady(Call call, StreamType streamType) {
        for (JalneLixPhoneContract.InCallStateListener listener : getForeachList()) {
            listener.OnMediaStreamReady(call, streamType);
        }
    }

    @Override
    public void OnPushCallStateChange(Context ctx, CallState state) {
        for (JalneLixPhoneContract.InCallStateListener listener : getForeachList()) {
            listener.OnPushCallStateChange(ctx, state);
        }
    }

    /**
     * Arguments reach the service unchanged, with no range checks here; 0 is returned when the
     * engine is not ready.
     */
    public int StartMp4Recording(String recFile, int width, int height, int fps, int videobit) {
        if (isReady()) {
            return getService().StartMp4Recording(recFile, width, height, fps, videobit);
        }
        return 0;
    }

    public int StopMp4Recording() {
        if (isReady()) {
            return getService().StopMp4Recording();
        }
        return 0;
    }

    /**
     * Null and already-present listeners are ignored. The first accepted listener, seen while the
     * flag is still false, registers this object with IncomingListener before it is appended, so
     * events flow as soon as the list is non-empty. The logged size is the count before the add.
     */
    public void addCallStateListener(JalneLixPhoneContract.InCallStateListener cl) {
        if (cl != null && !getCallListenerList().contains(cl)) {
            AppLog.logDebug(TAG, "addCallStateListener: " + getCallListenerList().size());
            if (!isRegisterListener) {
                isRegisterListener = true;
                IncomingListener.addCallStateListener(this);
            }
            getCallListenerList().add(cl);
        }
    }

    public void addRegistrationListener(JalneLixPhoneContract.RegistrationListener listener) {
        if (isReady()) {
            getService().addRegistrationListener(listener);
        }
    }

    public void answerCall() {
        if (isReady()) {
            getService().answerCall();
        }
    }

    /**
     * Maps to the service's destroySurface; before startup it does nothing.
     */
    public void destroyMedia() {
        if (isReady()) {
            getService().destroySurface();
        }
    }

    /**
     * Null before startup, so callers must check the result before reading statistics; the video
     * statistics and frame info getters below behave the same way.
     */
    public CallStatistics getAudioCallStatistics() {
        if (isReady()) {
            return getService().getAudioCallStatistics();
        }
        return null;
    }

    /**
     * Reads the shared call-info singleton without isReady(), so it works even before the engine
     * starts.
     */
    public CallState getCallState() {
        return getJalneLixPhoneCallInfo().getCallState();
    }

    public long getConnectionTime() {
        return getJalneLixPhoneCallInfo().getConnectionTime();
    }

    /**
     * 获取呼叫对象
     */
    public IxlaRixInfo getIxlaRixInfo() {
        return getJalneLixPhoneCallInfo().getIxlaRixInfo();
    }

    public JalneLixPhoneCallInfo getJalneLixPhoneCallInfo() {
        return JalneLixPhoneCallInfo.getInstance();
    }

    /**
     * 获取来电类型
     */
    public int getIncomingType() {
        return getJalneLixPhoneCallInfo().getIncommingType();
    }

    /**
     * Falls back to RegisterState.none without asking the service when the engine has not started.
     */
    public RegisterState getRegisterState() {
        if (isReady()) {
            return getService().getRegisterState();
        }
        return RegisterState.none;
    }

    public CallStatistics getVideoCallStatistics() {
        if (isReady()) {
            return getService().getVideoCallStatistics();
        }
        return null;
    }

    public VideoFrameInfo getVideoFrameInfo() {
        if (isReady()) {
            return getService().getVideoFrameInfo();
        }
        return null;
    }

    public void hangup() {
        if (isReady()) {
            getService().hangUp();
        }
    }

    public boolean inCalling() {
        if (isReady()) {
            return getService().InCalling();
        }
        return false;
    }

    /**
     * The GL surface and the plain surface are handed to the service as given; nothing happens
     * before startup.
     */
    public void initCamera(Activity activity, GLSurfaceView surface1, SurfaceView surface2) {
        if (isReady()) {
            getService().initCamera(activity, surface1, surface2);
        }
    }

    public boolean isCallFinish() {
        if (isReady()) {
            return getService().isCallFinish();
        }
        return false;
    }

    /**
     * Gate used by almost every method here. Each false result also logs a warning, so repeated
     * calls before startup log once per call.
     */
    public boolean isReady() {
        boolean ready = JalneLixPhoneService.isReady();
        if (!ready) {
            AppLog.logWarn("Vendor", "please start SDK Engine");
        }
        return ready;
    }

    /**
     * Returns false both when the engine is not ready and when the service reports failure.
     */
    public boolean makeCall(Context ctx, String caller, String callee, String outboundApn, String outboundCallerId) {
        if (isReady()) {
            return getService().makeCall(ctx, caller, callee, outboundApn, outboundCallerId);
        }
        return false;
    }

    public void muteMic(boolean muteState) {
        if (isReady()) {
            getService().muteMic(muteState);
        }
    }

    public void refreshVideo(Activity activity) {
        if (isReady()) {
            getService().refreshVideo(activity);
        }
    }

    /**
     * Unregisters from IncomingListener only when the listener was present and its removal leaves
     * the list empty. Clearing the flag lets a later addCallStateListener register again, and
     * removing an unknown listener changes nothing.
     */
    public void removeCallStateListener(JalneLixPhoneContract.InCallStateListener cl) {
        if (cl != null) {
            AppLog.logDebug(TAG, "removeCallStateListener: " + getCallListenerList().size());
            if (getCallListenerList().remove(cl)) {
                if (getCallListenerList().isEmpty()) {
                    isRegisterListener = false;
                    IncomingListener.removeCallStateListener(this);
                }
            }
        }
    }

    public void removeRegistrationListener(JalneLixPhoneContract.RegistrationListener listener) {
        if (isReady()) {
            getService().removeRegistrationListener(listener);
        }
    }

    public void resetTransport() {
        if (isReady()) {
            getService().ResetTransport();
        }
    }

    public void setLoudspeakerStatus(boolean muteState) {
        if (isReady()) {
            getService().setLoudspeakerStatus(muteState);
        }
    }

    public void setRegisterState(RegisterState state) {
        if (isReady()) {
            getService().setRegisterState(state);
        }
    }

    public void startTimer() {
        if (isReady()) {
            getService().startTimer();
        }
    }

    public void startVideoChannel(Activity activity) {
        if (isReady()) {
            getService().startVideoChannel(activity);
        }
    }

    public void stopTimer() {
        if (isReady()) {
            getService().stopTimer();
        }
    }

    public void stopVideoChannel() {
        if (isReady()) {
            getService().stopVideoChannel();
        }
    }

    public void updateCall(boolean createOffer) {
        if (isReady()) {
            getService().UpdateCall(createOffer);
        }
    }

}
