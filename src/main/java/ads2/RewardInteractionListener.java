/*
 * Turns reward video events into reports and RewardCallback calls for the load held by
 * RewardLoadListener. Show and bar click are reported through AdReporter and forwarded. Reward
 * reporting depends on FwAd's server-verify flag. When it is set, the report is sent from a worker
 * task on show. When it is not set, it is sent directly on a positive reward verification. In both
 * cases it is sent only if a user id is set.
 */
package ads2;

import android.os.Bundle;

import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.model.AdError;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

class RewardInteractionListener implements PtgRewardVideoAd.RewardAdInteractionListener{

    RewardLoadListener rewardLoad;
    public RewardInteractionListener(RewardLoadListener rewardLoad){
        this.rewardLoad=rewardLoad;
    }

    @Override
    public void onAdShow() {

        // A show is reported through reportClick with the discounted price and the creative fields
        // copied during load.
        AdReporter.reportClick(rewardLoad.context, rewardLoad.appId, "fw", rewardLoad.posId, rewardLoad.fwAd.getBidPrice(), rewardLoad.fwAd.getDiscountRate(), rewardLoad.fwAd.getUserId(), rewardLoad.adKey,"",rewardLoad.fwAd.getImageUrl2(),rewardLoad.fwAd.getAdId());
        if (rewardLoad.callback != null) {
            rewardLoad.callback.onShow();
            // Video start is signalled to the callback together with show. The SDK's own
            // onVideoStart below is ignored.
            rewardLoad.callback.onVideoStart();
        }

        // In server-verify mode the reward report goes out from AdConfig2.workerPool once the ad
        // is shown. It is skipped when the user id is null or empty.
        if (rewardLoad.fwAd.isServerVerify()) {
            if (rewardLoad.fwAd.getUserId() != null && !rewardLoad.fwAd.getUserId().equals("")) {
                AdConfig2.workerPool.execute(new RewardReportTask(this));
            }
        }
    }

    @Override
    public void onAdVideoBarClick() {
        // A bar click is reported through reportExposure and forwarded as onClick.
        AdReporter.reportExposure(rewardLoad.context, rewardLoad.appId, "fw", rewardLoad.posId, rewardLoad.fwAd.getBidPrice(), rewardLoad.fwAd.getDiscountRate(), rewardLoad.fwAd.getUserId(), rewardLoad.adKey);
        if (rewardLoad.callback != null) {
            rewardLoad.callback.onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (rewardLoad.callback != null) {
            rewardLoad.callback.onClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (rewardLoad.callback != null) {
            rewardLoad.callback.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(int i, String s) {

    }

    @Override
    public void onRenderError(AdError adError) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoProgressUpdate(long current, long duration) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardVerify(boolean b, Bundle bundle) {
        // A negative verification produces neither a report nor a reward callback.
        if (!b) {
            return;
        }
        // Without server verify, the report is sent here on the calling thread, again only with a
        // non-empty user id.
        if (!rewardLoad.fwAd.isServerVerify()) {
            if (rewardLoad.fwAd.getUserId() != null && !rewardLoad.fwAd.getUserId().equals("")) {
                long currTime = System.currentTimeMillis() / 1000;
                // The signature is the md5 of appId, adKey, the current time in seconds, the user
                // id and AdConfig2.takeEvenChars(), concatenated in that order. The same time
                // value is sent with the report.
                String sign = SignUtil.md5(rewardLoad.appId + rewardLoad.adKey + currTime + rewardLoad.fwAd.getUserId() + AdConfig2.takeEvenChars());
                AdReporter report = new AdReporter();
                report.reportReward(rewardLoad.context, currTime, rewardLoad.appId, rewardLoad.fwAd.getUserId(), rewardLoad.fwAd.getUserExtra(), rewardLoad.adKey, sign);
            }
        }
        if (rewardLoad.callback != null) {
            // The callback receives the md5 of adKey followed by AdConfig2.takeEvenChars(). The
            // reward callback runs in both verify modes.
            rewardLoad.callback.onReward(SignUtil.md5(rewardLoad.adKey + AdConfig2.takeEvenChars()));
        }
    }
}
