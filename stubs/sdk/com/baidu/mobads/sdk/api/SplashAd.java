// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adfill.AdFill;

public class SplashAd extends BaiduAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private boolean dismissed;

    public SplashAd(Context context, String placeId, RequestParameters params, SplashInteractionListener listener) {
        super(placeId);
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        AdFill.post(() -> {
            if (filled()) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onAdFailed("no fill");
            }
        });
    }

    /** Shows the creative; a click or 5 s dismisses it. */
    public void show(ViewGroup container) {
        View view = AdFill.creative(context, placeId);
        view.setOnClickListener(v -> {
            listener.onAdClick();
            dismiss();
        });
        container.addView(view);
        // Present and exposure fire together on show; params is ignored and destroy frees nothing
        // here.
        listener.onAdPresent();
        listener.onAdExposed();
        AdFill.postDelayed(this::dismiss, 5000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onAdDismissed();
        }
    }

    public void destroy() {
    }
}
