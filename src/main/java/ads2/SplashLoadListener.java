/*
 * Settles a splash load started by FwAd.loadSplash. An SDK error, the SDK's own timeout, a null ad
 * or an eCPM below the bidding floor ends the load with onError. An accepted ad is discounted, its
 * creative fields are copied onto FwAd, and it is recorded. It is given a
 * SplashInteractionListener and passed to onLoaded. FwAd's responded flag, shared with FwAd's own
 * 3000 ms timeout, lets only the first answer through.
 */
package ads2;

import android.content.Context;

import ads.callback.SplashCallback;

import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.PtgImageInfo;
import com.ptg.adsdk.lib.provider.PtgAdNative;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

import java.util.List;

class SplashLoadListener   implements PtgAdNative.SplashAdListener{
    /**
     * The fields hold the load call's arguments, and SplashInteractionListener reads them
     * directly.
     */
    FwAd fwAd;
    String posId;
    String adKey;
    AdLoadListener loadListener;
    Context context;
    String appId;
    SplashCallback callback;
    public SplashLoadListener(FwAd fwAd,String posId,String adKey,AdLoadListener loadListener,Context context, String appId,SplashCallback callback){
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
        // Returns when a timeout or an earlier answer has already settled this load.
        if (fwAd.isResponded()) {
            return;
        }
        fwAd.setResponded(true);
        // Splash errors set loss code 1004, where the other load listeners set 1005.
        fwAd.setLossCode("1004");
        AdReporter.addErrorRecord("fw", posId, adKey, adError.getErrorCode());
        if (loadListener != null) {
            loadListener.onError("fw", posId);
        }
        Logger2.logVerbose(fwAd.getAdType(), "fw-" + posId + "-" + adError.getErrorCode() + "-" + adError.getMessage());
    }

    @Override
    public void onSplashAdLoad(PtgSplashAd ptgSplashAd) {
        if (fwAd.isResponded()) {
            return;
        }
        // Set before the null check, so the outcome below is the only answer.
        fwAd.setResponded(true);
        if (ptgSplashAd == null) {
            AdReporter.addErrorRecord("fw", posId, adKey, "ad=null");
            Logger2.logVerbose(fwAd.getAdType(), "fw-" + posId + "-ad=null");
            if (loadListener != null) {
                loadListener.onError("fw", posId);
            }
            return;
        }
        // Stored before the floor check, so notifyBidLoss can still reach an ad that fails it.
        fwAd.setSplashAd(ptgSplashAd);
        if (fwAd.isBidding()) {
            // bidPrice is the floor here. For example, floor 500 and eCPM 480 give an error, while
            // eCPM 650 gives price 650 and loss code 1001.
            if (ptgSplashAd.getEcpm() < fwAd.getBidPrice()) {
                AdReporter.addErrorRecord("fw", posId, adKey, "bidding-eCpm<后台设定");
                Logger2.logVerbose(fwAd.getAdType(), "fw-" + posId + "-bidding-eCpm<后台设定");
                if (loadListener != null) {
                    loadListener.onError("fw", posId);
                }
                return;
            }
            fwAd.setLossCode("1001");
            try {
                fwAd.setBidPrice((int) ptgSplashAd.getEcpm());
            } catch (Exception e) {
                fwAd.setBidPrice(0);
            }
        }
        // Discount in parts per 10000, truncated. For example, 650 at rate 1000 gives 585.
        fwAd.setBidPrice((int) (fwAd.getBidPrice() * ((10000 - fwAd.getDiscountRate()) / 10000.0)));
        // Title, description and ad id are taken whenever advert data exists, even without images.
        // The ad id comes from the material id, not the aid.
        if (fwAd.getSplashAd().getAdvertData() != null) {
            List<PtgImageInfo> imageList = fwAd.getSplashAd().getAdvertData().getImageList();
            if (imageList != null && imageList.size() > 0) {
                fwAd.setImageUrl(imageList.get(0).getImageUrl());
            }
            fwAd.setTitle(fwAd.getSplashAd().getAdvertData().getTitle());
            fwAd.setDescription(fwAd.getSplashAd().getAdvertData().getDesc());
            fwAd.setAdId(fwAd.getSplashAd().getAdvertData().getMaterialId());
        }
        AdReporter.addLoadRecord("fw", fwAd.getBidPrice(), fwAd.getDiscountRate(), posId, adKey,fwAd.getImageUrl2(), fwAd.getAdId());
        // Attached after the load record and before onLoaded, so events after showSplash reach the
        // SplashCallback.
        ptgSplashAd.setSplashInteractionListener(new SplashInteractionListener(this));

        if (loadListener != null) {
            loadListener.onLoaded("fw", posId, fwAd.getBidPrice());
        }
    }

    /**
     * The SDK's own timeout. It competes with FwAd's 3000 ms handler through the responded flag,
     * and both set loss code 1003.
     */
    @Override
    public void onTimeout() {
        if (fwAd.isResponded()) {
            return;
        }
        fwAd.setResponded(true);
        fwAd.setLossCode("1003");
        AdReporter.addErrorRecord("fw", posId, adKey, "ad-timeOut");
        if (loadListener != null) {
            loadListener.onError("fw", posId);
        }
        Logger2.logVerbose(fwAd.getAdType(), "fw-" + posId + "-ad-timeOut");
    }

}
