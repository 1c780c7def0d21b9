/*
 * Creates and lists calls and manages call-level settings inside one native call manager, whose
 * handle is passed to the constructor. Outgoing calls come in three forms: with a profile, with a
 * callee and number, or with both. Each form passes the profile's native pointer where there is
 * one. It returns a new CallImpl when native gives a nonzero pointer and null otherwise. Extension
 * headers and the call-state observer are pushed to native state that this class does not mirror.
 */
package com.valsaza.voip.sipenginev2.impl;

import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallManager;
import com.valsaza.voip.sipenginev2.CallStateEventListener;
import com.valsaza.voip.sipenginev2.SipProfile;

import java.util.Map;

public class CallManagerImpl implements CallManager {
    /**
     * Handle of the native call manager, used as the first argument to every native method.
     */
    private long nativePtr = 0;
    public CallManagerImpl(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    @Override
    public void DeRegisterCallStateObserver() {
        DeRegisterCallStateObserver(nativePtr);
    }

    @Override
    public Call[] GetCalls() {
        // The native side builds the Call array itself; this class adds no wrapping.
        return GetCallList(nativePtr);
    }

    @Override
    public Call MakeCall(SipProfile profile, String callee, boolean acceptMedia, boolean withVideo, boolean withSipProxy) {
        // Only SipProfileImpl is accepted, since its native pointer is needed; any other
        // SipProfile subclass causes a ClassCastException, and a null profile causes a
        // NullPointerException at GetNativePtr().
        SipProfileImpl profileImpl = (SipProfileImpl)profile;
        long ptr = MakeCall(nativePtr, profileImpl.GetNativePtr(), callee, acceptMedia, withVideo, withSipProxy);
        // A zero pointer means native did not create the call, and the caller sees null rather
        // than a wrapper around address zero.
        if(ptr != 0){
            return new CallImpl(ptr);
        }
        return null;
    }

    @Override
    public int PutExtensionHeaderMap(Map<String, String> extensionHeader) {
        //Clear map first.
        ClearExtensionHeaderMap(nativePtr);
        //Then put to map.
        for ( String key : extensionHeader.keySet() ) {
            // Entries are sent one at a time in the map's key iteration order. The native map is
            // cleared before this loop, so an empty map removes all headers, and a null map clears
            // them and then throws.
            String value = extensionHeader.get(key);
            PutExtensionHeaderMap(nativePtr, key, value);
        }
        // Always returns 0; failures in the native puts are not reported.
        return 0;
    }

    @Override
    public boolean RegisterCallStateObserver(CallStateEventListener listener) {
        // Returns the native side's boolean directly.
        return RegisterCallStateObserver(nativePtr, listener);
    }

    @Override
    public void SetMaxConcurrentCall(int max) {
        SetMaxConcurrentCall(nativePtr, max);
    }

    @Override
    public Call MakeCall(String callee, String number, boolean acceptMedia, boolean withVideo, boolean withSipProxy) {
        // This form sends no profile pointer, only the callee and number strings; a zero result
        // again becomes null.
        long ptr = MakeCall2(nativePtr, callee, number, acceptMedia, withVideo, withSipProxy);
        if(ptr != 0){
            return new CallImpl(ptr);
        }
        return null;
    }

    @Override
    public Call MakeCall(SipProfile profile, String callee, String number, boolean acceptMedia, boolean withVideo, boolean withSipProxy) {
        SipProfileImpl profileImpl = (SipProfileImpl)profile;
        // Combines the profile pointer with both callee and number; the cast and zero-pointer
        // rules match the first MakeCall.
        long ptr = MakeCall3(nativePtr, profileImpl.GetNativePtr(), callee, number, acceptMedia, withVideo, withSipProxy);
        if(ptr != 0){
            return new CallImpl(ptr);
        }
        return null;
    }

    private native boolean RegisterCallStateObserver(long nativePtr, CallStateEventListener listener);
    private native void DeRegisterCallStateObserver(long nativePtr);
    private native void SetMaxConcurrentCall(long nativePtr, int count);
    private native Call[] GetCallList(long nativePtr);
    private native void ClearExtensionHeaderMap(long nativePtr);
    private native void PutExtensionHeaderMap(long nativePtr, String key, String value);

    private native long MakeCall(long nativePtr,
                                 long sipProfilePtr,
                                 String callee,
                                 boolean acceptMedia,
                                 boolean withVideo,
                                 boolean withSipProxy);


    private native long MakeCall2(long nativePtr,
                                  String callee,
                                  String number,
                                  boolean acceptMedia,
                                  boolean withVideo,
                                  boolean withSipProxy);


    private native long MakeCall3(long nativePtr,
                                  long sipProfilePtr,
                                  String callee,
                                  String number,
                                  boolean acceptMedia,
                                  boolean withVideo,
                                  boolean withSipProxy);
}
