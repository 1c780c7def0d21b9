// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.splash;

import com.windmill.sdk.WindMillError;

public interface WMSplashAdListener {
    void onSplashAdLoadSuccess(WMSplashAd ad);

    void onSplashAdLoadError(WMSplashAd ad, WindMillError error);

    void onSplashAdShow(WMSplashAd ad);

    void onSplashAdShowError(WMSplashAd ad, WindMillError error);

    void onSplashAdClick(WMSplashAd ad);

    void onSplashAdLoadClick(WMSplashAd ad);

    void onSplashAdDismiss(WMSplashAd ad);
}
