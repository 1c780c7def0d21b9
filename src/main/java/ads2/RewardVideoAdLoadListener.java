/*
 * Handles the SDK's answer to KsAd.loadRewardVideoAd and settles the load once through the shared
 * loadDone flag. A successful result keeps the first reward ad on ksAd.rewardVideoAd and sets
 * adPrice. It then applies the bidding floor and discount to ksAd.ecpm, records the load, binds a
 * RewardVideoInteractionListener for show and reward events, and calls onLoaded. Unlike the other
 * load listeners, it null-checks loadListener on every path.
 */
package ads2;

import android.content.Context;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

import ads.callback.RewardCallback;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

public class RewardVideoAdLoadListener implements KsLoadManager.RewardVideoAdListener{
    public final KsAd ksAd;
    public final String slotId;
    public final String requestId;
    public final AdLoadListener loadListener;
    public final Context context;
    public final String adPosition;
    public final RewardCallback rewardCallback;

    public RewardVideoAdLoadListener(KsAd ksAd, String slotId, String requestId, AdLoadListener loadListener, Context context, String adPosition, RewardCallback rewardCallback) {
        this.ksAd = ksAd;
        this.slotId = slotId;
        this.requestId = requestId;
        this.loadListener = loadListener;
        this.context = context;
        this.adPosition = adPosition;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The timeout or an earlier callback may already have settled this load, so this error is
        // dropped.
        if (ksAd.loadDone) {
            return;
        }
        ksAd.loadDone = true;
        // A later reportBidLoss will send 0 as this ad's price after an error.
        ksAd.adPrice = 0;
        AdReporter.addErrorRecord("ks", slotId, requestId, errorCode);
        Logger2.logVerbose("reward","ks-" + slotId + "-" + errorCode + "---" + errorMsg);
        if (loadListener != null) {
            loadListener.onError("ks", slotId);
        }
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> list) {

    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        if (ksAd.loadDone) {
            return;
        }
        ksAd.loadDone = true;
        // A null or empty list ends the load with no call to loadListener. The pending timeout
        // then returns early because loadDone is already set.
        if (list != null && list.size() > 0) {
            ksAd.rewardVideoAd = list.get(0);
            // 2 is the value reportBidLoss will later pass to reportAdExposureFailed for this ad.
            ksAd.adPrice = 2;
            // With bidding on, the reward ad must bid at least the floor in ksAd.ecpm. On success
            // its own eCPM replaces the floor.
            if (ksAd.biddingEnabled) {
                if (ksAd.rewardVideoAd.getECPM() < ksAd.ecpm) {
                    AdReporter.addErrorRecord("ks", slotId, requestId, "bidding-eCpm<后台设定");
                    Logger2.logVerbose("reward","ks-" + slotId + "-bidding-eCpm<后台设定");
                    if (loadListener != null) {
                        loadListener.onError("ks", slotId);
                    }
                    return;
                } else {
                    ksAd.ecpm = ksAd.rewardVideoAd.getECPM();
                }
            }
            // Example: ecpm 12000 with priceDiscount 1000 gives 12000 * 0.9 = 10800.
            ksAd.ecpm = (int) (ksAd.ecpm * ((10000 - ksAd.priceDiscount)/10000.0));
            AdReporter.addLoadRecord("ks", ksAd.ecpm, ksAd.priceDiscount, slotId, requestId, "", "");
            // Bound after the discount, and the listener reads ksAd.ecpm at event time, so its
            // reports carry the discounted price.
            ksAd.rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this));
            if (loadListener != null) {
                loadListener.onLoaded("ks", slotId, ksAd.ecpm);
            }
        }
    }
}
