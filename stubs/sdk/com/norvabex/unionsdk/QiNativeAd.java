// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.unionsdk;

import android.view.View;

import java.util.List;

/** A union-SDK native ad that the SSP SDK wraps. */
public interface QiNativeAd {

    interface AdEventListener {
        void onAdShow(QiNativeAd ad);

        void onAdClicked(View view, QiNativeAd ad);

        void onAdButtonClick(View view, QiNativeAd ad);

        void onAdStatusChanged(int status, QiNativeAd ad);

        void onAdVideoStatusChanged(int status, long position, long duration, String message, QiNativeAd ad);
    }

    void destroy();

    /** The video of a self-rendered ad, whose play events the host reports. */
    interface CustomizeVideo {
        void reportVideoAutoStart();

        void reportVideoFinish();
    }

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, View dislikeView, AdEventListener listener);

    CustomizeVideo getCustomizeVideo();
}
