// Stand-in for the JuTui ad SDK (cj.mobile.jt, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.jt.core.nativead;

import android.content.Context;

import java.util.Collections;

import adfill.AdFill;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.AdError;

public class JuTuiNativeAd {
    private final JuTuiAdSlot slot;
    private final JuTuiNativeAdLoadListener listener;

    public JuTuiNativeAd(Context context, JuTuiAdSlot slot, JuTuiNativeAdLoadListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(() -> {
            if (AdFill.has(slot.getSlotId())) {
                listener.onAdLoadSuccess(Collections.singletonList(new JuTuiNativeAdData(slot)));
            } else {
                listener.onAdLoadFail(new AdError(AdFill.NO_FILL, "no fill"));
            }
        });
    }

    public void destroy() {
    }
}
