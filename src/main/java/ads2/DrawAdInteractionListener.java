/*
 * Relays the SDK's interaction and playback events for one loaded draw ad to the app's
 * AdListener2. All ad state is read through the DrawAdLoadListener that created this object and,
 * through it, the shared KsAd. Click and show first send an AdReporter record built from that
 * KsAd's slot, ecpm, price discount, extra data and request id, then pass the draw view on to the
 * callback.
 */
package ads2;

import com.kwad.sdk.api.KsDrawAd;

import ads.core.AdReporter;
import ads.core.Logger2;

public class DrawAdInteractionListener implements KsDrawAd.AdInteractionListener{
    /**
     * The listener that created this object. Its ksAd.drawAd must already be set, because every
     * handler calls getDrawView on it.
     */
    public final DrawAdLoadListener loadListener;

    public DrawAdInteractionListener(DrawAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportExposure(loadListener.activity, loadListener.adPosition, "ks", loadListener.slotId, loadListener.ksAd.ecpm, loadListener.ksAd.priceDiscount, loadListener.ksAd.extraData, loadListener.requestId);
        loadListener.listener.onClick(loadListener.ksAd.drawAd.getDrawView(loadListener.activity));
    }

    @Override
    public void onAdShow() {
        AdReporter.reportClick(loadListener.activity, loadListener.adPosition, "ks", loadListener.slotId, loadListener.ksAd.ecpm, loadListener.ksAd.priceDiscount, loadListener.ksAd.extraData, loadListener.requestId, "", "", "");
        loadListener.listener.onShow(loadListener.ksAd.drawAd.getDrawView(loadListener.activity));
    }

    @Override
    public void onVideoPlayStart() {
        // Each playback event fetches the draw view again with the load listener's activity and
        // hands it to the callback. Playback errors below are only logged and reach no callback.
        loadListener.listener.onHidden(loadListener.ksAd.drawAd.getDrawView(loadListener.activity));
    }

    @Override
    public void onVideoPlayPause() {
        loadListener.listener.onReady(loadListener.ksAd.drawAd.getDrawView(loadListener.activity));
    }

    @Override
    public void onVideoPlayResume() {
        loadListener.listener.onAttached(loadListener.ksAd.drawAd.getDrawView(loadListener.activity));
    }

    @Override
    public void onVideoPlayEnd() {
        loadListener.listener.onDetached(loadListener.ksAd.drawAd.getDrawView(loadListener.activity));
    }

    @Override
    public void onVideoPlayError() {
        Logger2.logVerbose("VideoFlow", "ks视频播放错误");
    }
}
