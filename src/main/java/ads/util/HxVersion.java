/*
 * Reads the SDK version from HXSDK, either for callers or for an info log entry.
 */
package ads.util;

import com.hxad.sdk.HXSDK;

import ads.core.Logger2;

public class HxVersion {
    public String getVersion(){
        return HXSDK.getSDKVersion();
    }

    public void logVersion(){
        Logger2.logInfo("code-hx","version-"+HXSDK.getSDKVersion());
    }
}
