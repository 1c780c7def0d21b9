/*
 * Receives the SDK's reward video events for one loadRewardVideo call and turns them into the same
 * reports and listener calls the other ad kinds make in AdLoader3, touching the loader's state
 * only through its static accessors. onAdLoad and onNoAd share the loader's finished flag with the
 * timeout handler, so whichever runs first decides success or failure. The reward report to the
 * server comes either from onExposure, through RewardCallbackReportTask, or from onRewarded, never
 * both, because the two tests check opposite values of reportOnExposure.
 */
package ads2;

import android.content.Context;
import android.os.Bundle;

import cj.mobile.wm.appsdkdex.ads.WMAdRewardVideo;
import cj.mobile.wm.common.Ilistener.XAdRewardVideoListener;
import ads.callback.RewardCallback;
import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.core.SignUtil;

/**
 * Handles Reward Video lifecycle events.
 */
public class RewardVideoCallback implements XAdRewardVideoListener {

    public final AdLoader3 loader;
    public final String slotId;
    public final String userId;
    public final AdLoadListener loadListener;
    public final RewardCallback rewardCallback; // user's callback
    public final String appId;
    public final Context context;

    public RewardVideoCallback(AdLoader3 loader, String slotId, String userId, AdLoadListener loadListener,
                               RewardCallback rewardCallback, String appId, Context context) {
        this.loader = loader;
        this.slotId = slotId;
        this.userId = userId;
        this.loadListener = loadListener;
        this.rewardCallback = rewardCallback;
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void onAdClose() {
        if (rewardCallback != null) {
            rewardCallback.onClose();
        }
    }

    @Override
    public void onAdLoad() {
        // Setting finished before anything else drops a late success after a timeout or no-ad, and
        // stops the timeout from later reporting an error for this load.
        if (AdLoader3.isFinished(loader)) {
            return;
        }
        AdLoader3.setFinished(loader, true);

        WMAdRewardVideo rewardAd = AdLoader3.getRewardVideoAd(loader);
        if (rewardAd == null) {
            AdReporter.addErrorRecord(AdLoader3.getSdkName(loader), slotId, userId, "AD=null");
            Logger2.logVerbose(AdLoader3.getAdType(loader), AdLoader3.getSdkName(loader) + "-" + slotId + "-AD=null");
            if (loadListener != null) loadListener.onError(AdLoader3.getSdkName(loader), slotId);
            return;
        }

        // When bidding, an eCPM below the floor is reported as an error; otherwise the eCPM
        // becomes the floor, for example floor 200 with eCPM 350 continues with 350.
        if (AdLoader3.isBidding(loader)) {
            if (rewardAd.getECPM() < AdLoader3.getBiddingFloor(loader)) {
                AdReporter.addErrorRecord(AdLoader3.getSdkName(loader), slotId, userId, "bidding-eCpm<后台设定");
                Logger2.logVerbose(AdLoader3.getAdType(loader),
                        AdLoader3.getSdkName(loader) + "-" + slotId + "-" +
                        rewardAd.getECPM() + "-bidding-eCpm<后台设定");
                loadListener.onError(AdLoader3.getSdkName(loader), slotId);
                return;
            } else {
                AdLoader3.setBiddingFloor(loader, rewardAd.getECPM());
            }
        }

        // Truncating discount written back into the loader: 350 with discountRate 2000 gives
        // (int)(350 * 0.8) = 280, the price sent to the listener.
        int adjustedFloor = (int) (AdLoader3.getBiddingFloor(loader) *
                ((10000 - AdLoader3.getDiscountRate(loader)) / 10000.0));
        AdLoader3.setBiddingFloor(loader, adjustedFloor);

        // A key missing from the ad info map leaves the loader's field at its earlier value.
        if (rewardAd.getAdInfo() != null) {
            Object cridObj = rewardAd.getAdInfo().get("crid");
            Object adTitleObj = rewardAd.getAdInfo().get("adTitle");
            Object adDescObj = rewardAd.getAdInfo().get("AdDescription");
            Object materialUrlsObj = rewardAd.getAdInfo().get("materialUrls");
            if (cridObj != null) AdLoader3.setCreativeId(loader, cridObj.toString());
            if (adTitleObj != null) AdLoader3.setAdTitle(loader, adTitleObj.toString());
            if (adDescObj != null) AdLoader3.setAdDescription(loader, adDescObj.toString());
            if (materialUrlsObj != null) AdLoader3.setMaterialUrls(loader, materialUrlsObj.toString());
        }

        AdReporter.addLoadRecord(AdLoader3.getSdkName(loader), AdLoader3.getBiddingFloor(loader),
                AdLoader3.getDiscountRate(loader), slotId, userId, AdLoader3.materialUrlsOf(loader),
                AdLoader3.getCreativeId(loader));
        if (loadListener != null) {
            loadListener.onLoaded(AdLoader3.getSdkName(loader), slotId, AdLoader3.getBiddingFloor(loader));
        }
    }

    @Override
    public void onClick() {
        AdReporter.reportExposure(context, appId, AdLoader3.getSdkName(loader), slotId,
                AdLoader3.getBiddingFloor(loader), AdLoader3.getDiscountRate(loader),
                AdLoader3.getUserId(loader), userId);
        if (rewardCallback != null) {
            rewardCallback.onClick();
        }
    }

    @Override
    public void onExposure() {
        // Starts as "unknown" and keeps that value when the ad is null or getRequestId throws,
        // since the try covers both.
        String sessionInfo = "unknown";
        try {
            sessionInfo = AdLoader3.getRewardVideoAd(loader).getRequestId();
        } catch (Exception e) {
            // ignore
        }
        AdReporter.reportClick(context, appId, AdLoader3.getSdkName(loader), slotId,
                AdLoader3.getBiddingFloor(loader), AdLoader3.getDiscountRate(loader),
                AdLoader3.getUserId(loader), userId, sessionInfo,
                AdLoader3.materialUrlsOf(loader), AdLoader3.getCreativeId(loader));

        if (rewardCallback != null) {
            rewardCallback.onShow();
            rewardCallback.onVideoStart();
        }

        // Reports at exposure only when reportOnExposure is set and the loader has a non-empty
        // userId.
        if (AdLoader3.isReportOnExposure(loader) && AdLoader3.getUserId(loader) != null && !AdLoader3.getUserId(loader).equals("")) {
            // Report the reward from a worker thread after a 1s delay
            AdConfig2.executor.execute(new RewardCallbackReportTask(this));
        }
    }

    @Override
    public void onNoAd(String s) {
        // The no-ad reason is logged before the finished check, so it is logged even when an
        // earlier outcome already ended the load.
        Logger2.logVerbose(AdLoader3.getAdType(loader), AdLoader3.getSdkName(loader) + "-" + slotId + "-" + s);
        if (AdLoader3.isFinished(loader)) {
            return;
        }
        AdLoader3.setFinished(loader, true);
        AdReporter.addErrorRecord(AdLoader3.getSdkName(loader), slotId, userId, s);
        if (loadListener != null) {
            loadListener.onError(AdLoader3.getSdkName(loader), slotId);
        }
    }

    @Override
    public void onRewarded(boolean b, Bundle bundle) {
        // Mirror of the exposure-time condition: the reward is reported here only when
        // reportOnExposure is false and a non-empty userId exists. The signature covers appId, the
        // space id, the timestamp in seconds, the loader's userId and AdConfig2.takeEvenChars().
        if (!AdLoader3.isReportOnExposure(loader) && AdLoader3.getUserId(loader) != null && !AdLoader3.getUserId(loader).equals("")) {
            long timestamp = System.currentTimeMillis() / 1000L;
            String sign = SignUtil.sign(appId + userId + timestamp + AdLoader3.getUserId(loader) + AdConfig2.takeEvenChars());
            (new AdReporter()).reportReward(context, timestamp, appId, AdLoader3.getUserId(loader),
                    AdLoader3.getExtraData(loader), userId, sign);
        }
        if (rewardCallback != null) {
            // The caller's onReward runs on every reward event, whatever reportOnExposure says,
            // and receives a signature of the space id plus AdConfig2.takeEvenChars().
            rewardCallback.onReward(SignUtil.sign(userId + AdConfig2.takeEvenChars()));
        }
    }

    @Override
    public void onVideoError(String s) {
        // no-op
    }

    @Override
    public void onVideoComplete() {
        if (rewardCallback != null) {
            rewardCallback.onVideoComplete();
        }
    }

    @Override
    public void onAdRequest() {
        // no-op
    }

}
