// Stand-in for the JY ad SDK (no served artifact): only the members the app calls.
package cn.jy.ad.sdk.controller;

import java.util.List;

public abstract class CustomController {
    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanReadInstalledPackages() {
        return false;
    }

    public List<String> getInstalledPackages() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
