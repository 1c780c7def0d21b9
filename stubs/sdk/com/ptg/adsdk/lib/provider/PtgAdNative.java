// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.provider;

import android.content.Context;

import adfill.AdFill;
import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;

public class PtgAdNative {
    private final Context appContext;

    public PtgAdNative(Context appContext) {
        this.appContext = appContext;
    }

    private static AdError noFill() {
        return new AdError(AdFill.NO_FILL, "no fill");
    }

    public void loadSplashAd(Context context, AdSlot slot, SplashAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.has(slot.getPtgSlotId())) {
                listener.onSplashAdLoad(new PtgSplashAd(slot.getPtgSlotId()));
            } else {
                listener.onError(noFill());
            }
        });
    }

    public void loadInteractionExpressAd(Context context, AdSlot slot, InteractionExpressAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.has(slot.getPtgSlotId())) {
                listener.onInteractionAdLoad(new PtgInteractionAd(slot.getPtgSlotId()));
            } else {
                listener.onError(noFill());
            }
        });
    }

    public void loadRewardVideoAd(Context context, AdSlot slot, RewardVideoAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.has(slot.getPtgSlotId())) {
                listener.onRewardVideoAdLoad(new PtgRewardVideoAd(slot.getPtgSlotId()));
            } else {
                listener.onError(noFill());
            }
        });
    }

    public void loadNativeExpressAd(Context context, AdSlot slot, NativeExpressAdListener listener) {
        AdFill.post(() -> {
            if (AdFill.has(slot.getPtgSlotId())) {
                listener.onNativeExpressAdLoad(new PtgNativeExpressAd(context, slot.getPtgSlotId()));
            } else {
                listener.onError(noFill());
            }
        });
    }

    public void loadBannerExpressAd(Context context, AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(context, slot, listener);
    }

    public interface NativeExpressAdListener {
        void onError(AdError error);

        void onNativeExpressAdLoad(PtgNativeExpressAd ad);
    }

    public interface SplashAdListener {
        void onError(AdError error);

        /**
         * Never called by this stub's loads.
         */
        void onTimeout();

        void onSplashAdLoad(PtgSplashAd ad);
    }

    public interface InteractionExpressAdListener {
        void onError(AdError error);

        void onInteractionAdLoad(PtgInteractionAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(AdError error);

        void onRewardVideoAdLoad(PtgRewardVideoAd ad);
    }
}
