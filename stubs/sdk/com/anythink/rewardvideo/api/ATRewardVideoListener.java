// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.rewardvideo.api;

public interface ATRewardVideoListener {
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdFailed(com.anythink.core.api.AdError p0);
    void onRewardedVideoAdPlayStart(com.anythink.core.api.ATAdInfo p0);
    void onRewardedVideoAdPlayEnd(com.anythink.core.api.ATAdInfo p0);
    void onRewardedVideoAdPlayFailed(com.anythink.core.api.AdError p0, com.anythink.core.api.ATAdInfo p1);
    void onRewardedVideoAdClosed(com.anythink.core.api.ATAdInfo p0);
    void onRewardedVideoAdPlayClicked(com.anythink.core.api.ATAdInfo p0);
    void onReward(com.anythink.core.api.ATAdInfo p0);
}
