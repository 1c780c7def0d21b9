// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.interf;

import android.view.View;
import android.view.ViewGroup;

import adfill.AdFill;

public class PtgSplashAd extends PtgAd {
    private AdInteractionListener listener;
    private boolean dismissed;

    public PtgSplashAd(String slotId) {
        super(slotId);
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the creative; a click or 5 s dismisses it. */
    public void showAd(ViewGroup container) {
        View view = AdFill.creative(container.getContext(), slotId);
        view.setOnClickListener(v -> {
            listener.onAdClicked();
            dismiss();
        });
        container.addView(view);
        listener.onRenderSuccess();
        listener.onAdShow();
        // No skip button is drawn here, so onAdSkip never fires.
        AdFill.postDelayed(() -> {
            if (!dismissed) {
                listener.onAdTimeOver();
            }
            dismiss();
        }, 5000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onDismiss(0);
        }
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();

        void onDismiss(int type);

        void onRenderSuccess();

        void onRenderError(com.ptg.adsdk.lib.model.AdError error);
    }
}
