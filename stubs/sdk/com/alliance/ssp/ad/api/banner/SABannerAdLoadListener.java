// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.banner;

public interface SABannerAdLoadListener {
    void onBannerAdLoad(com.alliance.ssp.ad.api.banner.SABannerAd p0, android.view.View p1);
    void onResourceLoad();
    void onError(int p0, String p1);
}
