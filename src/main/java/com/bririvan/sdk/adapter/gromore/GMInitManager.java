/*
 * Starts the DM SDK when the mediation SDK initializes this network: the local extra map goes to
 * DMSdkManager and success is reported. The network SDK version is read from the DMAdSdk config.
 */
package com.bririvan.sdk.adapter.gromore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.util.Logger;

import java.util.Map;

public class GMInitManager extends MediationCustomInitLoader {
    @Override
    public void initializeADN(Context context, MediationCustomInitConfig mediationCustomInitConfig, Map<String, Object> map) {
        Logger.info("GroMore->星河广告初始化,localExtra = " + (map == null ? "" : map.toString()));
        DMSdkManager.getInstance().initSdk(context, map);
        // Success is reported as soon as initSdk returns, without waiting for any completion
        // signal from it.
        callInitSuccess();
    }

    @Override
    public String getNetworkSdkVersion() {
        return DMAdSdk.config().getSdkVersion();
    }
}
