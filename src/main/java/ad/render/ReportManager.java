/*
 * Sends ad events to the network proxy through one shared instance. Each report method logs its
 * values, puts them in a fresh map and calls reportParams. reportParams wraps the event name and
 * ad in an AdRequest, adds the slot and extras as AdParams, builds the request config and sends
 * it. The callback only logs the outcome, so nothing is returned to the caller and a failed send
 * is not retried.
 */
package ad.render;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.proxy.InsightProxy;

import java.util.HashMap;
import java.util.Map;

public class ReportManager {

    public static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void reportLoadTime(long loadTime, AdSlot adSlot, INativeAd iNativeAd) {
        Logger2.debug("ReportManager", "reportLoadTime ... loadTime = " + loadTime);
        Map<String, Object> extra = new HashMap<>();
        // Load and render times share the "cost_time" key, and the event name tells them apart;
        // the value stays a long.
        extra.put("cost_time", loadTime);
        reportParams("loadTime", extra, adSlot, iNativeAd);
    }

    public final void reportParams(String eventName, Map<String, Object> extra, AdSlot adSlot, INativeAd iNativeAd) {
        AdRequest adRequest = new AdRequest(eventName, iNativeAd);
        AdParams adParams = new AdParams();
        adParams.setAdSlot(adSlot);
        adParams.setExtras(extra);
        RequestConfig config = adRequest.buildRequestConfig(adParams);
        ReportCallback reportCallback = new ReportCallback() {
            @Override
            public void onFailed(int code, String reason) {
                Logger2.error("ReportManager", "reportParams onFailed ... errorCode : " + code + " , msg : " + reason);
            }

            @Override
            public void onSuccess(AdNetResponse adNetResponse) {
                Logger2.debug("ReportManager", "reportParams onSuccess ...");
            }
        };
        InsightProxy.getInstance().getNetworkProxy().send(config, reportCallback);
    }

    public void reportLoadAdFailed(boolean isError, String errorMsg, AdSlot adSlot, INativeAd iNativeAd) {
        Logger2.debug("ReportManager", "reportLoadAdFailed ... isError = " + isError + " , errorMsg = " + errorMsg);
        Map<String, Object> extra = new HashMap<>();
        // isError is sent as the string "true" or "false", while cost_time in the other reports
        // stays a number.
        extra.put("isError", isError + "");
        extra.put("errorMsg", errorMsg);
        reportParams("load_ad_failed", extra, adSlot, iNativeAd);
    }

    public void reportRenderTime(long renderTime, AdSlot adSlot, INativeAd iNativeAd) {
        Logger2.debug("ReportManager", "reportRenderTime ... renderTime = " + renderTime);
        Map<String, Object> extra = new HashMap<>();
        extra.put("cost_time", renderTime);
        reportParams("renderTime", extra, adSlot, iNativeAd);
    }
}
