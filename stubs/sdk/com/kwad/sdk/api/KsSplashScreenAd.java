// Stand-in for the Kuaishou ad SDK (no served artifact): only the members the app calls.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adfill.AdFill;

public class KsSplashScreenAd extends KsAd {
    KsSplashScreenAd(String posId) {
        super(posId);
    }

    /** The creative; a click ends the splash, otherwise it ends after 5 s. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        // onSkippedAd and onAdShowError never fire here; the SDK's splash offers a skip button and
        // reports show errors.
        View view = AdFill.creative(context, posId);
        boolean[] ended = {false};
        view.setOnClickListener(v -> {
            listener.onAdClicked();
            if (!ended[0]) {
                ended[0] = true;
                listener.onAdShowEnd();
            }
        });
        AdFill.post(listener::onAdShowStart);
        AdFill.postDelayed(() -> {
            if (!ended[0]) {
                ended[0] = true;
                listener.onAdShowEnd();
            }
        }, 5000);
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
