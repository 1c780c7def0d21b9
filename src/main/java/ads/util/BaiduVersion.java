/*
 * Reads the SDK version from AdSettings, and either returns it or logs it as version-<value>.
 */
package ads.util;

import com.baidu.mobads.sdk.api.AdSettings;

import ads.core.Logger2;

public class BaiduVersion {
    public String getVersion(){
        return AdSettings.getSDKVersion();
    }

    public void logVersion(){
        Logger2.logInfo("code-bd","version-"+AdSettings.getSDKVersion());
    }
}
