// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.feed;

import android.content.Context;
import android.view.View;

import java.util.Collections;

import adfill.AdFill;
import com.jd.ad.sdk.dl.model.JADSlot;

public class JADFeed {
    private final Context context;
    private final JADSlot slot;

    public JADFeed(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADFeedListener listener) {
        AdFill.post(() -> {
            if (!AdFill.has(slot.getSlotID())) {
                listener.onAdLoadError(AdFill.NO_FILL, "no fill");
                return;
            }
            View view = AdFill.creative(context, slot.getSlotID());
            view.setOnClickListener(v -> listener.onAdClick());
            listener.onAdLoadSuccess(Collections.singletonList(view));
            listener.onAdShow();
        });
    }
}
