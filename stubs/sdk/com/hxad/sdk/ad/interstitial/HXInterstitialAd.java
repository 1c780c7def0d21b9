// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.interstitial;

import android.app.AlertDialog;
import android.content.Context;

import adfill.AdFill;
import com.hxad.sdk.ad.HXAd;
import com.hxad.sdk.ad.interstitial.inner.HXInterstitialListener;
import com.hxad.sdk.config.HXRequestConfig;

public class HXInterstitialAd extends HXAd {
    private final HXInterstitialListener listener;

    public HXInterstitialAd(Context context, HXRequestConfig config, HXInterstitialListener listener) {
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
                .setOnDismissListener(d -> listener.onAdClosed()).show();
        listener.onAdShow();
    }
}
