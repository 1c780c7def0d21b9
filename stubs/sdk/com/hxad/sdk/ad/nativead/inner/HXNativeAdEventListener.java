// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.nativead.inner;

public interface HXNativeAdEventListener {
    void onAdClick();
    void onAdFailedToShow(int p0);
    void onAdShow();
}
