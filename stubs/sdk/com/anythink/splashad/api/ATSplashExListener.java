// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.splashad.api;

public interface ATSplashExListener {
    void onDeeplinkCallback(com.anythink.core.api.ATAdInfo p0, boolean p1);
    void onDownloadConfirm(android.content.Context p0, com.anythink.core.api.ATAdInfo p1, com.anythink.core.api.ATNetworkConfirmInfo p2);
    void onAdLoaded(boolean p0);
    void onAdLoadTimeout();
    void onNoAdError(com.anythink.core.api.AdError p0);
    void onAdShow(com.anythink.core.api.ATAdInfo p0);
    void onAdClick(com.anythink.core.api.ATAdInfo p0);
    void onAdDismiss(com.anythink.core.api.ATAdInfo p0, com.anythink.splashad.api.ATSplashAdExtraInfo p1);
}
