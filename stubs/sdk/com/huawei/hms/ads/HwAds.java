// Stand-in for the Huawei HMS ads SDK (no served artifact): only the members the app calls.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    public static void init(Context context) {
    }

    public static String getSDK() {
        return "13.4";
    }
}
