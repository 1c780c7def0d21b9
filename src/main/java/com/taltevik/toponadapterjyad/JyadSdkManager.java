/*
 * Initialises and starts the JY SDK at most once per process through one shared instance. initSDK
 * reads the app id from the server extras, calls AdSdk.init and then AdSdk.start, and reports the
 * outcome to the mediation callback. After one successful start, later calls succeed at once
 * without touching the SDK. The network name and version are fixed strings.
 */
package com.taltevik.toponadapterjyad;

import android.content.Context;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;

import java.util.Map;

import cn.jy.ad.sdk.jyapi.AdSdk;
import cn.jy.ad.sdk.model.JyConfig;

/**
 * Process-wide singleton that initialises and starts the JY SDK once for the adapters of this
 * package and names the network and its version for them.
 */
public final class JyadSdkManager {
    private static final JyadSdkManager INSTANCE = new JyadSdkManager();

    /**
     * Set only in the start success callback, so a failed start leaves it false and the next
     * initSDK call runs init and start again.
     */
    private boolean started;

    public static JyadSdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initSDK(Context context, Map<String, Object> serverExtra, final MediationInitCallback callback) {
        if (started) {
            callback.onSuccess();
            return;
        }
        String appId = ATInitMediation.getStringFromMap(serverExtra, "app_id");
        AdSdk.init(context.getApplicationContext(), new JyConfig.Builder().appId(appId).build());
        AdSdk.start(new AdSdk.Callback() {
            @Override
            public void onSuccess() {
                started = true;
                callback.onSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                callback.onFail(message);
            }
        });
    }

    public String getNetworkName() {
        return "Jyad";
    }

    public String getNetworkVersion() {
        return "1.0.0";
    }
}
