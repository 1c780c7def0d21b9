/*
 * Forwards interstitial show, click and close events to the app's InterstitialCallback. Show and
 * click first send reports built from the shared KsAd and the InterstitialAdLoadListener's
 * identifiers. Page dismiss, skip and video playback events are received but ignored.
 */
package ads2;

import com.kwad.sdk.api.KsInterstitialAd;

import ads.core.AdReporter;

public class InterstitialAdInteractionListener implements  KsInterstitialAd.AdInteractionListener{
    public final InterstitialAdLoadListener loadListener;

    public InterstitialAdInteractionListener(InterstitialAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportExposure(loadListener.context, loadListener.adPosition, "ks", loadListener.slotId, loadListener.ksAd.ecpm, loadListener.ksAd.priceDiscount, loadListener.ksAd.extraData, loadListener.requestId);
        loadListener.interstitialCallback.onClick();
    }

    @Override
    public void onAdShow() {
        AdReporter.reportClick(loadListener.context, loadListener.adPosition, "ks", loadListener.slotId, loadListener.ksAd.ecpm, loadListener.ksAd.priceDiscount, loadListener.ksAd.extraData, loadListener.requestId, "", "", "");
        loadListener.interstitialCallback.onShow();
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onVideoPlayError(int what, int extra) {

    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onSkippedAd() {

    }

    @Override
    public void onAdClosed() {
        // Only this event reaches onClose; onPageDismiss and onSkippedAd leave the callback
        // untouched.
        loadListener.interstitialCallback.onClose();
    }
}
