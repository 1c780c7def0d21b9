// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.common;

import com.talnobex.insightvision.openadsdk.api.IDownloadAppInfo;
import com.talnobex.insightvision.openadsdk.entity.insight.AdApkInfo;

/** The download app's details, read from the ad's apk info. */
public class DownloadAppInfoImpl implements IDownloadAppInfo {
    private final AdApkInfo apkInfo;

    public DownloadAppInfoImpl(AdApkInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    @Override
    public String getAppName() {
        return apkInfo.getAppName();
    }

    @Override
    public String getAppVersion() {
        return apkInfo.getVersion();
    }

    @Override
    public String getAppDeveloper() {
        return apkInfo.getDeveloper();
    }

    @Override
    public String getAppIconUrl() {
        return apkInfo.getAppIconUrl();
    }
}
