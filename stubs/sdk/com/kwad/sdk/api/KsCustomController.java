// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canReadInstalledPackages() {
        return false;
    }
    public boolean canReadLocation() {
        return false;
    }
    public android.location.Location getLocation() {
        return null;
    }
    public boolean canUsePhoneState() {
        return false;
    }
    public String getImei() {
        return null;
    }
    public String getAndroidId() {
        return null;
    }
    public boolean canUseOaid() {
        return false;
    }
    public String getOaid() {
        return null;
    }
    public boolean canUseStoragePermission() {
        return false;
    }
}
