// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.nativead;

public class HXNativeAd {
    public void destroy() { }
    public int getECPM() { return 0; }
    public void loadAd() { }
}
