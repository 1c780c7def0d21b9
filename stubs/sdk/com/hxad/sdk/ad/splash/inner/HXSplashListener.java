// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.splash.inner;

public interface HXSplashListener {
    void onAdLoaded();
    void onAdFailedToLoad(int p0);
    void onAdShow();
    void onAdClick();
    void onAdFailedToShow(int p0);
    void onAdClosed();
    void onAdTimeOver();
}
