// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.rewardvideo.inner;

public interface HXRewardVideoListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onRewardAdShow();

    void onRewardAdClick();

    void onRewardAdFailedToShow(int errorCode);

    void onRewardAdClosed();
}
