/*
 * Forwards interstitial click, close and show events to the page's InterstitialCallback and
 * reports them through AdReporter. The context is read from the AdLoader, because
 * InterstitialLoadCallback keeps none of its own. That context is therefore the one passed to the
 * most recent load.
 */
package ads2;

import cn.jy.ad.sdk.jyapi.JyInterstitial;

import java.util.Map;

import ads.core.AdReporter;

public class InterstitialInteractionCallback implements JyInterstitial.AdInteractionListener {

    public final InterstitialLoadCallback loadCallback;

    public InterstitialInteractionCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        if (loadCallback.interstitialCallback != null) {
            loadCallback.interstitialCallback.onClick();
        }
        // Price, discount and channel are read when the event fires. They hold the discounted
        // price stored on success unless a later load has changed them.
        AdReporter.reportExposure(AdLoader.getContext(loadCallback.loader), loadCallback.appId, "jy", loadCallback.codeId, AdLoader.getMinPrice(loadCallback.loader), AdLoader.getDiscountRate(loadCallback.loader), AdLoader.getChannel(loadCallback.loader), loadCallback.pageName);

    }

    @Override
    public void onAdClose() {
        if (loadCallback.interstitialCallback != null) {
            loadCallback.interstitialCallback.onClose();
        }
    }

    @Override
    public void onAdShow() {
        if (loadCallback.interstitialCallback != null) {
            loadCallback.interstitialCallback.onShow();
        }
        String adChannelId;
        // A null extra-info map, or any exception while reading it, sends "unknown" as the request
        // id.
        try {
            Map<String, Object> extraInfo = AdLoader.getInterstitialAd(loadCallback.loader).getExtraInfo();
            if (extraInfo != null) {
                adChannelId = (String) extraInfo.get("request_id");
            } else {
                adChannelId = "unknown";
            }
        } catch (Exception e) {
            adChannelId = "unknown";
        }
        AdReporter.reportClick(AdLoader.getContext(loadCallback.loader), loadCallback.appId, "jy", loadCallback.codeId, AdLoader.getMinPrice(loadCallback.loader), AdLoader.getDiscountRate(loadCallback.loader), AdLoader.getChannel(loadCallback.loader), loadCallback.pageName, adChannelId, "", "");
    }
}
