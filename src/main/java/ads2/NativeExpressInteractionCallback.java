/*
 * Reports native express clicks and shows through AdReporter and forwards click, close and show to
 * NativeExpressCallback along with the ad's view. nativeExpressCallback is used without null
 * checks, so it must be set for every load that receives interactions.
 */
package ads2;

import cn.jy.ad.sdk.jyapi.JyNativeExpress;

import java.util.Map;

import ads.core.AdReporter;

public class NativeExpressInteractionCallback implements JyNativeExpress.AdInteractionListener {

    public final NativeExpressLoadCallback loadCallback;

    public NativeExpressInteractionCallback(NativeExpressLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportExposure(loadCallback.context, loadCallback.appId, "jy", loadCallback.codeId, AdLoader.getMinPrice(loadCallback.loader), AdLoader.getDiscountRate(loadCallback.loader), AdLoader.getChannel(loadCallback.loader), loadCallback.pageName);
        // The view comes from the ad stored on the loader at the time of the event.
        loadCallback.nativeExpressCallback.onClick(AdLoader.getNativeExpressAd(loadCallback.loader).getAdView());
    }

    @Override
    public void onAdClose() {
        loadCallback.nativeExpressCallback.onClose(AdLoader.getNativeExpressAd(loadCallback.loader).getAdView());
    }


    @Override
    public void onAdShow() {
        // On show, the report is sent before the page callback runs. request_id falls back to
        // "unknown" on a null map or an exception.
        String adChannelId;
        try {
            Map<String, Object> extraInfo = AdLoader.getNativeExpressAd(loadCallback.loader).getExtraInfo();
            if (extraInfo != null) {
                adChannelId = (String) extraInfo.get("request_id");
            } else {
                adChannelId = "unknown";
            }
        } catch (Exception e) {
            adChannelId = "unknown";
        }
        AdReporter.reportClick(loadCallback.context, loadCallback.appId, "jy", loadCallback.codeId, AdLoader.getMinPrice(loadCallback.loader), AdLoader.getDiscountRate(loadCallback.loader), AdLoader.getChannel(loadCallback.loader), loadCallback.pageName, adChannelId, "", "");
        loadCallback.nativeExpressCallback.onShow(AdLoader.getNativeExpressAd(loadCallback.loader).getAdView());
    }
}
