/*
 * Turns the SDK close-button callback into onAdClose, an empty hook for subclasses, tagged with
 * Global.nativePlacementId at click time.
 */
package com.evlavio.main.tn;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.evlavio.main.Global;

public class MkNativeDislikeListener extends ATNativeDislikeListener {
    public void onAdClose(MKAdInfo mkAdInfo) {

    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        onAdClose(new MKAdInfo(atAdInfo, Global.nativePlacementId));
    }
}
