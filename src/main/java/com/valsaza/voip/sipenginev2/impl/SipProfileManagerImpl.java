/*
 * Creates, looks up and deletes SIP profiles in a native profile manager reached by a handle.
 * Created and selected profiles are returned as SipProfileImpl objects, which load their fields on
 * construction.
 */
package com.valsaza.voip.sipenginev2.impl;

import com.valsaza.voip.sipenginev2.SipProfile;
import com.valsaza.voip.sipenginev2.SipProfileManager;

public class SipProfileManagerImpl implements SipProfileManager {
    private long nativePtr = 0;
    public SipProfileManagerImpl(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    @Override
    public SipProfile createSipProfile(String profile_name) {
        long sipProfilePtr = CreateSipProfile(nativePtr, profile_name);
        // The returned pointer is wrapped without a zero check, unlike selectSipProfile.
        return new SipProfileImpl(sipProfilePtr);
    }

    @Override
    public boolean deleteSipProfile(SipProfile sipProfile) {
        SipProfileImpl sipProfileImpl = (SipProfileImpl) sipProfile;
        // Casts to SipProfileImpl to get the native pointer, and returns native's boolean result.
        return DeleteSipProfile(nativePtr,sipProfileImpl.GetNativePtr());
    }

    @Override
    public SipProfile selectSipProfile(String profile_name) {
        long sipProfilePtr = SelectSipProfile(nativePtr, profile_name);
        // A zero pointer means native found no profile under that name, and null is returned.
        if(sipProfilePtr != 0){
            return new SipProfileImpl(sipProfilePtr);
        }
        return null;
    }

    private native long CreateSipProfile(long ptr,String profile_name);
    private native boolean DeleteSipProfile(long ptr,long sipProfilePtr);
    private native long SelectSipProfile(long ptr,String profile_name);
}
