// Stand-in for a class of the insight ad SDK's download layer that the tree lacks: only the members its vendored code calls.
package com.talnobex.insightvision.openadsdk.download;

import java.util.List;

/** An ad's download data: the APK's URL and package, its source id and its start and finish report URLs. */
public class h_2 {
    private String downloadUrl;
    private String packageName;
    private String sourceId;
    private List<String> startUrls;
    private List<String> finishUrls;

    public h_2(String downloadUrl, String packageName, String sourceId, List<String> startUrls, List<String> finishUrls) {
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
        this.sourceId = sourceId;
        this.startUrls = startUrls;
        this.finishUrls = finishUrls;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String b() {
        return sourceId;
    }

    public List<String> c() {
        return startUrls;
    }

    public List<String> e() {
        return finishUrls;
    }
}
