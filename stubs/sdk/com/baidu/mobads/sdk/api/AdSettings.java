// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() {
        // This value is fixed here, whereas the SDK reports its own version.
        return "9.3";
    }
}
