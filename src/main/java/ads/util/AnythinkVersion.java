/*
 * Reads the SDK version from ATSDK and logs it at info level as version-<name>.
 */
package ads.util;

import com.anythink.core.api.ATSDK;

import ads.core.Logger2;

public class AnythinkVersion {
    public String getVersion(){
        return ATSDK.getSDKVersionName();
    }

    public void logVersion(){
        Logger2.logInfo("code-tk","version-"+getVersion());
    }
}
