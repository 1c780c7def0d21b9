// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.expressfeed;

public interface SAExpressFeedAdLoadListener {
    void onExpressFeedAdLoad(java.util.List<com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd> p0);
    void onResourceLoad();
    void onError(int p0, String p1);
}
