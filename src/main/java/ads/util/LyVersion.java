/*
 * Returns the LYAd SDK version, and logs that same value through getVersion.
 */
package ads.util;

import cj.mobile.zy.ad.LYAd;

import ads.core.Logger2;

public class LyVersion {
    public String getVersion(){
        return LYAd.getSdkVersion();
    }

    public void logVersion(){
        Logger2.logInfo("code-zy","version-"+getVersion());
    }
}
