// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "4.0";
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    /**
     * This stub reports success at once and ignores the app id and config, while the SDK first
     * initializes with them.
     */
    public void startWithAppId(Context context, String appId, WMAdConfig config, WindMillAdInitListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public interface WindMillAdInitListener {
        void onSuccess();

        void onError(String message);
    }
}
