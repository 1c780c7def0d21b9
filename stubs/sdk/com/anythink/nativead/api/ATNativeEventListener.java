// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.nativead.api;

public interface ATNativeEventListener {
    void onAdImpressed(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.core.api.ATAdInfo p1);
    void onAdClicked(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.core.api.ATAdInfo p1);
    void onAdVideoStart(com.anythink.nativead.api.ATNativeAdView p0);
    void onAdVideoEnd(com.anythink.nativead.api.ATNativeAdView p0);
    void onAdVideoProgress(com.anythink.nativead.api.ATNativeAdView p0, int p1);
}
