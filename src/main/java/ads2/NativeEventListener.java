/*
 * Relays impression and click events of one rendered native ad to the caller's
 * NativeExpressCallback and to AdReporter. Every reported value (context, channel, placement,
 * unit, and the owner's eCPM, discount rate and user id) is read at event time through the
 * NativeLoadListener that created this object. The eCPM sent is therefore the discounted value
 * stored on the owner during loading.
 */
package ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

import ads.core.AdReporter;

public class NativeEventListener implements ATNativeEventExListener {

    /**
     * Shared with the NativeDislikeListener built in the same load; NativeLoadListener always
     * passes itself here.
     */
    public final NativeLoadListener loader;

    public NativeEventListener(NativeLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        if (loader.nativeCallback != null) {
            loader.nativeCallback.onShow(atNativeAdView);
        }
        AdReporter.reportClick(loader.context, loader.channelId, "tk",loader. placementId, loader.outer.getEcpm(), loader.outer.getDiscountRate(), loader.outer.getUserId(), loader.unitId, "", "", "");
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        if (loader.nativeCallback != null) {
            loader.nativeCallback.onClick(atNativeAdView);
        }

        AdReporter.reportExposure(loader.context, loader.channelId, "tk", loader.placementId, loader.outer.getEcpm(), loader.outer.getDiscountRate(), loader.outer.getUserId(), loader.unitId);
    }

    /**
     * Video start, end, progress and deeplink results are accepted but ignored.
     */
    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

    }

    @Override
    public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean success) {

    }
}
