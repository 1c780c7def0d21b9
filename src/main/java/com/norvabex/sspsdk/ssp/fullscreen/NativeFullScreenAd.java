/*
 * A FullScreenAdBase that also holds a QiNativeAd and adds teardown of that native ad on destroy.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.Context;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.internal.ad.AdItem;
import com.norvabex.unionsdk.QiNativeAd;

public class NativeFullScreenAd extends FullScreenAdBase {
    public QiNativeAd nativeAd;

    public NativeFullScreenAd(AdItem adData, QyAdSlot adSlot, QiNativeAd nativeAd, Context context,
        FullScreenListener listener) {
        super(adData, adSlot, context, listener);
        this.nativeAd = nativeAd;
    }

    @Override
    public void destroy() {
        // Nulling the reference after destroy makes repeated calls do nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
