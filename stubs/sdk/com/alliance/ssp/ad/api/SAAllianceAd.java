// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api;

/**
 * Every load and show method here has an empty body, so no listener handed in is ever called back;
 * createSAAllianceAd returns a fresh instance.
 */
public class SAAllianceAd {
    public void showBanner(android.widget.FrameLayout p0) { }
    public void loadSABannerAd(com.alliance.ssp.ad.api.SAAllianceAdParams p0, Object p1, Object p2) { }
    public void loadSANativeFeedAd(com.alliance.ssp.ad.api.SAAllianceAdParams p0, Object p1) { }
    public void loadSAExpressFeedAd(com.alliance.ssp.ad.api.SAAllianceAdParams p0, Object p1, Object p2) { }
    public void loadSAInterstitialAd(com.alliance.ssp.ad.api.SAAllianceAdParams p0, Object p1) { }
    public void showInterstitial(android.app.Activity p0) { }
    public void loadSARewardAd(com.alliance.ssp.ad.api.SAAllianceAdParams p0, Object p1) { }
    public void showRewardAd(android.app.Activity p0) { }
    public void loadSASplashAd(com.alliance.ssp.ad.api.SAAllianceAdParams p0, Object p1, int p2, Object p3) { }
    public void showSplash(android.view.ViewGroup p0) { }
    public SAAllianceAd createSAAllianceAd(android.app.Activity p0) { return new SAAllianceAd(); }
}
