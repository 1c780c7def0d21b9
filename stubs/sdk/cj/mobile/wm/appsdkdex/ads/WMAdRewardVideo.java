// Stand-in for the WM ad SDK (cj.mobile.wm, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.wm.appsdkdex.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import adfill.AdFill;
import cj.mobile.wm.common.Ilistener.XAdRewardVideoListener;
import cj.mobile.wm.common.bean.WMAdSlot;

public class WMAdRewardVideo extends WMAd {
    private final XAdRewardVideoListener listener;

    public WMAdRewardVideo(WMAdSlot slot, XAdRewardVideoListener listener) {
        super(slot);
        this.listener = listener;
    }

    public WMAdRewardVideo(Activity activity, WMAdSlot slot, XAdRewardVideoListener listener) {
        this(slot, listener);
    }

    public void load() {
        AdFill.post(() -> {
            listener.onAdRequest();
            if (filled()) {
                listener.onAdLoad();
            } else {
                listener.onNoAd("no fill");
            }
        });
    }

    /** Plays the placeholder; the reward is granted when the user closes it. */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, slot.getSlotId()))
                .setOnDismissListener(d -> {
                    listener.onVideoComplete();
                    listener.onRewarded(true, new Bundle());
                    listener.onAdClose();
                }).show();
        listener.onExposure();
    }
}
