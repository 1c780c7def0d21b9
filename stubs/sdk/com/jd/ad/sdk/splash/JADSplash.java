// Stand-in for the JD ad SDK (no served artifact): only the members the app calls.
package com.jd.ad.sdk.splash;

import android.content.Context;
import android.view.View;

import adfill.AdFill;
import com.jd.ad.sdk.dl.model.JADSlot;

/** Loads the splash; its creative view arrives with the load and closes after 5 s or a click. */
public class JADSplash {
    private final Context context;
    private final JADSlot slot;

    public JADSplash(Context context, JADSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void loadAd(JADSplashListener listener) {
        AdFill.post(() -> {
            if (!AdFill.has(slot.getSlotID())) {
                listener.onAdLoadError(AdFill.NO_FILL, "no fill");
                return;
            }
            View view = AdFill.creative(context, slot.getSlotID());
            view.setOnClickListener(v -> {
                listener.onAdClick();
                listener.onAdClose(1);
            });
            listener.onAdLoadSuccess();
            listener.onAdRenderSuccess(view);
            listener.onAdShow();
            AdFill.postDelayed(() -> listener.onAdClose(0), 5000);
        });
    }
}
