// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk;

import android.content.Context;

import com.hxad.sdk.config.HXInitConfig;

public class HXSDK {
    public static void init(Context context, HXInitConfig config) {
    }

    public static String getSDKVersion() {
        return "1.0";
    }
}
