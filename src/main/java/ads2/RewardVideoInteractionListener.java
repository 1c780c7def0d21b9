/*
 * Turns reward-video SDK events into reports and RewardCallback calls, reading identifiers through
 * the RewardVideoAdLoadListener and the shared KsAd. Video start reports the show and, when
 * rewardReported is set, queues RewardVerifyRunnable to send the reward report. Otherwise
 * onRewardVerify sends that report itself. Either way the callback gets onReward with a
 * request-derived id. Skip, step and extra-reward events are ignored.
 */
package ads2;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.core.SignUtil;

public class RewardVideoInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener{
    public final RewardVideoAdLoadListener loadListener;

    public RewardVideoInteractionListener(RewardVideoAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked() {
        AdReporter.reportExposure(loadListener.context, loadListener.adPosition, "ks", loadListener.slotId, loadListener.ksAd.ecpm, loadListener.ksAd.priceDiscount, loadListener.ksAd.extraData, loadListener.requestId);
        if (loadListener.rewardCallback != null) {
            loadListener.rewardCallback.onClick();
        }
    }

    @Override
    public void onPageDismiss() {
        if (loadListener.rewardCallback != null) {
            loadListener.rewardCallback.onClose();
        }
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        // Playback errors are only logged; the callback is not told.
        Logger2.logVerbose("reward","ks" + what + "---" + extra);
    }

    @Override
    public void onVideoPlayEnd() {
        if (loadListener.rewardCallback != null) {
            loadListener.rewardCallback.onVideoComplete();
        }
    }

    @Override
    public void onVideoSkipToEnd(long l) {

    }

    @Override
    public void onVideoPlayStart() {
        // The report is sent even when rewardCallback is null. onShow and onVideoStart then fire
        // together, in that order.
        AdReporter.reportClick(loadListener.context, loadListener.adPosition, "ks", loadListener.slotId, loadListener.ksAd.ecpm, loadListener.ksAd.priceDiscount, loadListener.ksAd.extraData, loadListener.requestId, "", "", "");
        if (loadListener.rewardCallback != null) {
            loadListener.rewardCallback.onShow();
            loadListener.rewardCallback.onVideoStart();
        }
        if (loadListener.ksAd.rewardReported) {
            // With an empty or null extraData no reward report is queued, though onRewardVerify
            // still calls onReward.
            if (loadListener.ksAd.extraData != null && !loadListener.ksAd.extraData.equals("")) {
                AdConfig2.workerPool.execute(new RewardVerifyRunnable(this));
            }
        }
    }

    @Override
    public void onExtraRewardVerify(int i) {

    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {

    }

    @Override
    public void onRewardStepVerify(int i, int i1) {

    }

    @Override
    public void onRewardVerify() {
        // reported here only when it is not already reported on video start
        if (!loadListener.ksAd.rewardReported) {
            if (loadListener.ksAd.extraData != null && !loadListener.ksAd.extraData.equals("")) {
                // The timestamp is in seconds, and the same value feeds the token and the report.
                long time = System.currentTimeMillis()/1000;
                String token = SignUtil.md5(loadListener.adPosition + loadListener.requestId + time + loadListener.ksAd.extraData + AdConfig2.takeEvenChars());
                AdReporter report = new AdReporter();
                report.reportReward(loadListener.context, time, loadListener.adPosition, loadListener.ksAd.extraData, loadListener.ksAd.extraTag, loadListener.requestId, token);
            }
        }
        if (loadListener.rewardCallback != null) {
            // The id is derived only from the request id and AdConfig2.takeEvenChars(). It is the
            // same for every reward in one request and is sent whether or not a report was made.
            String id = SignUtil.md5(loadListener.requestId + AdConfig2.takeEvenChars());
            loadListener.rewardCallback.onReward(id);
        }
    }
}
