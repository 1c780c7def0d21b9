// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.appsdkdex.ads;

import android.app.Activity;
import android.app.AlertDialog;

import adfill.AdFill;
import cj.mobile.wm.common.Ilistener.XAdInterstitialListener;
import cj.mobile.wm.common.bean.WMAdSlot;

public class WMAdInterstitial extends WMAd {
    private final XAdInterstitialListener listener;
    private boolean ready;

    public WMAdInterstitial(WMAdSlot slot, XAdInterstitialListener listener) {
        super(slot);
        this.listener = listener;
    }

    public WMAdInterstitial(Activity activity, WMAdSlot slot, XAdInterstitialListener listener) {
        this(slot, listener);
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        AdFill.post(() -> {
            if (filled()) {
                ready = true;
                listener.onAdRequest();
            } else {
                listener.onNoAd("no fill");
            }
        });
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, slot.getSlotId()))
                .setOnDismissListener(d -> listener.onAdClose()).show();
        listener.onExposure();
    }
}
