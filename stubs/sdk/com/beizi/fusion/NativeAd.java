// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

import android.content.Context;
import android.view.View;

import java.util.Map;

import adfill.AdFill;

public class NativeAd {
    private final Context context;
    private final String placeId;
    private final NativeAdListener listener;
    private View view;

    public NativeAd(Context context, String placeId, NativeAdListener listener, long timeout, int count) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    /**
     * Size, timeout and count are ignored; a fill fires every success and show callback at once,
     * and a miss fires every failure callback.
     */
    public void loadAd(float width, float height) {
        AdFill.post(() -> {
            if (AdFill.has(placeId)) {
                view = AdFill.creative(context, placeId);
                view.setOnClickListener(v -> listener.onAdClick());
                listener.onAdDataLoaded();
                listener.onAdLoaded(view);
                listener.onLoadSuccess();
                listener.onAdShow();
                listener.onAdShown();
            } else {
                listener.onAdFailed(AdFill.NO_FILL);
                listener.onAdFailed("no fill");
                listener.onLoadFailed();
            }
        });
    }

    public View getView() {
        return view;
    }

    public int getECPM() {
        return 100;
    }

    public void sendWinNotificationWithInfo(Map<String, String> info) {
    }

    public void sendLossNotificationWithInfo(Map<String, String> info) {
    }

    public void destroy() {
    }
}
