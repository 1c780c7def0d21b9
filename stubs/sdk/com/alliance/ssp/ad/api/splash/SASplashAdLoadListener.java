// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdLoadListener {
    void onResourceLoad();
    void onSplashAdLoad(com.alliance.ssp.ad.api.splash.SASplashAd p0);
    void onTimeOut();
    void onError(int p0, String p1);
}
