/*
 * Persists login and SIP account details in a private SharedPreferences file and keeps the last
 * loaded or saved LoginInfo in memory. getLoginInfo returns that cached object; if there is none,
 * it builds one from the stored strings, using defaults for absent keys, and caches it. save
 * writes the fields and makes the passed object the cache. clear removes stored keys and drops the
 * cache, so the next read rebuilds from whatever remains. clear, getLoginInfo, getSipUserName and
 * save are synchronized on the instance.
 */
package com.jalnelix.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.modelv2.LoginInfo;

public class SipInfoManager {
    private static SipInfoManager sipInfoManager;

    /**
     * Synchronized lazy creation. It uses JalnelixSDKManager.getApp, which must be available on
     * first call.
     */
    public static synchronized SipInfoManager getInstance() {
        if (sipInfoManager == null) {
            Context context = JalnelixSDKManager.getApp();
            sipInfoManager = new SipInfoManager(context);
        }

        return sipInfoManager;
    }

    /**
     * Public, so other instances can exist; each keeps its own mSipInfoData cache while reading
     * the same named preference file.
     */
    public SipInfoManager(Context context) {
        sharedPreferences = context.getSharedPreferences("sip_info_new_config", Context.MODE_PRIVATE);
    }

    private static final String MQTT_HOST_KEY = "mqtt_host";
    private static final String MQTT_PORT_KEY = "mqtt_port_domain";
    private static final String URSER_ID_KEY = "user_id";
    private static final String APP_NAME_KEY = "app_name";
    private static final String OPEN_ID_KEY = "open_id";
    private static final String FACE_KEY = "face_key";
    private static final String FACE_SECRET_KEY = "face_secret_key";

    private static final String SIP_USERNAME_KEY = "sip_username";
    private static final String SIP_PASSWORD_KEY = "sip_password";
    private static final String SIP_DOMAIN_KEY = "sip_domain";
    public static final String SIP_DOMAIN_SLAVE_KEY = "sip_domain_slave";
    private static final String ICE_KEY = "sip_ice";
    private static final String RTCP_FB_KEY = "sip_rtcp_fb";
    private static final String TLS_PORT_KEY = "sip_tls_port";
    private static final String TCP_PORT_KEY = "sip_tcp_port";
    private static final String UDP_PORT_KEY = "sip_udp_port";
    private static final String TLS_PORT_SLAVE_KEY = "sip_tls_slave_port";
    private static final String TCP_PORT_SLAVE_KEY = "sip_tcp_slave_port";
    private static final String UDP_PORT_SLAVE_KEY = "sip_udp_slave_port";

    private SharedPreferences sharedPreferences;
    /**
     * The cache returned by getLoginInfo; null means the next read rebuilds from preferences.
     * Being public, outside code can read or replace it.
     */
    public LoginInfo mSipInfoData;

    /**
     * Each contains check limits removal to keys that are stored. commit writes the removals
     * synchronously before the cache is dropped.
     */
    public synchronized void clear() {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (sharedPreferences.contains(MQTT_HOST_KEY)) {
            edit.remove(MQTT_HOST_KEY);
        }
        if (sharedPreferences.contains(MQTT_PORT_KEY)) {
            edit.remove(MQTT_PORT_KEY);
        }
        if (sharedPreferences.contains(URSER_ID_KEY)) {
            edit.remove(URSER_ID_KEY);
        }
        if (sharedPreferences.contains(APP_NAME_KEY)) {
            edit.remove(APP_NAME_KEY);
        }
        if (sharedPreferences.contains(OPEN_ID_KEY)) {
            edit.remove(OPEN_ID_KEY);
        }
        if (sharedPreferences.contains(FACE_KEY)) {
            edit.remove(FACE_KEY);
        }
        if (sharedPreferences.contains(FACE_SECRET_KEY)) {
            edit.remove(FACE_SECRET_KEY);
        }

        if (sharedPreferences.contains(SIP_USERNAME_KEY)) {
            edit.remove(SIP_USERNAME_KEY);
        }
        if (sharedPreferences.contains(SIP_PASSWORD_KEY)) {
            edit.remove(SIP_PASSWORD_KEY);
        }
        if (sharedPreferences.contains(SIP_DOMAIN_KEY)) {
            edit.remove(SIP_DOMAIN_KEY);
        }

        if (sharedPreferences.contains(ICE_KEY)) {
            edit.remove(ICE_KEY);
        }
        if (sharedPreferences.contains(RTCP_FB_KEY)) {
            edit.remove(RTCP_FB_KEY);
        }
        if (sharedPreferences.contains(TLS_PORT_KEY)) {
            edit.remove(TLS_PORT_KEY);
        }
        if (sharedPreferences.contains(TCP_PORT_KEY)) {
            edit.remove(TCP_PORT_KEY);
        }
        if (sharedPreferences.contains(UDP_PORT_KEY)) {
            edit.remove(UDP_PORT_KEY);
        }
        edit.commit();

        mSipInfoData = null;
    }

