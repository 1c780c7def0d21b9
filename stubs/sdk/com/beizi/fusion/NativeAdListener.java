// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

public interface NativeAdListener {
    void onAdDataLoaded();
    void onLoadSuccess();
    void onLoadFailed();
    void onAdShow();
    void onAdFailed(String p0);
    void onAdClick();
    void onAdClosed();
    void onAdFailed(int p0);
    void onAdLoaded(android.view.View p0);
    void onAdShown();
    void onAdClosed(android.view.View p0);
}
