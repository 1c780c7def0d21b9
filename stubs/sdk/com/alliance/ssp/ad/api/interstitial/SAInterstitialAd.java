// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.interstitial;

public class SAInterstitialAd {
    public String getECPM() { return "0"; }
    public void setInterstitialAdInteractionListener(Object p0) { }
    public void setInterstitialAdVideoListener(Object p0) { }
    public void destroy() { }
}
