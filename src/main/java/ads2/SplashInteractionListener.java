/*
 * Forwards splash ad events to the SplashCallback held by SplashLoadListener, reporting show and
 * click through AdReporter with the price and creative fields left on FwAd. Skip, time over and
 * render error all end up as onClose. Dismiss and render success are ignored.
 */
package ads2;

import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;

import ads.core.AdReporter;

class SplashInteractionListener implements PtgSplashAd.AdInteractionListener{
    private SplashLoadListener splashLoad;
    public SplashInteractionListener(SplashLoadListener splashLoad){
        this.splashLoad=splashLoad;
    }
    @Override
    public void onAdSkip() {
        // Skipping closes the splash, the same way the timer running out does below.
        if (splashLoad.callback != null) {
            splashLoad.callback.onClose();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (splashLoad.callback != null) {
            splashLoad.callback.onClose();
        }
    }

    @Override
    public void onAdShow() {
        // A show is reported through reportClick with the discounted price, image url and ad id.
        AdReporter.reportClick(splashLoad.context, splashLoad.appId, "fw", splashLoad.posId, splashLoad.fwAd.getBidPrice(), splashLoad.fwAd.getDiscountRate(), splashLoad.fwAd.getUserId(), splashLoad.adKey,"",splashLoad.fwAd.getImageUrl2(),splashLoad.fwAd.getAdId());
        if (splashLoad.callback != null) {
            splashLoad.callback.onShow();
        }
    }

    @Override
    public void onAdClicked() {
        // A click is reported through reportExposure and forwarded.
        AdReporter.reportExposure(splashLoad.context, splashLoad.appId, "fw", splashLoad.posId, splashLoad.fwAd.getBidPrice(), splashLoad.fwAd.getDiscountRate(), splashLoad.fwAd.getUserId(), splashLoad.adKey);
        if (splashLoad.callback != null) {
            splashLoad.callback.onClick();
        }
    }

    @Override
    public void onRenderError(AdError adError) {
        // A render error is treated as a close, not as a load error, because the load was settled
        // already.
        if (splashLoad.callback != null) {
            splashLoad.callback.onClose();
        }
    }

    @Override
    public void onDismiss(int popReason) {

    }

    @Override
    public void onRenderSuccess() {

    }
}
