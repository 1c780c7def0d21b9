// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.entity.insight;

import java.util.List;

/** One bid of the ad server's answer: the request and impression ids and its ads. */
public class BidInfo {
    private String id;
    private String impId;
    private List<AdInfo> adInfoList;

    public String getId() {
        return id;
    }

    public String getImpId() {
        return impId;
    }

    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }
}
