// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.nativead.api;

public class ATNativeAdView {
    public ATNativeAdView(android.content.Context p0) { }
    public void destory() { }
    public ATNativeAdView(android.content.Context p0, android.util.AttributeSet p1) { }
    public ATNativeAdView(android.content.Context p0, android.util.AttributeSet p1, int p2) { }
}
