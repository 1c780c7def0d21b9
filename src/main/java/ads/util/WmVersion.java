/*
 * Reads the WMAdSdk version and returns it, or logs it through getVersion with a version- prefix.
 */
package ads.util;

import cj.mobile.wm.appsdkdex.WMAdSdk;

import ads.core.Logger2;

public class WmVersion {
    public String getVersion(){
        return WMAdSdk.getSdkVersion();
    }

    public void logVersion(){
        Logger2.logInfo("code-wm","version-"+getVersion());
    }
}
