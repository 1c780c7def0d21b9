// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): what its download page gets for an app ad.
package com.talnobex.insightvision.openadsdk.download.model;

import com.talnobex.insightvision.openadsdk.entity.insight.AdApkInfo;

import java.io.Serializable;
import java.util.List;

public class DownloadInfo implements Serializable {
    public final transient AdApkInfo apkInfo;
    public final List<String> deepLinkStartUrls;
    public final List<String> downloadStartUrls;

    public DownloadInfo(AdApkInfo apkInfo, List<String> deepLinkStartUrls, List<String> downloadStartUrls) {
        this.apkInfo = apkInfo;
        this.deepLinkStartUrls = deepLinkStartUrls;
        this.downloadStartUrls = downloadStartUrls;
    }
}
