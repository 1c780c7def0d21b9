/*
 * Reads the AiClkAdManager SDK version, and either returns it or writes version-<value> to the
 * info log.
 */
package ads.util;

import com.qumeng.advlib.api.AiClkAdManager;

import ads.core.Logger2;

public class QmVersion {
    public String getVersion(){
        return AiClkAdManager.getSdkVersion();
    }

    public void logVersion(){
        Logger2.logInfo("code-qm","version-"+AiClkAdManager.getSdkVersion());
    }
}
