// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adfill.AdFill;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private boolean ready;
    private boolean dismissed;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * This timeout is ignored here, so no load ever times out: onAdLoadTimeout never fires and
     * onAdLoaded always gets false, whereas the SDK uses this value to cap the load.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeout) {
        this(context, placementId, listener);
    }

    public void loadAd() {
        AdFill.post(() -> {
            ready = AdFill.has(placementId);
            if (ready) {
                listener.onAdLoaded(false);
            } else {
                listener.onNoAdError(AdError.noFill());
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    /** Shows the creative; a click or 5 s dismisses it. */
    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo();
        View view = AdFill.creative(activity, placementId);
        view.setOnClickListener(v -> {
            listener.onAdClick(info);
            dismiss(info);
        });
        container.addView(view);
        listener.onAdShow(info);
        AdFill.postDelayed(() -> dismiss(info), 5000);
    }

    private void dismiss(ATAdInfo info) {
        if (!dismissed) {
            dismissed = true;
            listener.onAdDismiss(info, null);
        }
    }
}
