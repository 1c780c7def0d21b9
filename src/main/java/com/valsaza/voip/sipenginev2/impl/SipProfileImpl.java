/*
 * Links a SipProfile's Java fields to a native profile object through a handle. Each field is
 * stored natively under a string key. The constructor calls Load at once, so fields reflect native
 * state from the start. Edits to the fields stay in Java until Save writes them all back. Changes
 * made on the native side are seen only after Load runs again.
 */
package com.valsaza.voip.sipenginev2.impl;

import com.valsaza.voip.sipenginev2.SipProfile;
import com.valsaza.voip.sipenginev2.SipTransportType;

public class SipProfileImpl extends SipProfile {
    /**
     * Native profile handle, read by the managers through GetNativePtr() to identify this profile
     * in native calls.
     */
    private long nativePtr = 0;
    public SipProfileImpl(long nativePtr) {
        this.nativePtr = nativePtr;
        // Load runs here, before any caller can read the fields, so a freshly built profile never
        // shows unloaded defaults for fields Load sets.
        this.Load();
    }

    public long GetNativePtr() {
        return nativePtr;
    }

    public void Load(){
        // Each field is read by its key name; the keys must match the ones Save writes, or a saved
        // value is not read back.
        this.profile_name = GetStringValue(nativePtr,"profile_name");
        this.username = GetStringValue(nativePtr,"username");
        this.displayname = GetStringValue(nativePtr,"displayname");
        this.auth_name = GetStringValue(nativePtr,"auth_name");
        this.password = GetStringValue(nativePtr,"password");
        this.domain = GetStringValue(nativePtr,"domain");
        this.proxy = GetStringValue(nativePtr,"proxy");
        this.realm = GetStringValue(nativePtr,"realm");
        this.keepalive = GetBooleanValue(nativePtr,"keepalive");
        this.register_expire = GetIntgerValue(nativePtr,"register_expire");
        // Transport comes back as an integer and is matched against the UDP, TCP and TLS codes.
        int trans_type = GetIntgerValue(nativePtr,"trans_type");
        if(trans_type == SipTransportType.UDP.IntgerValue()){
            this.trans_type = SipTransportType.UDP;
        }
        else if(trans_type == SipTransportType.TCP.IntgerValue()){
            this.trans_type = SipTransportType.TCP;
        }
        else if(trans_type == SipTransportType.TLS.IntgerValue()){
            this.trans_type = SipTransportType.TLS;
        }
        // If the transport code matched none of the three, trans_type was not assigned and keeps
        // whatever value it held before.
        this.webrtc_mode = GetBooleanValue(nativePtr,"webrtc_mode");
        this.rtcp_fb = GetBooleanValue(nativePtr,"rtcp_fb");
        this.send_register = GetBooleanValue(nativePtr,"send_register");
        this.contact_add_apns_token = GetBooleanValue(nativePtr,"contact_add_apns_token");
        this.apns_token = GetStringValue(nativePtr,"apns_token");
    }

    @Override
    public void Save(){
        // Writes every field Load reads, in a different order: strings first, then the two
        // integers, then the booleans.
        SetStringValue(nativePtr,"profile_name",profile_name);
        SetStringValue(nativePtr,"username",username);
        SetStringValue(nativePtr,"displayname",displayname);
        SetStringValue(nativePtr,"auth_name",auth_name);
        SetStringValue(nativePtr,"password",password);
        SetStringValue(nativePtr,"domain",domain);
        SetStringValue(nativePtr,"proxy",proxy);
        SetStringValue(nativePtr,"realm",realm);
        SetStringValue(nativePtr,"apns_token",apns_token);
        SetIntgerValue(nativePtr,"register_expire",register_expire);
        // Stores the transport as its integer code; a null trans_type would throw here, after the
        // string and register_expire values have already been written.
        SetIntgerValue(nativePtr,"trans_type",this.trans_type.IntgerValue());
        SetBooleanValue(nativePtr,"keepalive",this.keepalive);
        SetBooleanValue(nativePtr,"webrtc_mode",this.webrtc_mode);
        SetBooleanValue(nativePtr,"rtcp_fb",this.rtcp_fb);
        SetBooleanValue(nativePtr,"send_register",this.send_register);
        SetBooleanValue(nativePtr,"contact_add_apns_token",this.contact_add_apns_token);
    }

    // Native methods
    private native String GetStringValue(long nativePtr,String name);
    private native boolean GetBooleanValue(long nativePtr,String name);
    private native int GetIntgerValue(long nativePtr,String name);
    private native void SetStringValue(long nativePtr,String name,String value);
    private native void SetBooleanValue(long nativePtr,String name,boolean value);
    private native void SetIntgerValue(long nativePtr,String name,int value);
}
