// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdClick();
    void onAdDismissed();
    void onLpClosed();
    void onAdFailed(String p0);
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onAdExposed();
    void onAdPresent();
    void onAdSkip();
}
