// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public class KsAdSDK {
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static String appId = "";

    private static KsInitCallback startCallback;

    public static void init(Context context, SdkConfig config) {
        appId = config.appId;
        sHasInit.set(true);
        if (config.callback != null) {
            config.callback.onSuccess();
        }
        startCallback = config.startCallback;
    }

    public static void start() {
        if (startCallback != null) {
            startCallback.onSuccess();
        }
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getSDKVersion() {
        return "3.3";
    }

    /**
     * Both recommendation switches are ignored in this stub; the SDK changes how ads are chosen.
     */
    public static void setPersonalRecommend(boolean enable) {
    }

    public static void setProgrammaticRecommend(boolean enable) {
    }
}
