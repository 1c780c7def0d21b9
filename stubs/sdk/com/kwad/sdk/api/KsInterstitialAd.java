// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import adfill.AdFill;

public class KsInterstitialAd extends KsAd {
    private AdInteractionListener listener;

    KsInterstitialAd(String posId) {
        super(posId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the creative in a dialog; a tap on it is the ad's click. */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // The config is ignored here, and the video callbacks and onSkippedAd never fire; the SDK
        // reports the ad's playback.
        View creative = AdFill.creative(activity, posId);
        creative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        new AlertDialog.Builder(activity).setView(creative)
                .setOnDismissListener(d -> {
                    if (listener != null) {
                        listener.onAdClosed();
                        listener.onPageDismiss();
                    }
                }).show();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
