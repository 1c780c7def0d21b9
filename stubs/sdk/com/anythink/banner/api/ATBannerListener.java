// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.banner.api;

public interface ATBannerListener {
    void onBannerLoaded();
    void onBannerFailed(com.anythink.core.api.AdError p0);
    void onBannerClicked(com.anythink.core.api.ATAdInfo p0);
    void onBannerShow(com.anythink.core.api.ATAdInfo p0);
    void onBannerClose(com.anythink.core.api.ATAdInfo p0);
    void onBannerAutoRefreshed(com.anythink.core.api.ATAdInfo p0);
    void onBannerAutoRefreshFail(com.anythink.core.api.AdError p0);
}
