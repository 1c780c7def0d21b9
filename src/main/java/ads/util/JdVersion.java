/*
 * Looks up the JADYunSdk SDK version, and either returns it or logs it as version-<value>.
 */
package ads.util;

import com.jd.ad.sdk.bl.initsdk.JADYunSdk;

import ads.core.Logger2;

public class JdVersion {
    public String getVersion(){
        return JADYunSdk.getSDKVersion();
    }

    public void logVersion(){
        Logger2.logInfo("code-jd","version-"+JADYunSdk.getSDKVersion());
    }
}
