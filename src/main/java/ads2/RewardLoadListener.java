/*
 * Settles a reward video load started by FwAd.loadRewardVideo. An SDK error, a null ad or an eCPM
 * below the bidding floor ends the load with onError. An accepted ad is stored, given a
 * RewardInteractionListener and discounted, and its creative fields are copied onto FwAd. It is
 * then recorded and passed to onLoaded with the final price. FwAd's responded flag, shared with
 * its timeout handler, lets only the first answer through.
 */
package ads2;

import android.content.Context;

import ads.callback.RewardCallback;

import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.PtgImageInfo;
import com.ptg.adsdk.lib.provider.PtgAdNative;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

import java.util.List;

class RewardLoadListener  implements PtgAdNative.RewardVideoAdListener{
    /**
     * The fields hold the load call's arguments. RewardInteractionListener and RewardReportTask
     * read them directly.
     */
    FwAd fwAd;
    String posId;
    String adKey;
    AdLoadListener loadListener;
    Context context;
    String appId;
    RewardCallback callback;
    public RewardLoadListener(FwAd fwAd,String posId, String adKey, AdLoadListener loadListener, Context context, String appId, RewardCallback callback){
        this.fwAd=fwAd;
        this.posId=posId;
        this.adKey=adKey;
        this.loadListener=loadListener;
        this.context=context;
        this.appId=appId;
        this.callback=callback;
    }
    @Override
    public void onError(AdError adError) {
        // Returns when the timeout or an earlier answer has already settled this load.
        if (fwAd.isResponded()) {
            return;
        }
        fwAd.setResponded(true);
        // Loss code 1005 marks an SDK error and is kept for notifyBidLoss.
        fwAd.setLossCode("1005");
        AdReporter.addErrorRecord("fw", posId, adKey, adError.getErrorCode());
        if (loadListener != null) {
            loadListener.onError("fw", posId);
        }
        Logger2.logVerbose(fwAd.getAdType(), "fw-" + posId + "-" + adError.getErrorCode() + "-" + adError.getMessage());
    }

    @Override
    public void onRewardVideoAdLoad(PtgRewardVideoAd ptgRewardVideoAd) {
        if (fwAd.isResponded()) {
            return;
        }
        // Set before the null check, so whichever outcome follows is the only answer and a later
        // timeout does nothing.
        fwAd.setResponded(true);
        if (ptgRewardVideoAd == null) {
            AdReporter.addErrorRecord("fw", posId, adKey, "ad=null");
            Logger2.logVerbose(fwAd.getAdType(), "fw-" + posId + "-ad=null");
            if (loadListener != null) {
                loadListener.onError("fw", posId);
            }
            return;
        }
        // Stored before the floor check, so showRewardVideo and notifyBidWin can reach the ad even
        // if it fails the floor.
        fwAd.setRewardAd(ptgRewardVideoAd);
        if (fwAd.isBidding()) {
            // bidPrice is the floor here. For example, floor 800 and eCPM 750 give an error, while
            // eCPM 900 gives price 900 and loss code 1001.
            if (ptgRewardVideoAd.getEcpm() < fwAd.getBidPrice()) {
                AdReporter.addErrorRecord("fw", posId, adKey, "bidding-eCpm<后台设定");
                Logger2.logVerbose(fwAd.getAdType(), "fw-" + posId + "-bidding-eCpm<后台设定");
                if (loadListener != null) {
                    loadListener.onError("fw", posId);
                }
                return;
            }
            fwAd.setLossCode("1001");
            try {
                fwAd.setBidPrice((int) ptgRewardVideoAd.getEcpm());
            } catch (Exception e) {
                fwAd.setBidPrice(0);
            }
        }

        // Only ads that pass the floor get the interaction listener that reports shows and
        // rewards.
        ptgRewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
        // Discount in parts per 10000, truncated. For example, 900 at rate 2000 gives 720.
        fwAd.setBidPrice((int) (fwAd.getBidPrice() * ((10000 - fwAd.getDiscountRate()) / 10000.0)));

        if (fwAd.getRewardAd().getAdvertData() != null) {
            List<PtgImageInfo> imageList = fwAd.getRewardAd().getAdvertData().getImageList();
            // Creative fields are copied only when at least one image is present.
            if (imageList != null && imageList.size() > 0) {
                fwAd.setImageUrl(imageList.get(0).getImageUrl());
                fwAd.setTitle(fwAd.getRewardAd().getAdvertData().getTitle());
                fwAd.setDescription(fwAd.getRewardAd().getAdvertData().getDesc());
                fwAd.setAdId(fwAd.getRewardAd().getAdvertData().getAid() + "");
            }
        }

        // The load record and onLoaded both carry the discounted price.
        AdReporter.addLoadRecord("fw", fwAd.getBidPrice(), fwAd.getDiscountRate(), posId, adKey, fwAd.getImageUrl2(), fwAd.getAdId());
        if (loadListener != null) {
            loadListener.onLoaded("fw", posId, fwAd.getBidPrice());
        }
    }

}
