/*
 * Relays splash-screen SDK events to the app's SplashCallback, which may be null. Show start and
 * click first send reports built from the shared KsAd and the SplashAdLoadListener's identifiers.
 * Both the end of the show and a skip end in onClose. Show errors are logged and passed on with
 * the code folded into a "ks"-prefixed string, and download-dialog events are ignored.
 */
package ads2;

import com.kwad.sdk.api.KsSplashScreenAd;

import ads.core.AdReporter;
import ads.core.Logger2;

public class SplashAdInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener{
    public final SplashAdLoadListener loadListener;

    public SplashAdInteractionListener(SplashAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportExposure(loadListener.context, loadListener.adPosition, "ks", loadListener.slotId, loadListener.ksAd.ecpm, loadListener.ksAd.priceDiscount, loadListener.ksAd.extraData, loadListener.requestId);
        if (loadListener.splashCallback != null) {
            loadListener.splashCallback.onClick();
        }
    }

    @Override
    public void onAdShowStart() {
        // The report is sent whether or not a callback exists, then onShow follows.
        AdReporter.reportClick(loadListener.context, loadListener.adPosition, "ks", loadListener.slotId, loadListener.ksAd.ecpm, loadListener.ksAd.priceDiscount, loadListener.ksAd.extraData, loadListener.requestId, "", "", "");
        if (loadListener.splashCallback != null) {
            loadListener.splashCallback.onShow();
        }
    }

    @Override
    public void onAdShowEnd() {
        // Natural end and skip both call onClose, so the callback must handle the close arriving
        // from either event.
        if (loadListener.splashCallback != null) {
            loadListener.splashCallback.onClose();
        }
    }

    @Override
    public void onAdShowError(int errorCode, String errorMsg) {
        Logger2.logVerbose("splash", "ks-" + loadListener.slotId + "-" + errorCode + "---" + errorMsg);
        if (loadListener.splashCallback != null) {
            // The code is joined to "ks" as text, so code 5 becomes "ks5", and the SDK message
            // goes through unchanged.
            loadListener.splashCallback.onError("ks" + errorCode, errorMsg);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onSkippedAd() {
        if (loadListener.splashCallback != null) {
            loadListener.splashCallback.onClose();
        }
    }
}