    public synchronized LoginInfo getLoginInfo() {
        // Once cached, values come from this object and not from the file, until clear or save
        // replaces it.
        if (mSipInfoData != null) {
            return mSipInfoData;
        }

        // Absent MQTT, user, app and face keys default to empty strings, while absent SIP
        // credentials and the slave domain default to null.
        String mqttHost = sharedPreferences.getString(MQTT_HOST_KEY, "");
        String mqttPortDomain = sharedPreferences.getString(MQTT_PORT_KEY, "");
        String userId = sharedPreferences.getString(URSER_ID_KEY, "");
        String appName = sharedPreferences.getString(APP_NAME_KEY, "");
        String openId = sharedPreferences.getString(OPEN_ID_KEY, "");
        String facekey = sharedPreferences.getString(FACE_KEY, "");
        String faceSecretkey = sharedPreferences.getString(FACE_SECRET_KEY, "");

        String sipUsername = sharedPreferences.getString(SIP_USERNAME_KEY, null);
        String sipPassword = sharedPreferences.getString(SIP_PASSWORD_KEY, null);
        String sipDomain = sharedPreferences.getString(SIP_DOMAIN_KEY, null);
        String sipDomainSlave = sharedPreferences.getString(SIP_DOMAIN_SLAVE_KEY, null);

        // Absent ice and rtcpFb default to "0", and absent ports default to 5061 for TLS and 5060
        // for TCP and UDP. For example, a file holding only sip_tcp_port "5070" yields TCP 5070,
        // UDP 5060 and TLS 5061.
        String ice = sharedPreferences.getString(ICE_KEY, "0");
        String rtcpFb = sharedPreferences.getString(RTCP_FB_KEY, "0");
        String tlsPort = sharedPreferences.getString(TLS_PORT_KEY, "5061");
        String tcpPort = sharedPreferences.getString(TCP_PORT_KEY, "5060");
        String upPort = sharedPreferences.getString(UDP_PORT_KEY, "5060");

        LoginInfo loginInfo = new LoginInfo();
        LoginInfo.SipInfoData sdkInfo = new LoginInfo.SipInfoData(sipUsername, sipPassword, sipDomain);
        sdkInfo.setIce(ice)
                .setRtcpFb(rtcpFb)
                .setTcpPort(tcpPort)
                .setUdPort(upPort)
                .setTlspPort(tlsPort)
                .setSipDomainSlave(sipDomainSlave);
        sdkInfo.setMqttHost(mqttHost);
        sdkInfo.setMqttPort(mqttPortDomain);
        sdkInfo.setOpenId(openId);
        sdkInfo.setAppName(appName);
        sdkInfo.setUserId(userId);
        sdkInfo.setIdCardApiKey(facekey);
        sdkInfo.setIdCardApiSecret(faceSecretkey);

        loginInfo.setSdkInfo(sdkInfo);
        mSipInfoData = loginInfo;

        return mSipInfoData;
    }

    public synchronized String getSipUserName() {
        return sharedPreferences.getString(SIP_USERNAME_KEY, null);
    }

