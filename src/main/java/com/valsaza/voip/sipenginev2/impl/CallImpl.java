/*
 * Wraps one call object that lives in the native SIP engine, held by the handle passed to the
 * constructor, and forwards every operation to a private native method along with that handle.
 * Enum arguments go down as their IntgerValue() codes, and integer results come back mapped onto
 * CallState or Direction. Results that are native pointers (report, media stream, profile) are
 * wrapped in new Java objects. The handle is fixed at construction and CallImpl never frees it, so
 * the native call must outlive this wrapper.
 */
package com.valsaza.voip.sipenginev2.impl;

import com.valsaza.voip.mediaengine.impl.MediaStreamImpl;
import com.valsaza.voip.sipenginev2.CallReport;
import com.valsaza.voip.sipenginev2.CallState;
import com.valsaza.voip.sipenginev2.Direction;
import com.valsaza.voip.sipenginev2.DtmfMethod;
import com.valsaza.voip.sipenginev2.SipProfile;

import logging.AppLog;

import java.util.HashMap;

public class CallImpl implements com.valsaza.voip.sipenginev2.Call{
    /**
     * Native address of the call, given as the first argument to every native method here; it is
     * public, so code outside the class can also read it.
     */
    public final long nativePtr;
    public CallImpl(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    @Override
    public void Accept() {
        Accept(nativePtr);
    }

    @Override
    public String CallStateName(CallState state) {
        // The native side receives only the state's integer code, so the name returned comes from
        // the engine, not from the Java enum.
        return CallStateName(nativePtr, state.IntgerValue());
    }

    @Override
    public CallReport GetCallReport() {
        // Every call asks the engine again and wraps the returned pointer in a new CallReportImpl,
        // so two calls give two distinct report objects.
        long ptr = GetCallReport(nativePtr);
        return new CallReportImpl(ptr);
    }

    @Override
    public CallState GetCallState() {
        // Compares the native integer with each constant's IntgerValue() in turn; a native value
        // equal to CallState.Ringing.IntgerValue() returns Ringing, for example.
        int callState = GetCallState(nativePtr);
        if(callState == CallState.NewCall.IntgerValue()){
            return CallState.NewCall;
        }
        else if(callState == CallState.Cancel.IntgerValue()){
            return CallState.Cancel;
        }
        else if(callState == CallState.Failed.IntgerValue()){
            return CallState.Failed;
        }
        else if(callState == CallState.Rejected.IntgerValue()){
            return CallState.Rejected;
        }
        else if(callState == CallState.EarlyMedia.IntgerValue()){
            return CallState.EarlyMedia;
        }
        else if(callState == CallState.Ringing.IntgerValue()){
            return CallState.Ringing;
        }
        else if(callState == CallState.Answered.IntgerValue()){
            return CallState.Answered;
        }
        else if(callState == CallState.Hangup.IntgerValue()){
            return CallState.Hangup;
        }
        else if(callState == CallState.Pausing.IntgerValue()){
            return CallState.Pausing;
        }
        else if(callState == CallState.Paused.IntgerValue()){
            return CallState.Paused;
        }
        else if(callState == CallState.Resuming.IntgerValue()){
            return CallState.Resuming;
        }
        else if(callState == CallState.Resumed.IntgerValue()){
            return CallState.Resumed;
        }
        else if(callState == CallState.Updating.IntgerValue()){
            return CallState.Updating;
        }
        else if(callState == CallState.Updated.IntgerValue()){
            return CallState.Updated;
        }
        // Any code that matches none of the fourteen listed states, including codes added on the
        // native side later, ends up here.
        return CallState.Unknown;
    }

    @Override
    public String GetCallerId() {
        return GetCallerId(nativePtr);
    }

    @Override
    public String GetDeviceType() {
        return GetDeviceType(nativePtr);
    }

    @Override
    public Direction GetDirection() {
        // Only the Incoming code maps to Incoming; every other integer, including an unexpected
        // one, is reported as Outgoing.
        return GetDirection(nativePtr) == Direction.Incoming.IntgerValue() ? Direction.Incoming:Direction.Outgoing;
    }

    @Override
    public int GetErrorCode() {
        return GetErrorCode(nativePtr);
    }

    @Override
    public String GetErrorReason() {
        return GetErrorReason(nativePtr);
    }

    @Override
    public HashMap<String, String> GetExtensionHeaderMap() {
        return GetExtensionHeaderMap(nativePtr);
    }

    @Override
    public com.valsaza.voip.mediaengine.MediaStream GetMediaStream() {
        long ptr = GetMediaStream(nativePtr);
        // Each call wraps the native media stream pointer in a new MediaStreamImpl.
        return new MediaStreamImpl(ptr);
    }

    @Override
    public SipProfile GetProfile() {
        // The SipProfileImpl constructor loads every field from native at once, so the returned
        // profile is a snapshot taken at this moment.
        long ptr = GetProfile(nativePtr);
        return new SipProfileImpl(ptr);
    }

    @Override
    public boolean GetSupportData() {
        // This forwards to the native GetSupportData, so it reports data support independently
        // of GetSupportVideo.
        return GetSupportData(nativePtr);
    }

    @Override
    public boolean GetSupportVideo() {
        return GetSupportVideo(nativePtr);
    }

    @Override
    public String GetUniqueId() {
        return GetUniqueId(nativePtr);
    }

    @Override
    public int Hangup() {
        return Hangup(nativePtr);
    }

    @Override
    public int Hold() {
        return Hold(nativePtr);
    }

    @Override
    public void Reject(int reasonCode, String reason) {
        // When AppLog.debug is set and the reason code is 486, the current stack trace is printed
        // before rejecting, showing which caller led to that rejection; other codes go straight to
        // native.
        if(AppLog.debug && reasonCode == 486){
            (new Throwable()).printStackTrace();
        }
        Reject(nativePtr, reasonCode, reason);
    }

    @Override
    public int SendDtmf(DtmfMethod method, String duration, boolean sendImmediately) {
        // The DTMF method goes down as its integer code, and the native result code is returned
        // unchanged.
        return SendDtmf(nativePtr, method.IntgerValue(), duration, sendImmediately);
    }

    @Override
    public int UnHold() {
        return UnHold(nativePtr);
    }

    @Override
    public int UpdateCall(boolean enableVideo) {
        return UpdateCall(nativePtr, enableVideo);
    }

    @Override
    public void Accept(boolean acceptMedia, boolean withVideo) {
        // Goes to the separately named native Accept2, which takes the two media flags, while the
        // no-argument Accept uses the native Accept.
        Accept2(nativePtr, acceptMedia, withVideo);
    }

    // Native methods
    private native long GetProfile(long nativePtr);
    private native String GetUniqueId(long nativePtr);
    private native void Reject(long nativePtr, int reason, String errorMessage);
    private native void Accept(long nativePtr);
    private native void Accept2(long nativePtr, boolean acceptMedia, boolean withVideo);
    private native int Hangup(long nativePtr);
    private native int Hold(long nativePtr);
    private native int UpdateCall(long nativePtr,boolean enable_vidoe);
    private native int UnHold(long nativePtr);
    private native int SendDtmf(long nativePtr,int method, String duration, boolean sendImmediately);
    private native HashMap<String, String> GetExtensionHeaderMap(long nativePtr);
    private native boolean GetSupportVideo(long nativePtr);
    private native boolean GetSupportData(long nativePtr);
    private native int GetErrorCode(long nativePtr);
    private native String GetErrorReason(long nativePtr);
    private native String GetCallerId(long nativePtr);
    private native int GetDirection(long nativePtr);
    private native String GetDeviceType(long nativePtr);
    private native String CallStateName(long nativePtr,int callState);
    private native int GetCallState(long nativePtr);
    private native long GetCallReport(long nativePtr);
    private native long GetMediaStream(long nativePtr);
}
