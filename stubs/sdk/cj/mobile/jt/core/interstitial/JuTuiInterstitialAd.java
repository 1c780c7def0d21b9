// Stand-in for the JuTui ad SDK (cj.mobile.jt, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.jt.core.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import adfill.AdFill;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.JuTuiAd;

/**
 * A plain dialog stands in for the SDK's interstitial screen, and this stub never calls
 * onAdClicked.
 */
public class JuTuiInterstitialAd extends JuTuiAd {
    private final JuTuiInterstitialListener listener;

    public JuTuiInterstitialAd(Context context, JuTuiAdSlot slot, JuTuiInterstitialListener listener) {
        super(slot);
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(() -> {
            if (filled()) {
                listener.onAdLoaded(this);
            } else {
                listener.onNoAd(noFill());
            }
        });
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, slot.getSlotId()))
                .setOnDismissListener(d -> listener.onAdDismissed()).show();
        listener.onAdPresent();
    }
}
