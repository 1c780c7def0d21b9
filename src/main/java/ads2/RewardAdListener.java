/*
 * Forwards a reward video's show, click, close, completion and reward events to a RewardCallback,
 * and reports show and click through AdReporter with the owning CsjNativeAd's current platform,
 * price and extraA fields. When extraA is set, owner.reportEnabled picks where reward reporting
 * happens: as a RewardAdReportTask on the worker pool at show, or as a signed
 * AdReporter.reportReward when a valid reward arrives.
 */
package ads2;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ads.callback.RewardCallback;
import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

final class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

    final CsjNativeAd owner;
    final Context context;
    final String appId;
    final String posId;
    final RewardCallback rewardCallback;

    RewardAdListener(CsjNativeAd owner, Context context, String appId, String posId, RewardCallback rewardCallback) {
        this.owner = owner;
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onAdVideoBarClick() {
        AdReporter.reportExposure(context, appId, owner.platformName, owner.codeId, owner.minEcpm, owner.discountRate,
                owner.extraA, posId);
        if (rewardCallback != null) {
            rewardCallback.onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (rewardCallback != null) {
            rewardCallback.onClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (rewardCallback != null) {
            rewardCallback.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdShow() {
        AdReporter.reportClick(context, appId, owner.platformName, owner.codeId, owner.minEcpm, owner.discountRate,
                owner.extraA, posId, "", "", "");
        if (rewardCallback != null) {
            rewardCallback.onShow();
            // onShow is always followed directly by onVideoStart.
            rewardCallback.onVideoStart();
        }
        if (owner.reportEnabled && owner.extraA != null && !owner.extraA.equals("")) {
            AdConfig2.workerPool.execute(new RewardAdReportTask(this));
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // An invalid reward produces neither a report nor a callback.
        if (isRewardValid) {
            if (!owner.reportEnabled && owner.extraA != null && !owner.extraA.equals("")) {
                long timestamp = System.currentTimeMillis() / 1000;
                // The timestamp is in seconds. The MD5 input joins appId, posId, that timestamp,
                // extraA and AdConfig2.takeEvenChars() with no separators, and the same timestamp
                // goes into the report.
                String hash = SignUtil.md5(appId + posId + timestamp + owner.extraA + AdConfig2.takeEvenChars());
                AdReporter reporter = new AdReporter();
                reporter.reportReward(context, timestamp, appId, owner.extraA, owner.extraB, posId, hash);
            }
            if (rewardCallback != null) {
                // The token is built from posId and takeEvenChars() only, with no timestamp.
                String token = SignUtil.md5(posId + AdConfig2.takeEvenChars());
                rewardCallback.onReward(token);
            }
        }
    }
}
