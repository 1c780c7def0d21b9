// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.nativead;

import android.content.Context;
import android.view.View;

import adfill.AdFill;
import com.hxad.sdk.ad.nativead.inner.HXNativeAdEventListener;

public class HXNativeAdData {
    private final View view;
    private HXNativeAdEventListener listener;

    HXNativeAdData(Context context, String spaceId) {
        view = AdFill.creative(context, spaceId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public View getAdView() {
        return view;
    }

    public void setHXNativeAdEventListener(HXNativeAdEventListener listener) {
        this.listener = listener;
        AdFill.post(listener::onAdShow);
    }
}
