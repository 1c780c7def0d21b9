// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdLoadListener {
    void onInterstitialAdLoad(com.alliance.ssp.ad.api.interstitial.SAInterstitialAd p0);
    void onResourceLoad();
    void onError(int p0, String p1);
}
