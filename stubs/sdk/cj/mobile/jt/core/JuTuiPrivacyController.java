// Stand-in for the JuTui ad SDK (cj.mobile.jt; vendored classes absent from the tree) (no served artifact): only the members the app calls.
package cj.mobile.jt.core;

public abstract class JuTuiPrivacyController {
    public boolean isCanGetAppList() {
        return false;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public boolean isCanGetMacAddress() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }
}
