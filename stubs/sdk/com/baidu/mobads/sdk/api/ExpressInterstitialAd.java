// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import adfill.AdFill;

public class ExpressInterstitialAd extends BaiduAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String placeId) {
        super(placeId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdFill.post(() -> {
            if (listener == null) {
                return;
            }
            if (filled()) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onNoAd(AdFill.NO_FILL, "no fill");
            }
        });
    }

    /**
     * onAdClick, exposure failure and cache failure never fire here, and destroy below frees
     * nothing.
     */
    public void show(Activity activity) {
        new AlertDialog.Builder(activity).setView(AdFill.creative(activity, placeId))
                .setOnDismissListener(d -> listener.onAdClose()).show();
        listener.onADExposed();
    }

    public void destroy() {
    }
}
