/*
 * Reads the KsAdSDK version for callers, or writes it to the info log as version-<value>.
 */
package ads.util;

import com.kwad.sdk.api.KsAdSDK;

import ads.core.Logger2;

public class KsVersion {
    public String getVersion(){
        return KsAdSDK.getSDKVersion();
    }

    public void logVersion(){
        Logger2.logInfo("code-ks","version-"+KsAdSDK.getSDKVersion());
    }
}
