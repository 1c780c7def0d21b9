// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBidResult(com.anythink.core.api.ATBiddingResult p0);

    void onC2SBiddingResultWithCache(com.anythink.core.api.ATBiddingResult p0, Object p1);
}
