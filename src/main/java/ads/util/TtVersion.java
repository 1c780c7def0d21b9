/*
 * Asks the TTAdSdk ad manager for its SDK version, and returns it or logs it as version-<value>.
 */
package ads.util;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import ads.core.Logger2;

public class TtVersion {
    public String getVersion(){
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    public void logVersion(){
        Logger2.logInfo("","version-"+ TTAdSdk.getAdManager().getSDKVersion());
    }
}
