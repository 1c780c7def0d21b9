// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.nativead.inner;

public interface HXNativeAdListener {
    void onAdLoadSuccess(com.hxad.sdk.ad.nativead.HXNativeAdData p0);
    void onAdLoadFailed(int p0);
}
