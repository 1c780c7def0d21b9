// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.comm.managers.status;

public class SDKStatus {
    /**
     * A fixed string here, not the SDK's version.
     */
    public static String getIntegrationSDKVersion() {
        return "4.0";
    }
}
