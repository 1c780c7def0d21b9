// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adfill.AdFill;
import com.hxad.sdk.ad.HXAd;
import com.hxad.sdk.ad.splash.inner.HXSplashListener;
import com.hxad.sdk.config.HXRequestConfig;

public class HXSplashAd extends HXAd {
    private final Context context;
    private final HXSplashListener listener;
    private boolean closed;

    public HXSplashAd(Context context, HXRequestConfig config, HXSplashListener listener) {
        super(config);
        this.context = context;
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(() -> {
            if (filled()) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdFill.NO_FILL);
            }
        });
    }

    /** Shows the creative; a click closes it, otherwise its time runs out after 5 s. */
    public void showAd(ViewGroup container) {
        View view = AdFill.creative(context, config.getSpaceId());
        view.setOnClickListener(v -> {
            listener.onAdClick();
            if (!closed) {
                closed = true;
                listener.onAdClosed();
            }
        });
        container.addView(view);
        listener.onAdShow();
        AdFill.postDelayed(() -> {
            if (!closed) {
                closed = true;
                listener.onAdTimeOver();
            }
        }, 5000);
    }
}
