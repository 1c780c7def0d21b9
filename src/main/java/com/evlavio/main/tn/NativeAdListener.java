/*
 * Native event listener that reports each impression to a server endpoint, then passes impressions
 * and clicks to empty overridable hooks as MKAdInfo. Video events are ignored. The placement key
 * is Global.nativePlacementId read at callback time.
 */
package com.evlavio.main.tn;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

public class NativeAdListener implements ATNativeEventListener {

    public void onNativeADExposed(MKAdInfo mkAdInfo) {

    }

    public void onNativeADClicked(MKAdInfo mkAdInfo) {

    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        // The report is sent before the hook runs, so it happens whatever a subclass does in
        // onNativeADExposed.
        initNativeShow(Global.nativePlacementId);
        onNativeADExposed(new MKAdInfo(atAdInfo, Global.nativePlacementId));
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        onNativeADClicked(new MKAdInfo(atAdInfo, Global.nativePlacementId));
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

    }

    /**
     * Public, so subclasses can override or suppress the impression report.
     */
    public void initNativeShow(String placementId) {
        BaseFunction.post(DeviceUtils.getNativeShow(), placementId);
    }
}
