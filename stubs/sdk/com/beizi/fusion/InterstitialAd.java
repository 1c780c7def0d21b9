// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import adfill.AdFill;

public class InterstitialAd {
    private final String placeId;
    private final InterstitialAdListener listener;

    /**
     * The timeout is ignored here, and onAdClick never fires.
     */
    public InterstitialAd(Context context, String placeId, InterstitialAdListener listener, long timeout) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(() -> {
            if (AdFill.has(placeId)) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailed("no fill");
            }
        });
    }

    public void showAd(Activity activity) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, placeId))
                .setOnDismissListener(d -> listener.onAdDismiss()).show();
        listener.onAdShow();
    }
}
