// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib;

import android.content.Context;

import com.ptg.adsdk.lib.provider.PtgAdNative;

public class PtgAdSdk {
    public static PtgSDKConfig config;
    private static PtgAdNative adNative;

    public static void init(Context context, PtgSDKConfig sdkConfig) {
        config = sdkConfig;
        adNative = new PtgAdNative(context.getApplicationContext());
    }

    public static PtgAdNative get() {
        return adNative;
    }

    public static void setSensorStatus(boolean enabled) {
    }
}
