/*
 * Returns the WindMillAd SDK version, and logs that same value through getVersion at info level.
 */
package ads.util;

import com.windmill.sdk.WindMillAd;

import ads.core.Logger2;

public class WindmillVersion {
    public String getVersion(){
        return WindMillAd.getVersion();
    }

    public void logVersion(){
        Logger2.logInfo("code-tb","version-"+getVersion());
    }
}
