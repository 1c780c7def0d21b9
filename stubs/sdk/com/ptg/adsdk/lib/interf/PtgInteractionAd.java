// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.interf;

import android.app.Activity;
import android.app.AlertDialog;

import adfill.AdFill;

public class PtgInteractionAd extends PtgAd {
    private AdInteractionListener listener;

    public PtgInteractionAd(String slotId) {
        super(slotId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        // No click listener is set on the creative, so onAdClicked never fires here.
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, slotId))
                .setOnDismissListener(d -> listener.onAdDismiss()).show();
        listener.onAdShow();
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        void onRenderError(com.ptg.adsdk.lib.model.AdError error);
    }
}
