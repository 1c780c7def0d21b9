// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdInteractionListener {
    void onAdShow();
    void onAdClose();
    void onAdClick();
    void onVideoComplete();
    void onVideoError();
    void onRewardVerify();
}
