// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();
    void onAdFailed(int p0, String p1);
    void onLpClosed();
    void onNoAd(int p0, String p1);
    void onADExposed();
    void onADExposureFailed();
    void onAdClick();
    void onAdClose();
    void onAdCacheSuccess();
    void onAdCacheFailed();
}
