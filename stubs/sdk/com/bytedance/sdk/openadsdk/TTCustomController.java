// Stand-in for the CSJ/GroMore (Pangle) ad SDK (no served artifact): only the members the app calls.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean alist() {
        return false;
    }
    public boolean isCanUseWifiState() {
        return false;
    }
    public boolean isCanUseLocation() {
        return false;
    }
    public boolean isCanUseAndroidId() {
        return false;
    }
    public boolean isCanUsePhoneState() {
        return false;
    }
}
