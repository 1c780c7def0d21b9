/*
 * Forwards splash click and close events to SplashCallback and reports clicks through AdReporter.
 * The show work happens in onAdExposure, which calls onShow and sends the show report with the SDK
 * request_id; onAdShow does nothing.
 */
package ads2;

import cn.jy.ad.sdk.jyapi.JySplash;

import java.util.Map;

import ads.core.AdReporter;

public class SplashInteractionCallback implements JySplash.AdInteractionListener {

    public final SplashLoadCallback loadCallback;

    public SplashInteractionCallback(SplashLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        // splashCallback may be null; the report is still sent.
        if (loadCallback.splashCallback != null) {
            loadCallback.splashCallback.onClick();
        }
        AdReporter.reportExposure(loadCallback.context, loadCallback.appId, "jy", loadCallback.codeId, AdLoader.getMinPrice(loadCallback.loader), AdLoader.getDiscountRate(loadCallback.loader), AdLoader.getChannel(loadCallback.loader), loadCallback.pageName);

    }

    @Override
    public void onAdClose() {
        if (loadCallback.splashCallback != null) {
            loadCallback.splashCallback.onClose();
        }
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdExposure() {
        if (loadCallback.splashCallback != null) {
            loadCallback.splashCallback.onShow();
        }

        String adChannelId;
        // A null extra-info map or any exception gives "unknown" as the request id.
        try {
            Map<String, Object> extraInfo = AdLoader.getSplashAd(loadCallback.loader).getExtraInfo();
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
