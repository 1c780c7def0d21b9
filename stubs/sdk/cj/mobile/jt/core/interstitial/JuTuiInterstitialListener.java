// Stand-in for the JuTui ad SDK (cj.mobile.jt; vendored classes absent from the tree) (no served artifact): only the members the app calls.
package cj.mobile.jt.core.interstitial;

public interface JuTuiInterstitialListener {
    void onAdLoaded(cj.mobile.jt.core.modle.IJuTuiBiddingAdData p0);
    void onNoAd(cj.mobile.jt.core.modle.AdError p0);
    void onAdPresent();
    void onAdClicked();
    void onAdDismissed();
}
