/*
 * Holds the state of one phone call in a process-wide singleton: the engine call and its state,
 * start and connected times, call parameters, an incoming-type code, whether it was answered, and
 * readiness flags for early media, video and voice. Every setter returns the same instance so
 * updates can be chained. Because one instance is shared, reset must run between calls, or the
 * getters carry the previous call's values over.
 */
package com.jalnelix.sdk;

import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.model.IxlaRixInfo;
import com.jalnelix.sdk.vo.CallParam;

public class JalneLixPhoneCallInfo {

    private Call mCall;

    private CallState mCallState;
    //开始通话时的毫秒数
    private long mStartTime = 0;
    //connected的毫秒数
    private long mConnectionTime = 0;

    private IxlaRixInfo ixlaRixInfo;

    /**
     * 是否接听了电话
     */
    private boolean isAnswered = false;

    /**
     * Creates the shared instance on first use; the null check is repeated inside the class lock
     * so threads that raced past the first check still end up with one instance.
     */
    public static JalneLixPhoneCallInfo getInstance() {
        if (mCallInfo == null) {
            synchronized (JalneLixPhoneCallInfo.class) {
                if (mCallInfo == null) {
                    mCallInfo = new JalneLixPhoneCallInfo();
                }
            }
        }
        return mCallInfo;
    }

    private static JalneLixPhoneCallInfo mCallInfo;

    public Call getCall() {
        return mCall;
    }

    public CallState getCallState() {
        return mCallState;
    }

    /**
     * 设置是否接听了电话
     */
    public JalneLixPhoneCallInfo setAnswered(boolean answered) {
        isAnswered = answered;
        // Returning the instance itself lets callers chain setters, for example
        // setCall(c).setCallState(s).setStartTime(t).
        return JalneLixPhoneCallInfo.this;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getConnectionTime() {
        return mConnectionTime;
    }

    public IxlaRixInfo getIxlaRixInfo() {
        return ixlaRixInfo;
    }

    public JalneLixPhoneCallInfo setCall(Call call) {
        mCall = call;
        return JalneLixPhoneCallInfo.this;
    }

    public JalneLixPhoneCallInfo setCallState(CallState state) {
        mCallState = state;
        return JalneLixPhoneCallInfo.this;
    }

    public JalneLixPhoneCallInfo setStartTime(long mTime) {
        mStartTime = mTime;
        return JalneLixPhoneCallInfo.this;
    }

    public JalneLixPhoneCallInfo setConnectionTime(long mTime) {
        mConnectionTime = mTime;
        return JalneLixPhoneCallInfo.this;
    }

    public JalneLixPhoneCallInfo setIxlaRixInfo(IxlaRixInfo ixlaRixInfo) {
        this.ixlaRixInfo = ixlaRixInfo;
        return JalneLixPhoneCallInfo.this;
    }

    private CallParam callParam;

    public CallParam getCallParam() {
        return callParam;
    }

    public JalneLixPhoneCallInfo setCallParam(CallParam callParam) {
        this.callParam = callParam;
        return JalneLixPhoneCallInfo.this;
    }

    /**
     * -1 is the value before any incoming type is set, and reset restores it.
     */
    private int incommingType = -1;

    public int getIncommingType() {
        return incommingType;
    }

    public JalneLixPhoneCallInfo setIncommingType(int incommingType) {
        this.incommingType = incommingType;
        return JalneLixPhoneCallInfo.this;
    }

    /**
     * These three flags start false and only change through their setters or reset.
     */
    private boolean isEarlyMediaReady = false;
    private boolean isVideoStreamReady = false;
    private boolean isVoiceStreamReady = false;

    public JalneLixPhoneCallInfo setEarlyMediaReady(boolean earlyMediaReady) {
        isEarlyMediaReady = earlyMediaReady;
        return JalneLixPhoneCallInfo.this;
    }

    public JalneLixPhoneCallInfo setVideoStreamReady(boolean videoStreamReady) {
        isVideoStreamReady = videoStreamReady;
        return JalneLixPhoneCallInfo.this;
    }

    public JalneLixPhoneCallInfo setVoiceStreamReady(boolean voiceStreamReady) {
        isVoiceStreamReady = voiceStreamReady;
        return JalneLixPhoneCallInfo.this;
    }

    public boolean isEarlyMediaReady() {
        return isEarlyMediaReady;
    }

    public boolean isVideoStreamReady() {
        return isVideoStreamReady;
    }

    public boolean isVoiceStreamReady() {
        return isVoiceStreamReady;
    }

    /**
     * Every field goes back to its initial value (nulls, zero times, -1 type, false flags),
     * matching a freshly built instance.
     */
    public void reset() {
        mCall = null;
        mCallState = null;
        mStartTime = 0;
        mConnectionTime = 0;
        ixlaRixInfo = null;
        callParam = null;
        incommingType = -1;
        isAnswered = false;
        isEarlyMediaReady = false;
        isVideoStreamReady = false;
        isVoiceStreamReady = false;
    }
}
