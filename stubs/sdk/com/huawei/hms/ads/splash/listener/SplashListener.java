// Stand-in for the Huawei HMS ads SDK (no served artifact): only the members the app calls.
package com.huawei.hms.ads.splash.listener;

public interface SplashListener {
    void onAdLoaded();
    void onAdFailedToLoad(int p0);
    void onAdShowed();
    void onAdClicked();
    void onAdDismissed();
}
