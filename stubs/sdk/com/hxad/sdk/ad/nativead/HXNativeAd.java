// Stand-in for the HX ad SDK (no served artifact): only the members the app calls.
package com.hxad.sdk.ad.nativead;

import android.content.Context;

import adfill.AdFill;
import com.hxad.sdk.ad.HXAd;
import com.hxad.sdk.ad.nativead.inner.HXNativeAdListener;
import com.hxad.sdk.config.HXRequestConfig;

public class HXNativeAd extends HXAd {
    private final Context context;
    private final HXNativeAdListener listener;

    public HXNativeAd(Context context, HXRequestConfig config, HXNativeAdListener listener) {
        super(config);
        this.context = context;
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(() -> {
            if (filled()) {
                listener.onAdLoadSuccess(new HXNativeAdData(context, config.getSpaceId()));
            } else {
                listener.onAdLoadFailed(AdFill.NO_FILL);
            }
        });
    }
}
