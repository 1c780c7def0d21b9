// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.nativead.api;

import android.content.Context;

import adfill.AdFill;
import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final Context context;
    private final String placementId;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public ATAdInfo getAdInfo() {
        return new ATAdInfo();
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /** Renders the creative into the view; a click on it is the ad's click. */
    public void renderAdContainer(ATNativeAdView view, Object render) {
        view.removeAllViews();
        view.addView(AdFill.creative(context, placementId));
        view.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onAdClicked(view, getAdInfo());
            }
        });
    }

    public void prepare(ATNativeAdView view, Object prepareInfo) {
        // Fires onAdImpressed soon after prepare, not on real visibility; the prepare info is
        // ignored.
        AdFill.post(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(view, getAdInfo());
            }
        });
    }

    public void destory() {
    }
}
