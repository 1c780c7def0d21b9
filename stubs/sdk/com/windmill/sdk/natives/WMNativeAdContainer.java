// Stand-in for the Sigmob WindMill ad SDK (no served artifact): only the members the app calls.
package com.windmill.sdk.natives;

public class WMNativeAdContainer {
    public void removeAllViews() { }
    public void addView(android.view.View p0, Object p1) { }
}
