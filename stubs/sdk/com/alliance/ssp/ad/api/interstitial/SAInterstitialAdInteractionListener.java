// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdInteractionListener {
    void onAdShow();
    void onAdClick();
    void onAdDismiss();
    void onAdError(int p0, String p1);
    void onSkippedVideo();
}
