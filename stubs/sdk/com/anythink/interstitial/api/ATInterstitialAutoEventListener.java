// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.interstitial.api;

public abstract class ATInterstitialAutoEventListener {
    public void onInterstitialAdClicked(com.anythink.core.api.ATAdInfo p0) { }
    public void onInterstitialAdShow(com.anythink.core.api.ATAdInfo p0) { }
    public void onInterstitialAdClose(com.anythink.core.api.ATAdInfo p0) { }
    public void onInterstitialAdVideoStart(com.anythink.core.api.ATAdInfo p0) { }
    public void onInterstitialAdVideoEnd(com.anythink.core.api.ATAdInfo p0) { }
    public void onInterstitialAdVideoError(com.anythink.core.api.AdError p0) { }
}
