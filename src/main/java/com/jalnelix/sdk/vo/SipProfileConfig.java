/*
 * Holds one SIP account profile: the number and password, display and authentication names,
 * primary and secondary servers, proxy, registration expiry and transport. The Builder collects
 * these with defaults. The private constructor, reached only through build(), copies them and
 * fills gaps: an empty auth name becomes the phone number and a non-positive expiry becomes 1800.
 */
package com.jalnelix.sdk.vo;

import com.valsaza.voip.sipenginev2.SipTransportType;

import fc.SdkDefaults;

public class SipProfileConfig {

    public String phoneNumber;
    public String password;

    public String display_name;
    public String sip_server;
    public String sip_server_slave;
    public String auth_name;
    public int    expire;
    public boolean use_webrtc_mode;
    public boolean use_rtcp_fb;

    public boolean      keepalive;
    public String proxy;
    public boolean      send_register;

    public SipTransportType transportType;

    private SipProfileConfig(Builder builder) {
        this.phoneNumber = builder.phoneNumber;

        // Both Builder constructors start auth_name as the phone number, so this fallback only
        // matters after setAuthName(""); setAuthName(null) makes length() throw
        // NullPointerException here.
        if (builder.auth_name.length() > 0) {
            this.auth_name = builder.auth_name;
        } else {
            this.auth_name = builder.phoneNumber;
        }

        // An empty display name leaves display_name null rather than falling back to the phone
        // number.
        if (builder.display_name.length() > 0) {
            this.display_name = builder.display_name;
        }

        this.keepalive = builder.keepalive;
        this.password = builder.password;

        this.sip_server = builder.sip_server;

        this.proxy = builder.proxy;
        this.send_register = builder.send_register;
        this.use_webrtc_mode = builder.use_webrtc_mode;
        this.use_rtcp_fb = builder.use_rtcp_fb;

        // expire must be an integer string: "3600" gives 3600, "0" or "-5" gives 1800. A
        // non-numeric or null value makes Integer.parseInt throw NumberFormatException out of
        // build().
        int exp = Integer.parseInt(builder.expire);
        this.expire = exp > 0 ? Integer.parseInt(builder.expire) : 1800;

        this.transportType = builder.transportType;
        this.sip_server_slave = builder.sip_server_slave;
    }

    public static class Builder {
        public String phoneNumber;
        public String display_name;
        public String auth_name;

        public boolean keepalive = true;
        public String password;
        public String sip_server = "203.0.113.20:5060";
        /**
         * Has no default and no fallback, so the secondary server is null unless set.
         */
        public String sip_server_slave;
        public String proxy =  "";
        public boolean send_register = true;
        public boolean use_webrtc_mode = false;
        public boolean use_rtcp_fb = false;

        public SipTransportType transportType = SdkDefaults.DEFAULT_TRANSPORT_TYPE;

        public String       expire      = "1800";

        /**
         * Display and auth names start as the phone number; this two-argument form keeps the
         * builder's default server.
         */
        public Builder(String phone, String pass) {
            this.phoneNumber = phone;
            this.password = pass;

            this.display_name = phone;
            this.auth_name = phone;
        }

        public Builder(String phone, String pass, String server) {
            this.phoneNumber = phone;
            this.password = pass;
            this.sip_server = server;

            this.display_name = phone;
            this.auth_name = phone;
        }

        public Builder setDisplayName(String val) {
            this.display_name = val;
            return this;
        }

        public Builder setAuthName(String val) {
            this.auth_name = val;
            return this;
        }

        public Builder setPhoneNumber(String val) {
            this.phoneNumber = val;
            return this;
        }

        public Builder setPassword(String val) {
            this.password = val;
            return this;
        }

        public Builder setSipServer(String val) {
            this.sip_server = val;
            return this;
        }

        public Builder setSip_server_slave(String val) {
            this.sip_server_slave = val;
            return this;
        }

        public Builder setExpire(String val) {
            this.expire = val;
            return this;
        }

        public Builder setProxy(String val) {
            this.proxy = val;
            return this;
        }

        public Builder setSendRegister(boolean send) {
            this.send_register = send;
            return this;
        }

        public Builder setUseWebrtcMode(boolean useWebrtcMode) {
            this.use_webrtc_mode = useWebrtcMode;
            return this;
        }

        public Builder setUseRtcpFb(boolean useRtcpFb) {
            this.use_rtcp_fb = useRtcpFb;
            return this;
        }

        public Builder setTransportType(SipTransportType type) {
            this.transportType = type;
            return this;
        }

        public SipProfileConfig build() {
            return new SipProfileConfig(this);
        }
    }

}
