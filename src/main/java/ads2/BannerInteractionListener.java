/*
 * Receives the express-ad events for a banner that BannerLoadListener requested and asked to
 * render. It reads that request's context, ids, callbacks and the shared FwAd through the
 * listener's package-visible fields. Render success or failure settles the load, unless an earlier
 * SDK error or the FwAd timeout has already set the shared responded flag, in which case they
 * return at once. Show, click and dismiss happen after the banner is displayed; they only report
 * through AdReporter and forward to the BannerCallback.
 */
package ads2;

import android.view.View;

import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.PtgImageInfo;

import ads.core.AdReporter;
import ads.core.Logger2;

import java.util.List;

class BannerInteractionListener implements PtgNativeExpressAd.AdInteractionListener{
    private BannerLoadListener bannerLoad;
    /**
     * The ad object this listener was attached to. Render success checks it for null and compares
     * its eCPM with the bidding floor.
     */
    private PtgNativeExpressAd ad;
    public BannerInteractionListener(BannerLoadListener bannerLoad,PtgNativeExpressAd ad){
        this.bannerLoad=bannerLoad;
        this.ad=ad;
    }
    @Override
    public void onAdClicked() {
        // A click is reported through AdReporter.reportExposure with the discounted price,
        // discount rate, user id and report key left on FwAd by render success, then forwarded to
        // the BannerCallback.
        AdReporter.reportExposure(bannerLoad.context, bannerLoad.appId, "fw", bannerLoad.posId, bannerLoad.fwAd.getBidPrice(), bannerLoad.fwAd.getDiscountRate(), bannerLoad.fwAd.getUserId(), bannerLoad.adKey);
        if (bannerLoad.callback != null) {
            bannerLoad.callback.onClick();
        }
    }

    @Override
    public void onAdShow() {
        // A show is reported through AdReporter.reportClick. The image url and ad id come from the
        // creative fields that render success copied onto FwAd.
        AdReporter.reportClick(bannerLoad.context, bannerLoad.appId, "fw", bannerLoad.posId, bannerLoad.fwAd.getBidPrice(), bannerLoad.fwAd.getDiscountRate(), bannerLoad.fwAd.getUserId(), bannerLoad.adKey,"",bannerLoad.fwAd.getImageUrl2(),bannerLoad.fwAd.getAdId());
        if (bannerLoad.callback != null) {
            bannerLoad.callback.onShow();
        }
    }

    @Override
    public void onRenderFail(AdError adError) {
        // The responded flag is shared with the FwAd timeout and with BannerLoadListener.onError,
        // so only the first of them reports the outcome to the load listener.
        if (bannerLoad.fwAd.isResponded()) {
            return;
        }
        bannerLoad.fwAd.setResponded(true);
        // The loss code stays on FwAd, where a later notifyBidLoss sends it to the SDK.
        bannerLoad.fwAd.setLossCode("1005");
        AdReporter.addErrorRecord("fw", bannerLoad.posId, bannerLoad.adKey, adError.getErrorCode());
        if (bannerLoad.loadListener != null) {
            bannerLoad.loadListener.onError("fw", bannerLoad.posId);
        }
        Logger2.logVerbose(bannerLoad.fwAd.getAdType(), "fw-" + bannerLoad.posId + "-" + adError.getErrorCode() + "-" + adError.getMessage());
    }

    @Override
    public void onAdDismiss() {
        if (bannerLoad.callback != null) {
            bannerLoad.callback.onClose();
        }
    }

    @Override
    public void onRenderSuccess(View view) {
        if (bannerLoad.fwAd.isResponded()) {
            return;
        }
        // The flag is set before the null and floor checks, so a timeout that fires afterwards
        // finds the load settled and does not send a second error.
        bannerLoad.fwAd.setResponded(true);
        if (ad == null) {
            AdReporter.addErrorRecord("fw", bannerLoad.posId, bannerLoad.adKey, "ad=null");
            Logger2.logVerbose(bannerLoad.fwAd.getAdType(), "fw-" + bannerLoad.posId + "-ad=null");
            if (bannerLoad.loadListener != null) {
                bannerLoad.loadListener.onError("fw", bannerLoad.posId);
            }
            return;
        }
        // In bidding mode bidPrice holds the floor until this point. An eCPM below it ends the
        // load as an error. An eCPM at or above it replaces the price: floor 300 and eCPM 420 give
        // bidPrice 420 and loss code 1001.
        if (bannerLoad.fwAd.isBidding()) {
            if (ad.getEcpm() < bannerLoad.fwAd.getBidPrice()) {
                AdReporter.addErrorRecord("fw", bannerLoad.posId, bannerLoad.adKey, "bidding-eCpm<后台设定");
                Logger2.logVerbose(bannerLoad.fwAd.getAdType(), "fw-" + bannerLoad.posId + "-bidding-eCpm<后台设定");
                if (bannerLoad.loadListener != null) {
                    bannerLoad.loadListener.onError("fw", bannerLoad.posId);
                }
                return;
            }
            bannerLoad.fwAd.setLossCode("1001");
            try {
                // The cast drops any fraction of the eCPM. An exception from the SDK getter leaves
                // a price of 0.
                bannerLoad.fwAd.setBidPrice((int) ad.getEcpm());
            } catch (Exception e) {
                bannerLoad.fwAd.setBidPrice(0);
            }
        }

        // attachBannerView adds this stored view to a container, and it does nothing while the
        // view is still null.
        bannerLoad.fwAd.setBannerView(view);
        // The discount rate is in parts per 10000 and the cast truncates. For example, 420 with
        // rate 1500 gives (int)(420 × 0.85) = 357, and 357 is the price passed to onLoaded and
        // recorded.
        bannerLoad.fwAd.setBidPrice((int) (bannerLoad.fwAd.getBidPrice() * ((10000 - bannerLoad.fwAd.getDiscountRate()) / 10000.0)));
        if (bannerLoad.fwAd.getBannerExpressAd().getAdvertData() != null) {
            List<PtgImageInfo> imageList = bannerLoad.fwAd.getBannerExpressAd().getAdvertData().getImageList();
            // Creative fields are copied only when the ad data has at least one image. Otherwise
            // FwAd keeps whatever earlier loads left in them.
            if (imageList != null && imageList.size() > 0) {
                bannerLoad.fwAd.setImageUrl(imageList.get(0).getImageUrl());
                bannerLoad.fwAd.setTitle(bannerLoad.fwAd.getBannerExpressAd().getAdvertData().getTitle());
                bannerLoad.fwAd.setDescription(bannerLoad.fwAd.getBannerExpressAd().getAdvertData().getDesc());
                bannerLoad.fwAd.setAdId(bannerLoad.fwAd.getBannerExpressAd().getAdvertData().getAid() + "");
            }
        }
        // The load record and onLoaded both carry the discounted price, not the raw eCPM.
        AdReporter.addLoadRecord("fw", bannerLoad.fwAd.getBidPrice(), bannerLoad.fwAd.getDiscountRate(), bannerLoad.posId, bannerLoad.adKey,bannerLoad.fwAd.getImageUrl2(), bannerLoad.fwAd.getAdId());
        if (bannerLoad.loadListener != null) {
            bannerLoad.loadListener.onLoaded("fw", bannerLoad.posId, bannerLoad.fwAd.getBidPrice());
        }
    }

}
