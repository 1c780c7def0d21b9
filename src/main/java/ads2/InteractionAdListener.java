/*
 * Forwards interstitial show, click and close events to the InterstitialCallback held by
 * InteractionLoadListener. Show and click are also reported through AdReporter, using the price
 * and creative fields that the load left on FwAd. Render errors are ignored, because the load was
 * already settled when the ad arrived.
 */
package ads2;

import com.ptg.adsdk.lib.interf.PtgInteractionAd;
import com.ptg.adsdk.lib.model.AdError;

import ads.core.AdReporter;

class InteractionAdListener  implements PtgInteractionAd.AdInteractionListener{
    private InteractionLoadListener interactionLoad;
    public InteractionAdListener(InteractionLoadListener interactionLoad){
        this.interactionLoad=interactionLoad;
    }
    @Override
    public void onAdClicked() {
        // A click is reported through reportExposure with the discounted price and discount rate.
        AdReporter.reportExposure(interactionLoad.context, interactionLoad.appId, "fw", interactionLoad.posId, interactionLoad.fwAd.getBidPrice(), interactionLoad.fwAd.getDiscountRate(), interactionLoad.fwAd.getUserId(), interactionLoad.adKey);
        if (interactionLoad.callback != null) {
            interactionLoad.callback.onClick();
        }
    }

    @Override
    public void onAdShow() {
        // A show is reported through reportClick with the image url and ad id copied during load.
        AdReporter.reportClick(interactionLoad.context, interactionLoad.appId, "fw", interactionLoad.posId, interactionLoad.fwAd.getBidPrice(), interactionLoad.fwAd.getDiscountRate(), interactionLoad.fwAd.getUserId(), interactionLoad.adKey,"",interactionLoad.fwAd.getImageUrl2(),interactionLoad.fwAd.getAdId());
        if (interactionLoad.callback != null) {
            interactionLoad.callback.onShow();
        }
    }

    @Override
    public void onRenderError(AdError adError) {

    }

    @Override
    public void onAdDismiss() {
        if (interactionLoad.callback != null) {
            interactionLoad.callback.onClose();
        }
    }
}
