/*
 * Chooses the base URL for the SDK's HTTP API, either taken directly from the caller or resolved
 * from an environment name.
 */
package com.jalnelix.sdk.core.net;

import android.content.Context;
import android.text.TextUtils;

import com.jalnelix.sdk.core.JalnelixSDKManager;

import util.CommonUtils;

public class HttpEnvConfig {

    /**
     * BETA, 灰度环境
     */
    private static final String HOST_BETA = "https://ssl.beta.vendor.example:8009/";
    private static final String HOST_RELEASE = "https://sdk.vendor.example";
    private static final String KEY_ENV = "JALNELIX_SERVICE";
    /**
     * Test, 测试环境
     */
    private static final String HOST_TEST = "http://10.0.94.90:8092/";
    public String host = null;

    public HttpEnvConfig(String host) {
        this.host = host;
    }

    /**
     * host is still null when this runs, so resolution always happens. A name set on
     * JalnelixSDKManager wins over the manifest metadata entry and is matched case-insensitively
     * against three names, so "beta_service" selects the beta host. A missing or unknown name
     * falls back to the release host, and a set bsh.sdk.url system property replaces whatever was
     * chosen.
     */
    public HttpEnvConfig(Context context) {
        if (host == null || host.isEmpty()) {
            String temp;
            if (TextUtils.isEmpty(JalnelixSDKManager.getServiceEnv())) {
                temp = CommonUtils.getMetaData(context, KEY_ENV);
            } else {
                temp = JalnelixSDKManager.getServiceEnv();
            }
            if (temp != null) {
                if (temp.equalsIgnoreCase("BETA_SERVICE")) {
                    host = HOST_BETA;
                } else if (temp.equalsIgnoreCase("FORMAL_SERVICE")) {
                    host = HOST_RELEASE;
                } else if (temp.equalsIgnoreCase("TEST_SERVICE")) {
                    host = HOST_TEST;
                }
            }
            if (TextUtils.isEmpty(host)) {
                host = HOST_RELEASE;
            }
            host = System.getProperty("bsh.sdk.url", host);
        }
    }
}
