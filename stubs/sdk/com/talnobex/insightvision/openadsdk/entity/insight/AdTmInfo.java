// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.entity.insight;

/** A tracking URL the ad server wants hit at a given time of the ad. */
public class AdTmInfo {
    private long time;
    private String monitorUrl;

    public long getTime() {
        return time;
    }

    public String getMonitorUrl() {
        return monitorUrl;
    }
}
