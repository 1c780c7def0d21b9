// Stand-in for the DM ads SDK's self-rendered ad (com.bririvan.sdk; no served artifact): only the members its vendored adapters call.
package com.bririvan.sdk.platform.interfaces.nativead;

import android.content.Context;
import android.view.View;

import com.bririvan.sdk.common.code.DMAdBiddingCode;

import java.util.List;

public interface DMNativeAd {
    long getBidPrice();

    void biddingSuccess(long winPrice);

    void biddingFailed(long winPrice, DMAdBiddingCode code);

    DMFeedMaterial getNativeResponse();

    void registerNativeAdInteraction(Context context, View view, List<View> clickableViews, NativeAdListener listener);

    void destroy();

    interface NativeAdListener {
        void onAdShow();

        void onAdClick();
    }
}
