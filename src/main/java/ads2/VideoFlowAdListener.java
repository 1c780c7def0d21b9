/*
 * Handles the draw-feed load started by CsjNativeAd.loadVideoFlowAd and writes its results into
 * the owner. It claims the owner's timedOut latch, turns an empty list into onError, applies the
 * bidding floor and discount to owner.minEcpm, and stores the first ad and its view. It then
 * attaches the video and interaction listeners, renders the ad and calls onLoaded. Both
 * sub-listeners reach the owner and the load's ids through this object's fields.
 */
package ads2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;

import ads.callback.AdListener2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

final class VideoFlowAdListener implements TTAdNative.NativeExpressAdListener {

    final CsjNativeAd owner;
    final String codeId;
    final String posId;
    final AdLoadListener listener;
    final AdListener2 adListener;
    final Activity activity;
    final String appId;

    /**
     * The constructor argument named appId receives extraB from loadVideoFlowAd.
     */
    VideoFlowAdListener(CsjNativeAd owner, String codeId, String posId, AdLoadListener listener, AdListener2 adListener,
                        Activity activity, String appId) {
        this.owner = owner;
        this.codeId = codeId;
        this.posId = posId;
        this.listener = listener;
        this.adListener = adListener;
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void onError(int code, String msg) {
        if (owner.timedOut) {
            return;
        }
        owner.timedOut = true;
        AdReporter.addErrorRecord(owner.platformName, codeId, posId, code);
        Logger2.logVerbose("VideoFlow", owner.platformName + "-" + codeId + "-" + code + "---" + msg);
        listener.onError(owner.platformName, codeId);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (owner.timedOut) {
            return;
        }
        // The latch is claimed before the empty check, so an empty list also stops the timeout
        // from sending a second onError.
        owner.timedOut = true;
        if (ads == null || ads.size() == 0) {
            AdReporter.addErrorRecord(owner.platformName, codeId, posId, "size=0");
            Logger2.logVerbose("VideoFlow", owner.platformName + "---size=0");
            listener.onError(owner.platformName, codeId);
            return;
        }
        owner.feedAd = ads.get(0);
        // Example: owner floor 300, price 500 and discountRate 1000 give (int)(500 × 0.9) = 450
        // for the report and onLoaded; a price under 300 ends with onError.
        if (owner.biddingEnabled) {
            int eCpm = 0;
            try {
                Map<String, Object> infoMap = owner.feedAd.getMediaExtraInfo();
                if (infoMap != null) {
                    Object aa = infoMap.get("price");
                    if (aa != null && aa instanceof Integer) {
                        eCpm = Integer.valueOf(aa.toString());
                    }
                }
            } catch (Exception e) {
            }
            if (eCpm < owner.minEcpm) {
                AdReporter.addErrorRecord(owner.platformName, codeId, posId, "bidding" + "-eCpm<后台设定");
                Logger2.logVerbose(owner.adType,
                        owner.platformName + "-" + codeId + "-" + eCpm + "-" + "bidding" + "-eCpm<后台设定");
                if (listener != null) {
                    listener.onError(owner.platformName, codeId);
                }
                return;
            }
            owner.minEcpm = eCpm;
        }
        owner.minEcpm = (int) (owner.minEcpm * ((10000 - owner.discountRate) / 10000.0));
        AdReporter.addLoadRecord(owner.platformName, owner.minEcpm, owner.discountRate, codeId, posId, "", "");
        owner.videoFlowView = owner.feedAd.getExpressAdView();
        owner.feedAd.setVideoAdListener(new VideoFlowVideoListener(this));
        owner.feedAd.setCanInterruptVideoPlay(true);
        owner.feedAd.setExpressInteractionListener(new VideoFlowInteractionListener(this));
        owner.feedAd.render();
        // onLoaded follows render() directly, without waiting for a render callback.
        listener.onLoaded(owner.platformName, codeId, owner.minEcpm);
    }
}
