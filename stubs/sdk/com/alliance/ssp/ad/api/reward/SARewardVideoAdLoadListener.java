// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdLoadListener {
    void onResourceLoad();
    void onRewardVideoAdLoad(com.alliance.ssp.ad.api.reward.SARewardVideoAd p0);
    void onError(int p0, String p1);
}
