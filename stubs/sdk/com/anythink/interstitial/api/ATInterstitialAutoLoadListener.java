// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.interstitial.api;

public interface ATInterstitialAutoLoadListener {
    void onInterstitialAutoLoaded(String p0);
    void onInterstitialAutoLoadFail(String p0, com.anythink.core.api.AdError p1);
}
