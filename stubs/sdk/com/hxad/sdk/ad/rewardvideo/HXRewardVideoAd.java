// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.rewardvideo;

import android.app.AlertDialog;
import android.content.Context;

import adfill.AdFill;
import com.hxad.sdk.ad.HXAd;
import com.hxad.sdk.ad.rewardvideo.inner.HXRewardVideoListener;
import com.hxad.sdk.config.HXRequestConfig;

public class HXRewardVideoAd extends HXAd {
    private final HXRewardVideoListener listener;

    public HXRewardVideoAd(Context context, HXRequestConfig config, HXRewardVideoListener listener) {
        super(config);
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(() -> {
            if (filled()) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdFill.NO_FILL);
            }
        });
    }

    public void showAd(Context context) {
        new AlertDialog.Builder(context).setView(AdFill.creative(context, config.getSpaceId()))
                .setOnDismissListener(d -> listener.onRewardAdClosed()).show();
        listener.onRewardAdShow();
    }
}
