/*
 * Handles reward video events. Click, close, show, start, reward and completion go to
 * RewardCallback when it is set, and clicks, shows and rewards are reported. Two reward reporting
 * paths are chosen by the loader's serverReward flag: a task started on show, or a signed report
 * sent from onReward. Both need a non-empty channel. When a rewardCallback is set, it gets a hash
 * of the page name on each reward.
 */
package ads2;

import cn.jy.ad.sdk.jyapi.JyRewardVideo;

import java.util.Map;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

public class RewardInteractionCallback implements JyRewardVideo.AdInteractionListener {

    public final RewardLoadCallback loadCallback;

    public RewardInteractionCallback(RewardLoadCallback loadCallback) {
        this.loadCallback = loadCallback;

    }

    @Override
    public void onAdClicked() {
        AdReporter.reportExposure(loadCallback.context, loadCallback.appId, "jy", loadCallback.codeId, AdLoader.getMinPrice(loadCallback.loader), AdLoader.getDiscountRate(loadCallback.loader), AdLoader.getChannel(loadCallback.loader), loadCallback.pageName);
        if (loadCallback.rewardCallback != null) {
            loadCallback.rewardCallback.onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (loadCallback.rewardCallback != null) {
            loadCallback.rewardCallback.onClose();
        }
    }

    @Override
    public void onAdShow() {
        // request_id falls back to "unknown" when the map is null or reading it throws.
        String adChannelId;
        try {
            Map<String, Object> extraInfo = AdLoader.getRewardVideoAd(loadCallback.loader).getExtraInfo();
            if (extraInfo != null) {
                adChannelId = (String) extraInfo.get("request_id");
            } else {
                adChannelId = "unknown";
            }
        } catch (Exception e) {
            adChannelId = "unknown";
        }

        AdReporter.reportClick(loadCallback.context, loadCallback.appId, "jy", loadCallback.codeId, AdLoader.getMinPrice(loadCallback.loader), AdLoader.getDiscountRate(loadCallback.loader), AdLoader.getChannel(loadCallback.loader), loadCallback.pageName, adChannelId, "", "");
        // onShow and onVideoStart fire together, right after the show report.
        if (loadCallback.rewardCallback != null) {
            loadCallback.rewardCallback.onShow();
            loadCallback.rewardCallback.onVideoStart();
        }
        // 服务端奖励时在展示后延迟上报
        if (AdLoader.isServerReward(loadCallback.loader) && AdLoader.getChannel(loadCallback.loader) != null && !AdLoader.getChannel(loadCallback.loader).equals("")) {
            // Runs on AdConfig2.executor, off the calling thread.
            AdConfig2.executor.execute(new RewardInteractionReportTask(this));
        }
    }


    @Override
    // 激励验证回调
    public void onReward(String s) {
        // Client-side path, taken only when serverReward is false and the channel is non-empty.
        if (!AdLoader.isServerReward(loadCallback.loader) && AdLoader.getChannel(loadCallback.loader) != null && !AdLoader.getChannel(loadCallback.loader).equals("")) {
            // The same whole-second value goes into both the signed string and the report, so the
            // two match.
            long timeInSeconds = System.currentTimeMillis() / 1000;
            // Concatenates appId, pageName, the seconds, the channel and AdConfig2.takeEvenChars()
            // in that order before hashing; reordering them changes the sign.
            String sign = SignUtil.hash(loadCallback.appId + loadCallback.pageName + timeInSeconds + AdLoader.getChannel(loadCallback.loader) + AdConfig2.takeEvenChars());
            AdReporter adReporter = new AdReporter();
            adReporter.reportReward(loadCallback.context, timeInSeconds, loadCallback.appId, AdLoader.getChannel(loadCallback.loader), AdLoader.getChannelId(loadCallback.loader), loadCallback.pageName, sign);
        }
        if (loadCallback.rewardCallback != null) {
            // Runs whether or not a report was sent above.
            loadCallback.rewardCallback.onReward(SignUtil.hash(loadCallback.pageName + AdConfig2.takeEvenChars()));
        }
    }

    //视频播放完成
    @Override
    public void onVideoComplete() {
        if (loadCallback.rewardCallback != null) {
            loadCallback.rewardCallback.onVideoComplete();
        }
    }
}
