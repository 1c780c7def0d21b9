// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.entity.insight;

/** The name and logo of the ad source shown beside the ad, as the ad response gives them. */
public class AdDspDisplayInfo {
    private String dspId;
    private String displayName;
    private String logo;

    public String getDspId() {
        return dspId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLogo() {
        return logo;
    }
}
