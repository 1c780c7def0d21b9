// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    /**
     * init does nothing here, and the version below is fixed.
     */
    public static void init(Context context, String appId) {
    }

    public static void setSupportPersonalized(boolean support) {
    }

    public static String getSdkVersion() {
        return "4.9";
    }
}
