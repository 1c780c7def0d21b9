// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.banner;

public interface SABannerAdInteractionListener {
    void onAdError(int p0, String p1);
    void onAdShow();
    void onAdClick();
    void onAdClose();
}
