// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.nativead;

public interface SANativeFeedAdLoadListener {
    void onNativeFeedAdLoad(com.alliance.ssp.ad.api.SAAllianceNativeFeedAdData p0);
    void onResourceLoad();
    void onError(int p0, String p1);
}
