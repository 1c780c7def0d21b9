/*
 * Login result that carries an app id and one nested SipInfoData holding SIP, MQTT and ID-card API
 * settings. Both classes are Serializable, so the pair can be stored or passed as a whole. Each
 * class exposes public fields alongside getters and chaining setters that return this, so a value
 * may be written either way with the same effect. Every port in SipInfoData is a String, which
 * leaves any numeric parsing to the caller.
 */
package com.jalnelix.sdk.modelv2;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    /**
     * Public although accessors exist, so code may assign it directly; the setter does nothing
     * beyond plain assignment.
     */
    public String appId;
    /**
     * Java serialization requires this field's type to be Serializable as well, which SipInfoData
     * is; a non-serializable type here would make serializing LoginInfo throw
     * NotSerializableException.
     */
    public SipInfoData sdkInfo;

    public String getAppId() {
        return appId;
    }

    public SipInfoData getSdkInfo() {
        return sdkInfo;
    }

    public LoginInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public LoginInfo setSdkInfo(SipInfoData sdkInfo) {
        this.sdkInfo = sdkInfo;
        return this;
    }

    @Override
    public String toString() {
        // Delegates to SipInfoData.toString for the nested object, and prints null when sdkInfo is
        // unset.
        return "LoginInfo{" +
                "appId='" + appId + '\'' +
                ", sdkInfo=" + sdkInfo +
                '}';
    }

    /**
     * Static nested class, so it can be built and serialized without any enclosing LoginInfo. Its
     * only constructor takes the three SIP values.
     */
    public static class SipInfoData implements Serializable {

        public String appName;
        public String openId;
        public String ice;
        public String idCardApiKey;
        public String idCardApiSecret;
        public String mqttHost;
        public String mqttPort;
        public String rtcpFb;
        public String sipDomain;
        /**
         * Each Slave field pairs with the field of the same name without the suffix, such as
         * sipDomain with sipDomainSlave and tcpPort with tcpPortSlave. Nothing in this class
         * chooses between the two.
         */
        public String sipDomainSlave;
        public String sipNo;
        public String sipPassword;
        public String tcpPort;
        public String tcpPortSlave;
        public String tlspPort;
        public String tlspPortSlave;
        public String udpPort;
        public String udpPortSlave;
        public String userId;


        /**
         * Sets only sipNo, sipPassword and sipDomain. Every other field stays null until it is set
         * through a setter or assigned directly.
         */
        public SipInfoData(String sipNo, String sipPassword, String sipDomain) {
            this.sipPassword = sipPassword;
            this.sipNo = sipNo;
            this.sipDomain = sipDomain;
        }

        public String getAppName() {
            return appName;
        }

        public String getIce() {
            return ice;
        }

        public String getIdCardApiKey() {
            return idCardApiKey;
        }

        public String getIdCardApiSecret() {
            return idCardApiSecret;
        }

        public String getMqttHost() {
            return mqttHost;
        }

        public String getMqttPort() {
            return mqttPort;
        }

        public String getOpenId() {
            return openId;
        }

        public String getRtcpFb() {
            return rtcpFb;
        }

        public String getSipDomain() {
            return sipDomain;
        }

        public String getSipDomainSlave() {
            return sipDomainSlave;
        }

        public String getSipNo() {
            return sipNo;
        }

        public String getSipPassword() {
            return sipPassword;
        }

        public String getTcpPort() {
            return tcpPort;
        }

        public String getTcpPortSlave() {
            return tcpPortSlave;
        }

        public String getTlspPort() {
            return tlspPort;
        }

        public String getTlspPortSlave() {
            return tlspPortSlave;
        }

        /**
         * getUdPort and getUdpPort both read the single udpPort field, so either name returns the
         * same value.
         */
        public String getUdPort() {
            return udpPort;
        }

        public String getUdpPort() {
            return udpPort;
        }

        public String getUdpPortSlave() {
            return udpPortSlave;
        }

        public String getUserId() {
            return userId;
        }

        public SipInfoData setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public SipInfoData setIce(String ice) {
            this.ice = ice;
            return this;
        }

        public SipInfoData setIdCardApiKey(String idCardApiKey) {
            this.idCardApiKey = idCardApiKey;
            return this;
        }

        public SipInfoData setIdCardApiSecret(String idCardApiSecret) {
            this.idCardApiSecret = idCardApiSecret;
            return this;
        }

        public SipInfoData setMqttHost(String mqttHost) {
            this.mqttHost = mqttHost;
            return this;
        }

        public SipInfoData setMqttPort(String mqttPort) {
            this.mqttPort = mqttPort;
            return this;
        }

        public SipInfoData setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public SipInfoData setRtcpFb(String rtcpFb) {
            this.rtcpFb = rtcpFb;
            return this;
        }

        public SipInfoData setSipDomain(String sipDomain) {
            this.sipDomain = sipDomain;
            return this;
        }

        public SipInfoData setSipDomainSlave(String sipDomainSlave) {
            this.sipDomainSlave = sipDomainSlave;
            return this;
        }

        public SipInfoData setSipNo(String sipNo) {
            this.sipNo = sipNo;
            return this;
        }

        public SipInfoData setSipPassword(String sipPassword) {
            this.sipPassword = sipPassword;
            return this;
        }

        public SipInfoData setTcpPort(String tcpPort) {
            this.tcpPort = tcpPort;
            return this;
        }

        public SipInfoData setTcpPortSlave(String tcpPortSlave) {
            this.tcpPortSlave = tcpPortSlave;
            return this;
        }

        public SipInfoData setTlspPort(String tlspPort) {
            this.tlspPort = tlspPort;
            return this;
        }

        public SipInfoData setTlspPortSlave(String tlspPortSlave) {
            this.tlspPortSlave = tlspPortSlave;
            return this;
        }

        /**
         * Writes the same udpPort field as setUdpPort, so the later call wins. For example,
         * setUdPort("5060") followed by setUdpPort("5070") leaves 5070.
         */
        public SipInfoData setUdPort(String udPort) {
            this.udpPort = udPort;
            return this;
        }

        public SipInfoData setUdpPort(String udpPort) {
            this.udpPort = udpPort;
            return this;
        }

        public SipInfoData setUdpPortSlave(String udpPortSlave) {
            this.udpPortSlave = udpPortSlave;
            return this;
        }

        public SipInfoData setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public String toString() {
            // Prints twelve of the nineteen fields, credentials among them. ice, rtcpFb, userId
            // and the four Slave fields are left out.
            return "SipInfoData{" +
                    "appName='" + appName + '\'' +
                    ", idCardApiKey='" + idCardApiKey + '\'' +
                    ", idCardApiSecret='" + idCardApiSecret + '\'' +
                    ", mqttHost='" + mqttHost + '\'' +
                    ", mqttPort='" + mqttPort + '\'' +
                    ", sipDomain='" + sipDomain + '\'' +
                    ", sipNo='" + sipNo + '\'' +
                    ", sipPassword='" + sipPassword + '\'' +
                    ", tcpPort='" + tcpPort + '\'' +
                    ", udpPort='" + udpPort + '\'' +
                    ", tlspPort='" + tlspPort + '\'' +
                    ", openId='" + openId + '\'' +
                    '}';
        }
    }

}
