/*
 * Reads the WindAds version for callers, or logs it at info level with the prefix version-.
 */
package ads.util;

import com.sigmob.windad.WindAds;

import ads.core.Logger2;

public class SigmobVersion {
    public String getVersion(){
        return WindAds.getVersion();
    }

    public void logVersion(){
        Logger2.logInfo("","version-"+WindAds.getVersion());
    }
}
