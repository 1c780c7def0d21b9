// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.feed;

public interface JADFeedListener {
    void onAdLoadSuccess(java.util.List<android.view.View> p0);
    void onAdLoadError(int p0, String p1);
    void onAdRenderError(android.view.View p0);
    void onAdShow();
    void onAdClick();
    void onAdCloseClick();
}
