// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adfill.AdFill;

public class SplashAd {
    private final Context context;
    private final String placeId;
    private final AdListener listener;
    private boolean dismissed;

    /**
     * skipView, timeout and the load size are ignored; dismissal comes only from a click or the
     * fixed 5 s.
     */
    public SplashAd(Context context, View skipView, String placeId, AdListener listener, long timeout) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void loadAd(float width, float height) {
        AdFill.post(() -> {
            if (AdFill.has(placeId)) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailed("no fill");
            }
        });
    }

    /** Shows the creative; a click or 5 s dismisses it. */
    public void show(ViewGroup container) {
        View view = AdFill.creative(context, placeId);
        view.setOnClickListener(v -> {
            listener.onAdClick();
            dismiss();
        });
        container.addView(view);
        listener.onAdShow();
        AdFill.postDelayed(this::dismiss, 5000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onAdDismiss();
        }
    }
}
