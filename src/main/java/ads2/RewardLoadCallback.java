/*
 * Turns the reward video load result into one onLoaded or onError call on the AdLoadListener,
 * guarded by the loader's loadDone flag. On success it stores the ad, applies the bidding floor
 * and attaches RewardInteractionCallback. It then discounts the price and records the load. It
 * keeps context, appId, pageName and rewardCallback for the interaction and reward reports.
 */
package ads2;

import android.content.Context;

import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyRewardVideo;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.callback.RewardCallback;

public class RewardLoadCallback implements JyAdNative.RewardVideoAdLoadListener {
    public final AdLoader loader;
    public final String codeId;
    public final String pageName;
    public final AdLoadListener listener;
    public final Context context;
    public final String appId;
    public final RewardCallback rewardCallback;

    public RewardLoadCallback(AdLoader loader, String codeId, String pageName, AdLoadListener listener, Context context, String appId, RewardCallback rewardCallback) {
        this.loader = loader;
        this.codeId = codeId;
        this.pageName = pageName;
        this.listener = listener;
        this.context = context;
        this.appId = appId;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onError(int i, String s) {
        //回调已执行
        if (AdLoader.isLoadDone(loader)) {
            return;
        }
        // The error path sets lossReason to 2 for reportBidFail, then claims loadDone.
        AdLoader.setLossReason(loader, 2);
        Logger2.logVerbose(AdLoader.getAdTypeName(loader), "jy-" + codeId + "-" + i + "-" + s);
        AdLoader.setLoadDone(loader, true);
        AdReporter.addErrorRecord("jy", codeId, pageName, i);
        if (listener != null) {
            listener.onError("jy", codeId);
        }
    }

    @Override
    public void onRewardVideoAdLoad(JyRewardVideo jyRewardVideoAd) {
        //回调已执行
        if (AdLoader.isLoadDone(loader)) {
            return;
        }
        // Claimed first, so a null ad or a rejected bid also ends the load and silences the
        // timeout.
        AdLoader.setLoadDone(loader, true);
        if (jyRewardVideoAd == null) {
            Logger2.logVerbose(AdLoader.getAdTypeName(loader), "jy-" + codeId + "---" + "ad=null");
            AdReporter.addErrorRecord("jy", codeId, pageName, "ad=null");
            // listener is called without a null check on this path, so it must be non-null here.
            listener.onError("jy", codeId);
            return;
        }
        AdLoader.setRewardVideoAd(loader, jyRewardVideoAd);
        if (AdLoader.isBidding(loader)) {
            // For example, floor 1500 with eCPM 1200 fails the load, while eCPM 1800 raises the
            // floor to 1800.
            int eCpm = AdLoader.getRewardVideoAd(loader).getEcpm();
            if (eCpm < AdLoader.getMinPrice(loader)) {
                AdReporter.addErrorRecord("jy", codeId, pageName, "bidding-eCpm<后台设定");
                Logger2.logVerbose(AdLoader.getAdTypeName(loader), "jy-" + codeId + "-bidding-eCpm<后台设定");
                if (listener != null) {
                    listener.onError("jy", codeId);
                }
                return;
            }
            AdLoader.setMinPriceValue(loader, eCpm);
        }
        // The interaction listener is attached only to ads that pass the floor.
        AdLoader.getRewardVideoAd(loader).setAdInteractionListener(new RewardInteractionCallback(this));
        // 1800 with discountRate 1000 becomes (int)(1800 × 0.9) = 1620.
        AdLoader.setMinPriceValue(loader, (int) (AdLoader.getMinPrice(loader) * ((10000 - AdLoader.getDiscountRate(loader)) / 10000.0)));
        AdReporter.addLoadRecord("jy", AdLoader.getMinPrice(loader), AdLoader.getDiscountRate(loader), codeId, pageName, "", "");
        if (listener != null) {
            // The price passed is the discounted minPrice.
            listener.onLoaded("jy", codeId, AdLoader.getMinPrice(loader));
        }
    }
}
