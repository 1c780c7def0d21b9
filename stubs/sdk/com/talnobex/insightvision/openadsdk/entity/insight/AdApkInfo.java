// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.entity.insight;

/** The apk an ad downloads, as the ad response gives it. */
public class AdApkInfo {
    private String packageName;
    private String appName;
    private String version;
    private String developer;
    private String appIconUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersion() {
        return version;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }
}
