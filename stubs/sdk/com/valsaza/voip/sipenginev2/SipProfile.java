// Stand-in for the SIP/media engine SDK (com.valsaza.voip): SipProfile.
package com.valsaza.voip.sipenginev2;

/**
 * One SIP account; the engine reads the fields after Save.
 */
public abstract class SipProfile {
    public String profile_name;
    public String username;
    public String displayname;
    public String auth_name;
    public String password;
    public String domain;
    public String proxy;
    public String realm;
    public boolean keepalive;
    public int register_expire;
    public SipTransportType trans_type = SipTransportType.UDP;
    public boolean webrtc_mode;
    public boolean rtcp_fb;
    public boolean send_register = true;
    public boolean contact_add_apns_token;
    public String apns_token;

    public abstract void Save();

    @Override
    public String toString() {
        return "SipProfile{" + username + "@" + domain + ", proxy=" + proxy + ", trans=" + trans_type + "}";
    }
}
