/*
 * Returns the integration SDK version from SDKStatus, or writes it to the info log with the prefix
 * version-.
 */
package ads.util;

import com.qq.e.comm.managers.status.SDKStatus;

import ads.core.Logger2;

public class GdtVersion {
    public String getVersion(){
        return SDKStatus.getIntegrationSDKVersion();
    }

    public void logVersion(){
        Logger2.logInfo("","version-"+ SDKStatus.getIntegrationSDKVersion());
    }
}
