// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.nativead;

public class HXNativeAdData {
    public void setHXNativeAdEventListener(Object p0) { }
}
