/*
 * Handles the result and playback events of one reward video load started by
 * RewardNativeCardView.loadRewardVideo. Load success and failure use the owner's finished flag as
 * a first-wins guard shared with the owner's timeout. On success it checks the bid against the
 * floor when bidding, discounts the eCPM and calls onLoaded. Playback events go to RewardCallback
 * and AdReporter, and the owner's reportEnabled flag chooses which of two routes reports the
 * reward.
 */
package ads2;

import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import ads.core.AdConfig2;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.core.SignUtil;
import ads.callback.RewardCallback;

public class RewardVideoListener implements ATRewardVideoListener {

    public final RewardNativeCardView outer;
    public final AdLoadListener loadListener;
    public final RewardCallback rewardCallback;
    public final String placementId;
    public final String unitId;
    public final Context context;
    public final String channelId;

    public RewardVideoListener(RewardNativeCardView outer, String placementId, String unitId, AdLoadListener loadListener, Context context,String channelId, RewardCallback rewardCallback) {
        this.outer = outer;
        this.loadListener = loadListener;
        this.rewardCallback = rewardCallback;
        this.placementId = placementId;
        this.unitId = unitId;
        this.context = context;
        this.channelId = channelId;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (outer.isFinished()) {
            return;
        }
        outer.setFinished(true);
        if(outer.isBidding()){
            // Missing status or top ad info keeps the configured floor. For example, a floor of
            // 400 with a top eCPM of 350 fails the load, while 450 sets the eCPM to 450.
            if(outer.getRewardVideoAd().checkAdStatus()!=null&&outer.getRewardVideoAd().checkAdStatus().getATTopAdInfo()!=null){
                ATAdStatusInfo ADStatusInfo = outer.getRewardVideoAd().checkAdStatus();
                double timeWheelAdPrice = ADStatusInfo.getATTopAdInfo().getEcpm(ATAdConst.CURRENCY.RMB_CENT);
                int eCPM = (int)timeWheelAdPrice;
                if(eCPM< outer.getEcpm()){
                    AdReporter.addErrorRecord("tk", placementId, unitId, "bidding-eCpm<后台设定");
                    Logger2.logVerbose(outer.getAdType(), "tk" + "-" + placementId + "-" + "bidding-eCpm<后台设定");
                    if (loadListener != null) {
                        loadListener.onError("tk",placementId);
                    }
                    return;
                }else {
                    outer.setEcpm(eCPM);
                }
            }
        }

        // For example, 450 with a discount rate of 1000 becomes 405, the value sent to onLoaded
        // and used by later event reports.
        outer.setEcpm((int)(outer.getEcpm()*((10000-outer.getDiscountRate())/10000d)));
        AdReporter.addLoadRecord("tk",outer.getEcpm(),outer.getDiscountRate(),placementId,unitId,"","");
        if (loadListener != null) {
            loadListener.onLoaded("tk",placementId,  outer.getEcpm());
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        if (outer.isFinished()) {
            return;
        }
        outer.setFinished(true);
        AdReporter.addErrorRecord("tk", placementId, unitId, adError.getCode());
        Logger2.logVerbose(outer.getAdType(), "tk" + "-" + placementId + "-" + adError.getCode() + "-" + adError.getDesc());
        if (loadListener != null) {
            loadListener.onError("tk",placementId);
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        AdReporter.reportClick(context, channelId, "tk", placementId, outer.getEcpm(), outer.getDiscountRate(), outer.getUserId(),unitId, "", "", "");
        if (rewardCallback != null) {
            // onShow is called before onVideoStart, both at play start.
            rewardCallback.onShow();
            rewardCallback.onVideoStart();
        }

        // With reporting enabled and a non-empty user id, the report runs as a
        // RewardVideoReportTask on AdConfig2.executor, which receives this listener to read its
        // values.
        if (outer.isReportEnabled() && outer.getUserId() != null && !outer.getUserId().equals("")) {
            AdConfig2.executor.execute(new RewardVideoReportTask(this));
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        if (rewardCallback != null) {
            rewardCallback.onVideoComplete();
        }
    }

    /**
     * Play failures are ignored, so the caller gets no callback for them.
     */
    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        if (rewardCallback != null) {
            rewardCallback.onClose();
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        AdReporter.reportExposure(context, channelId, "tk", placementId, outer.getEcpm(), outer.getDiscountRate(), outer.getUserId(),unitId);
        if (rewardCallback != null) {
            rewardCallback.onClick();
        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        // The negated flag makes this the other route to the play-start task: it reports only when
        // reportEnabled is false and the user id is non-empty.
        if (!outer.isReportEnabled() && outer.getUserId() != null && !outer.getUserId().equals("")) {
            // The timestamp is in seconds; the same ts is both signed and sent with the report.
            long ts = System.currentTimeMillis() / 1000L;
            // The signed text is channelId, unitId, ts, userId and AdConfig2.takeEvenChars()
            // joined in that order with no separators, so changing the order changes the
            // signature.
            String s = SignUtil.sign(channelId + unitId + ts + outer.getUserId() + AdConfig2.takeEvenChars());
            AdReporter adReporter = new AdReporter();
            adReporter.reportReward(context, ts, channelId, outer.getUserId(), outer.getCustomData(), unitId, s);
        }
        if (rewardCallback != null) {
            // The caller gets onReward whenever a callback is set, whichever reporting route ran,
            // with a signature over unitId followed by takeEvenChars().
            rewardCallback.onReward(SignUtil.sign(unitId + AdConfig2.takeEvenChars()));
        }
    }
}
