// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.entity.insight;

import java.util.List;

/** The ad server's answer to one insight ad request: whether it succeeded and its bids. */
public class InsightInfo {
    private boolean success;
    private List<BidInfo> bidInfoList;

    public boolean isSuccess() {
        return success;
    }

    public List<BidInfo> getBidInfoList() {
        return bidInfoList;
    }
}
