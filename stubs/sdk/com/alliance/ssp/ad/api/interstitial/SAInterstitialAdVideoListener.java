// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdVideoListener {
    void onVideoLoad();
    void onVideoError(int p0, String p1);
    void onVideoStartPlay();
    void onVideoPause();
    void onVideoComplete();
}
