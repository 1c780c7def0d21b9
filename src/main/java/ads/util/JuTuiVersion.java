/*
 * Reports the JuTuiAdSdk version name, either returned directly or logged at info level with a
 * version- prefix.
 */
package ads.util;

import cj.mobile.jt.core.JuTuiAdSdk;

import ads.core.Logger2;

public class JuTuiVersion {
    public String getVersion(){
        return JuTuiAdSdk.getVersionName();
    }

    public void logVersion(){
        Logger2.logInfo("code-jt","version-"+JuTuiAdSdk.getVersionName());
    }
}
