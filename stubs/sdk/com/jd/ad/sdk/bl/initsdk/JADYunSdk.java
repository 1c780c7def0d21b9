// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.bl.initsdk;

import android.content.Context;

public class JADYunSdk {
    /**
     * Does nothing in this stub; the JD SDK initializes itself with this config.
     */
    public static void init(Context context, JADYunSdkConfig config) {
    }

    public static String getSDKVersion() {
        return "2.0";
    }
}
