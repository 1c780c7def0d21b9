/*
 * Reads the SDK version from the AdSdk manager as a string, and logs that value through
 * getVersion.
 */
package ads.util;

import cn.jy.ad.sdk.jyapi.AdSdk;

import ads.core.Logger2;

public class JyVersion {
    public String getVersion(){
        return ""+ AdSdk.getAdManager().getSdkVersion();
    }

    public void logVersion(){
        Logger2.logInfo("code-qy","version-"+getVersion());
    }
}
