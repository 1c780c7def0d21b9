// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.splash;

public interface JADSplashListener {
    void onAdLoadSuccess();
    void onAdLoadError(int p0, String p1);
    void onAdShow();
    void onAdClick();
    void onAdClose(int p0);
}
