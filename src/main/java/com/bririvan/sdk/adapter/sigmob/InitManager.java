/*
 * Connects the DM ad SDK to the WindMill custom adapter framework. The framework calls
 * initializeADN() to start the SDK, and reads back the network SDK version and an adapter version
 * given as an integer.
 */
package com.bririvan.sdk.adapter.sigmob;

import android.content.Context;

import com.bririvan.sdk.adapter.DMSdkManager;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.y.Logger;
import com.bririvan.sdk.y.ViewUtils;
import com.windmill.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

public class InitManager extends WMCustomAdapterProxy {

    @Override
    public void initializeADN(Context context, Map<String, Object> map) {
        try {
            // 初始化
            Map<String, Object> customParam = ViewUtils.getCustomParams(map);

            Logger.info(
                    "Sigmob->初始化," +
                            "serverExtra = " + (map != null ? map.toString() : "") + " ,\n" +
                            "自定义参数 : " + (customParam != null ? customParam.toString() : "")
            );

            // Success is reported only after initSdk returns without throwing. Any Throwable,
            // including one from the custom-param lookup, becomes callInitFail with code -1.
            DMSdkManager.getInstance().initSdk(context, customParam);
            callInitSuccess();
        } catch (Throwable e) {
            Logger.error("Sigmob适配器初始化多盟广告异常 : " + e);
            callInitFail(-1, e.toString());
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return DMAdSdk.config().getSdkVersion();
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        // 版本号去掉点后转为整数返回
        try {
            String adapterVersion = "3.7.3";
            // Removing the dots turns "3.7.3" into "373", so this returns 373; the catch path
            // returns 0.
            adapterVersion = adapterVersion.replace(".", "");
            return Integer.valueOf(adapterVersion);
        } catch (Throwable e) {
            Logger.error("Sigmob回传adapter版本号异常 : " + e);
        }
        return 0;
    }

    @Override
    public void notifyPrivacyStatusChange() {
    }
}
