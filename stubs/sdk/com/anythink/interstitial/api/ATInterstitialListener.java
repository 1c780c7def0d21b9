// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.interstitial.api;

public interface ATInterstitialListener {
    void onInterstitialAdLoaded();
    void onInterstitialAdLoadFail(com.anythink.core.api.AdError p0);
    void onInterstitialAdClicked(com.anythink.core.api.ATAdInfo p0);
    void onInterstitialAdShow(com.anythink.core.api.ATAdInfo p0);
    void onInterstitialAdClose(com.anythink.core.api.ATAdInfo p0);
    void onInterstitialAdVideoStart(com.anythink.core.api.ATAdInfo p0);
    void onInterstitialAdVideoEnd(com.anythink.core.api.ATAdInfo p0);
    void onInterstitialAdVideoError(com.anythink.core.api.AdError p0);
}
