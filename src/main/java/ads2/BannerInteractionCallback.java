/*
 * Forwards banner click, close and show events to the page's BannerCallback and reports them
 * through AdReporter. The code id, page, context and app id come from the BannerLoadCallback. The
 * price, discount and channel are read from its AdLoader when the event fires.
 */
package ads2;

import cn.jy.ad.sdk.jyapi.JyBanner;

import java.util.Map;

import ads.core.AdReporter;

public class BannerInteractionCallback implements JyBanner.AdInteractionListener {

    public final BannerLoadCallback loadCallback;

    public BannerInteractionCallback(BannerLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        // bannerCallback may be null; in that case the event is still reported.
        if (loadCallback.bannerCallback != null) {
            loadCallback.bannerCallback.onClick();
        }
        AdReporter.reportExposure(loadCallback.context, loadCallback.appId, "jy", loadCallback.codeId, AdLoader.getMinPrice(loadCallback.loader), AdLoader.getDiscountRate(loadCallback.loader), AdLoader.getChannel(loadCallback.loader), loadCallback.pageName);

    }

    @Override
    public void onAdClose() {
        if (loadCallback.bannerCallback != null) {
            loadCallback.bannerCallback.onClose();
        }
    }

    @Override
    public void onAdShow() {
        if (loadCallback.bannerCallback != null) {
            loadCallback.bannerCallback.onShow();
        }
        String adChannelId;
        // The SDK's request_id goes with the show report. A null map or any exception gives
        // "unknown", and a map without that key gives null.
        try {
            Map<String, Object> extraInfo = AdLoader.getBannerAd(loadCallback.loader).getExtraInfo();
            if (extraInfo != null) {
                adChannelId = (String) extraInfo.get("request_id");
            } else {
                adChannelId = "unknown";
            }
        } catch (Exception e) {
            adChannelId = "unknown";
        }
        AdReporter.reportClick(loadCallback.context, loadCallback.appId, "jy", loadCallback.codeId, AdLoader.getMinPrice(loadCallback.loader), AdLoader.getDiscountRate(loadCallback.loader), AdLoader.getChannel(loadCallback.loader), loadCallback.pageName, adChannelId, "", "");
    }
}
