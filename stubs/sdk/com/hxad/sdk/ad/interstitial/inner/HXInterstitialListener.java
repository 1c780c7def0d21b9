// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.interstitial.inner;

public interface HXInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdShow();

    void onAdClick();

    void onAdFailedToShow(int errorCode);

    void onAdClosed();
}
