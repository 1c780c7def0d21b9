// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk;

public abstract class WMCustomController {
    public boolean canUseLocation() {
        return false;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean canUseWifiState() {
        return false;
    }

    public boolean canUseWriteExternal() {
        return false;
    }

    public boolean canUseAndroidId() {
        return false;
    }

    public String getImeiString() {
        return null;
    }

    public boolean canUsePhoneState() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }
}
