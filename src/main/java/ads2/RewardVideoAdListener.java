/*
 * Forwards reward-video events from the SDK to the loader's RewardCallback and reports shows,
 * clicks and rewards through AdReporter. Slot, price, tracking and reward settings are read from
 * the AdLoader2 that created it at the time of each event.
 */
package ads2;

import android.app.Activity;
import android.os.Bundle;

import ads.core.AdConfig2;
import ads.core.AdReporter;
import ads.core.SignUtil;

import com.qumeng.advlib.core.AdRequestParam;

public class RewardVideoAdListener implements AdRequestParam.ADRewardVideoListener {
    public final AdLoader2 adLoader;
    public final Activity activity;

    public RewardVideoAdListener(AdLoader2 adLoader, Activity activity) {
        this.adLoader = adLoader;
        this.activity = activity;
    }

    @Override
    public void onAdShow(Bundle bundle) {
        AdReporter.reportClick(activity, adLoader.appId, "qm", adLoader.adSlotId, adLoader.price, adLoader.biddingDiscount, adLoader.trackingId, adLoader.extraInfo, adLoader.getRequestId(adLoader.adObject), adLoader.imageUrl, adLoader.ideaId);
        if (adLoader.rewardListener != null) {
            adLoader.rewardListener.onShow();
            adLoader.rewardListener.onVideoStart();
        }
        if (adLoader.clientReward) {
            if (adLoader.trackingId != null && !adLoader.trackingId.equals("")) {
                AdConfig2.executor.execute(new DelayedRewardReporter(RewardVideoAdListener.this));
            }
        }

    }

    @Override
    public void onSkippedVideo(Bundle bundle) {

    }

    @Override
    public void onAdClose(Bundle bundle) {
        if (adLoader.rewardListener != null) {
            adLoader.rewardListener.onClose();
        }
    }

    @Override
    public void onAdClick(Bundle bundle) {
        AdReporter.reportExposure(activity, adLoader.appId, "qm", adLoader.adSlotId, adLoader.price, adLoader.biddingDiscount, adLoader.trackingId, adLoader.extraInfo);
        if (adLoader.rewardListener != null) {
            adLoader.rewardListener.onClick();
        }
    }

    /**
     * Server-side mode (clientReward false) sends the signed reward report here when trackingId is
     * non-empty. In both modes the listener receives a signature of extraInfo plus
     * AdConfig2.takeEvenChars().
     */
    @Override
    public void onReward(final Bundle bundle) {
        if (!adLoader.clientReward) {
            if (adLoader.trackingId != null && !adLoader.trackingId.equals("")) {
                // The timestamp is in seconds and is both signed and sent, so the two must come
                // from this single value.
                long timestamp = System.currentTimeMillis() / 1000;
                String sign = SignUtil.sign(adLoader.appId + adLoader.extraInfo + timestamp + adLoader.trackingId + AdConfig2.takeEvenChars());
                new AdReporter().reportReward(activity, timestamp, adLoader.appId, adLoader.trackingId, adLoader.userKey, adLoader.extraInfo, sign);
            }
        }
        if (adLoader.rewardListener != null) {
            adLoader.rewardListener.onReward(SignUtil.sign(adLoader.extraInfo + AdConfig2.takeEvenChars()));
        }
    }

    @Override
    public void onVideoComplete(Bundle bundle) {
        if (adLoader.rewardListener != null) {
            adLoader.rewardListener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(Bundle bundle) {
    }
}
