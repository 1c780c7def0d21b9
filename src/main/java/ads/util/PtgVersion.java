/*
 * Reads the SDK version name from a new PtgSDKConfig on every call, and returns it or logs it with
 * the prefix version-fw-.
 */
package ads.util;

import com.ptg.adsdk.lib.PtgSDKConfig;

import ads.core.Logger2;

public class PtgVersion {
    public String getVersion(){
        return ""+ new PtgSDKConfig().getSdkVersionName();
    }

    public void logVersion(){
        Logger2.logInfo("code-fw","version-fw-"+ new PtgSDKConfig().getSdkVersionName());
    }
}
