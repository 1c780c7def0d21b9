/*
 * Keeps the current SDK configuration in memory behind a lazily created singleton and derives the
 * SIP transport from it, with a private SharedPreferences file as fallback. saveConfig stores the
 * config and writes UDP or TLS into that file. getSipTransportType prefers the in-memory records
 * and reads the file only when no config or records are held. The stored value therefore lasts
 * until clear wipes the file together with the config.
 */
package com.jalnelix.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valsaza.voip.sipenginev2.SipTransportType;
import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.model2.DepConfig;
import com.jalnelix.sdk.model2.DepConfigInfo;
import com.jalnelix.sdk.model2.SDKConfig;

import fc.SdkDefaults;

import java.util.List;

public class SDKConfigManager {
    private static final String TRANSPORT_TYPE = "transport_type";
    private static final String SP_CONFIG_NAME = "sp_jalnelix_config_name";
    /**
     * Reset to false by clear; nothing else in this class changes it.
     */
    public static boolean doUpdate = false;

    private SDKConfig mConfig;
    private SharedPreferences mSharedPreferences;
    private static SDKConfigManager sManager;

    /**
     * Double-checked locking creates the single instance on first use.
     */
    public static SDKConfigManager getManager() {
        if (sManager == null) {
            synchronized (SDKConfigManager.class) {
                if (sManager == null) {
                    sManager = new SDKConfigManager();
                }
            }
        }
        return sManager;
    }

    private SDKConfigManager() {
    }

    public void clear() {
        mConfig = null;
        doUpdate = false;
        getPreference().edit().clear().commit();
    }

    public SDKConfig getConfig() {
        return mConfig;
    }

    /**
     * Opened on first use from the application context, which must already be available.
     */
    public SharedPreferences getPreference() {
        if (mSharedPreferences == null) {
            mSharedPreferences = JalnelixSDKManager.getApp().getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    public SipTransportType getSipTransportType() {
        boolean needTLS = false;
        // Example: records with sipProtocol "udp" and "tls" give TLS, because the match ignores
        // case; records lacking configInfo or a protocol are skipped.
        if (mConfig != null && mConfig.records != null) {
            //遍历模块，只要有模块的sipProtocol是TLS就启用TLS
            for (DepConfig record : mConfig.records) {
                if (record.configInfo != null
                        && record.configInfo.sipProtocol != null
                        && SipTransportType.TLS.toString().equalsIgnoreCase(record.configInfo.sipProtocol)) {
                    needTLS = true;
                    break;
                }
            }
            // With records present but none using TLS, this returns SdkDefaults.DEFAULT_TRANSPORT_TYPE,
            // not UDP.
            return needTLS ? SipTransportType.TLS : SdkDefaults.DEFAULT_TRANSPORT_TYPE;
        }

        // Reached when no config or no records are held, for example after a restart before
        // saveConfig runs, so the value written by the last saveConfig applies.
        String transport = getPreference().getString(TRANSPORT_TYPE, null);
        if (TextUtils.isEmpty(transport)) {
            return SdkDefaults.DEFAULT_TRANSPORT_TYPE;
        }

        return SipTransportType.fromString(transport);
    }

    public void saveConfig(SDKConfig config) {
        mConfig = config;
        // A null config or records list still replaces the in-memory config but leaves the stored
        // transport as it was.
        if (config != null && config.records != null) {
            boolean needTLS = false;
            //遍历模块，只要有模块的sipProtocol是TLS就启用TLS
            for (DepConfig record : config.records) {
                if (record.configInfo != null
                        && record.configInfo.sipProtocol != null
                        && SipTransportType.TLS.toString().equalsIgnoreCase(record.configInfo.sipProtocol)) {
                    needTLS = true;
                    break;
                }
            }
            setSipTransportType((needTLS ? SipTransportType.TLS : SipTransportType.UDP).toString());
        }
    }

    public void setSipTransportType(String transport) {
        // commit writes the value synchronously.
        getPreference().edit().putString(TRANSPORT_TYPE, transport).commit();
    }
}
