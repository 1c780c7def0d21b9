// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.natives;

public class WMNativeAdRender {
    public android.view.View createView(android.app.Activity p0, int p1) { return null; }
    public void renderAdView(android.view.View p0, Object p1) { }
}
