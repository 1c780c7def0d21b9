// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.interf;

public abstract class PtgCustomController {
    public boolean isAllowSDKInstallList() {
        return false;
    }

    public String getMediaDeviceImei() {
        return null;
    }

    public String getMediaAndroidId() {
        return null;
    }

    public boolean isAllowSDKObtainMacAddress() {
        return false;
    }

    public boolean isAllowSDKObtainLocation() {
        return false;
    }

    public boolean isAllowSDKObtainPhoneInfo() {
        return false;
    }

    public boolean isAllowSDKObtainAndroidId() {
        return false;
    }

    public boolean isAllowSDKObtainWifiState() {
        return false;
    }
}
