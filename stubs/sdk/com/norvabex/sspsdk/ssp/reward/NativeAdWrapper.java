// Stand-in for the SSP ad SDK's native ad wrapper (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.internal.event.ImageLoadCallback;
import com.norvabex.unionsdk.QiNativeAd;

/** A union-SDK native ad and the callback told whether its material loaded. */
public class NativeAdWrapper {
    public final QiNativeAd ad;
    public ImageLoadCallback<Object> loadCallback;

    public NativeAdWrapper(QiNativeAd ad) {
        this.ad = ad;
    }

    public void setLoadCallback(ImageLoadCallback<Object> loadCallback) {
        this.loadCallback = loadCallback;
    }

    public QiNativeAd getAd() {
        return ad;
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
