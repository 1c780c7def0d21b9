// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.splash;

public interface WMSplashAdListener {
    void onSplashAdLoadSuccess(com.windmill.sdk.splash.WMSplashAd p0);
    void onSplashAdLoadClick(com.windmill.sdk.splash.WMSplashAd p0);
    void onSplashAdLoadError(com.windmill.sdk.splash.WMSplashAd p0, com.windmill.sdk.WindMillError p1);
    void onSplashAdShow(com.windmill.sdk.splash.WMSplashAd p0);
    void onSplashAdShowError(com.windmill.sdk.splash.WMSplashAd p0, com.windmill.sdk.WindMillError p1);
    void onSplashAdClick(com.windmill.sdk.splash.WMSplashAd p0);
    void onSplashAdDismiss(com.windmill.sdk.splash.WMSplashAd p0);
}
