// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.nativead.api;

public abstract class ATNativeDislikeListener {
    public void onAdCloseButtonClick(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.core.api.ATAdInfo p1) { }
}
