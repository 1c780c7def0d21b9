/*
 * Controls SIP registration through a native registration manager whose handle is passed to the
 * constructor. Methods that act on a profile cast it to SipProfileImpl and pass its native
 * pointer, so only profiles made by this package can be used. Observer registration and network
 * reachability go straight to native, and only ProfileIsRegistered returns anything.
 */
package com.valsaza.voip.sipenginev2.impl;

import com.valsaza.voip.sipenginev2.RegistrationEventListener;
import com.valsaza.voip.sipenginev2.RegistrationManager;
import com.valsaza.voip.sipenginev2.SipProfile;

public class RegistrationManagerImpl implements RegistrationManager{
    /**
     * Handle of the native registration manager, used as the first argument to every native call.
     */
    private long nativePtr = 0;
    public RegistrationManagerImpl(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    @Override
    public void DeRegisterRegistrationObserver() {
        DeRegisterRegistrationObserver(nativePtr);
    }

    @Override
    public void MakeDeRegister(SipProfile profile) {
        // A SipProfile that is not a SipProfileImpl causes a ClassCastException here, and null
        // causes a NullPointerException; the same holds for the other profile methods.
        SipProfileImpl profileImpl = (SipProfileImpl)profile;
        MakeDeRegister(nativePtr, profileImpl.GetNativePtr());
    }

    @Override
    public void MakeRegister(SipProfile profile) {
        SipProfileImpl profileImpl = (SipProfileImpl)profile;
        MakeRegister(nativePtr, profileImpl.GetNativePtr());
    }

    @Override
    public boolean ProfileIsRegistered(SipProfile profile) {
        SipProfileImpl profileImpl = (SipProfileImpl)profile;
        // Native decides registration status; the profile's Java fields are not consulted.
        return ProfileIsRegistered(nativePtr, profileImpl.GetNativePtr());
    }

    @Override
    public void RefreshRegistration(SipProfile profile) {
        SipProfileImpl profileImpl = (SipProfileImpl)profile;
        RefreshRegistration(nativePtr, profileImpl.GetNativePtr());
    }

    @Override
    public void RegisterRegistrationObserver(RegistrationEventListener listener) {
        // Unlike CallManagerImpl.RegisterCallStateObserver, this one returns nothing, so a failed
        // registration is not visible to the caller.
        RegisterRegistrationObserver(nativePtr, listener);
    }

    @Override
    public void SetNetworkReachable(boolean reachable) {
        SetNetworkReachable(nativePtr, reachable);
    }

    // Native methods.
    private native void RegisterRegistrationObserver(long nativePtr,RegistrationEventListener observer);
    private native void DeRegisterRegistrationObserver(long nativePtr);
    private native void SetNetworkReachable(long nativePtr,boolean reachable);
    private native void MakeRegister(long nativePtr,long sipProfilePtr);
    private native void MakeDeRegister(long nativePtr,long sipProfilePtr);
    private native void RefreshRegistration(long nativePtr,long sipProfilePtr);
    private native boolean ProfileIsRegistered(long nativePrt,long sipProfilePtr);
}