    /**
     * Example: if all three keys are stored but the password is stored as an empty string,
     * contains is true yet isEmpty is also true, so the result is false. If the domain key is
     * missing, init is false and no LoginInfo is built.
     */
    public boolean isValid() {
        boolean init = sharedPreferences.contains(SIP_USERNAME_KEY) && sharedPreferences.contains(SIP_PASSWORD_KEY) && sharedPreferences.contains(SIP_DOMAIN_KEY);
        if (init) {
            // This may return the cached object, so after save the check uses the saved values
            // rather than re-reading the file.
            LoginInfo info = getLoginInfo();
            LoginInfo.SipInfoData sipInfo = info.getSdkInfo();
            if (sipInfo == null) {
                return false;
            }

            if (TextUtils.isEmpty(sipInfo.sipNo)) {
                return false;
            }

            if (TextUtils.isEmpty(sipInfo.sipPassword)) {
                return false;
            }

            if (TextUtils.isEmpty(sipInfo.sipDomain)) {
                return false;
            }
        }
        return init;
    }

    /**
     * loginInfo and its sdkInfo must be non-null, because their fields are read without checks.
     */
    public synchronized void save(LoginInfo loginInfo) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(MQTT_HOST_KEY, loginInfo.sdkInfo.getMqttHost());
        edit.putString(MQTT_PORT_KEY, loginInfo.sdkInfo.getMqttPort());
        edit.putString(OPEN_ID_KEY, loginInfo.sdkInfo.getOpenId());
        edit.putString(APP_NAME_KEY, loginInfo.sdkInfo.getAppName());
        edit.putString(URSER_ID_KEY, loginInfo.sdkInfo.getUserId());
        edit.putString(FACE_KEY, loginInfo.sdkInfo.getIdCardApiKey());
        edit.putString(FACE_SECRET_KEY, loginInfo.sdkInfo.getIdCardApiSecret());

        // These are written even when null, and SharedPreferences.Editor treats a null string as
        // removal of the key, so a null credential makes isValid return false until a later save
        // stores it.
        edit.putString(SIP_USERNAME_KEY, loginInfo.sdkInfo.getSipNo());
        edit.putString(SIP_PASSWORD_KEY, loginInfo.sdkInfo.getSipPassword());
        edit.putString(SIP_DOMAIN_KEY, loginInfo.sdkInfo.getSipDomain());
        // Optional values are written only when non-null, so a null leaves any earlier stored
        // value in place.
        if (loginInfo.sdkInfo.getSipDomainSlave() != null) {
            edit.putString(SIP_DOMAIN_SLAVE_KEY, loginInfo.sdkInfo.getSipDomainSlave());
        }

        String ice = loginInfo.sdkInfo.ice;
        if (ice != null) {
            edit.putString(ICE_KEY, ice);
        }
        String rtcpFb = loginInfo.sdkInfo.rtcpFb;
        if (rtcpFb != null) {
            edit.putString(RTCP_FB_KEY, rtcpFb);
        }
        String tlsPort = loginInfo.sdkInfo.tlspPort;
        if (tlsPort != null) {
            edit.putString(TLS_PORT_KEY, tlsPort);
        }
        String tcpPort_master = loginInfo.sdkInfo.tcpPort;
        if (tcpPort_master != null) {
            edit.putString(TCP_PORT_KEY, tcpPort_master);
        }
        String udpPort_master = loginInfo.sdkInfo.udpPort;
        if (udpPort_master != null) {
            edit.putString(UDP_PORT_KEY, udpPort_master);
        }
        // The slave ports are written to their own keys, separate from the master ports.
        String tlsPort_slave = loginInfo.sdkInfo.tlspPortSlave;
        if (tlsPort_slave != null) {
            edit.putString(TLS_PORT_SLAVE_KEY, tlsPort_slave);
        }
        String tcpPort_slave = loginInfo.sdkInfo.tcpPortSlave;
        if (tcpPort_slave != null) {
            edit.putString(TCP_PORT_SLAVE_KEY, tcpPort_slave);
        }
        String udpPort_slave = loginInfo.sdkInfo.udpPortSlave;
        if (udpPort_slave != null) {
            edit.putString(UDP_PORT_SLAVE_KEY, udpPort_slave);
        }

        // apply updates the in-memory preferences at once and writes the file in the background,
        // unlike the commit used by clear.
        edit.apply();

        // The passed object itself becomes the cache, so later changes made to it show up in
        // getLoginInfo results.
        mSipInfoData = loginInfo;
    }
}
