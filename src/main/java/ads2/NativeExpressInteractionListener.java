/*
 * Receives the express-ad events for a native express ad that NativeExpressLoadListener asked to
 * render. It reads that request's fields and the shared FwAd. Render success or failure settles
 * the load, unless the FwAd timeout or an SDK error has already set the responded flag. Show,
 * click and close are reported and forwarded to the NativeExpressCallback with the view stored at
 * render success.
 */
package ads2;

import android.view.View;

import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.PtgImageInfo;

import ads.core.AdReporter;
import ads.core.Logger2;

import java.util.List;

class NativeExpressInteractionListener  implements PtgNativeExpressAd.AdInteractionListener{
    private NativeExpressLoadListener nativeLoad;
    /**
     * The ad this listener was attached to. Render success checks it for null and compares its
     * eCPM with the floor.
     */
    private PtgNativeExpressAd ad;
    public NativeExpressInteractionListener(NativeExpressLoadListener nativeLoad,PtgNativeExpressAd ad){
        this.nativeLoad=nativeLoad;
        this.ad=ad;
    }
    @Override
    public void onAdShow() {
        // A show is reported through reportClick, carrying the image url and ad id copied at
        // render success.
        AdReporter.reportClick(nativeLoad.context, nativeLoad.appId, "fw", nativeLoad.posId, nativeLoad.fwAd.getBidPrice(), nativeLoad.fwAd.getDiscountRate(), nativeLoad.fwAd.getUserId(), nativeLoad.adKey,"",nativeLoad.fwAd.getImageUrl2(),nativeLoad.fwAd.getAdId());
        if (nativeLoad.callback != null) {
            // The callback receives the rendered view that FwAd stored on render success.
            nativeLoad.callback.onShow((nativeLoad.fwAd.getNativeView()));
        }
    }

    @Override
    public void onAdClicked() {
        // A click is reported through reportExposure with the discounted price and discount rate.
        AdReporter.reportExposure(nativeLoad.context, nativeLoad.appId, "fw", nativeLoad.posId, nativeLoad.fwAd.getBidPrice(), nativeLoad.fwAd.getDiscountRate(), nativeLoad.fwAd.getUserId(), nativeLoad.adKey);
        if (nativeLoad.callback != null) {
            nativeLoad.callback.onClick((nativeLoad.fwAd.getNativeView()));
        }
    }

    @Override
    public void onRenderSuccess(View view) {
        // Shared with the FwAd timeout and NativeExpressLoadListener.onError, so only the first
        // answer reaches the load listener.
        if (nativeLoad.fwAd.isResponded()) {
            return;
        }
        nativeLoad.fwAd.setResponded(true);
        if (ad == null) {
            AdReporter.addErrorRecord("fw", nativeLoad.posId, nativeLoad.adKey, "ad=null");
            Logger2.logVerbose(nativeLoad.fwAd.getAdType(), "fw-" + nativeLoad.posId + "-ad=null");
            if (nativeLoad.loadListener != null) {
                nativeLoad.loadListener.onError("fw", nativeLoad.posId);
            }
            return;
        }
        // bidPrice holds the floor in bidding mode. An eCPM below it ends the load as an error.
        // Otherwise the eCPM becomes the price: floor 200 and eCPM 260 give 260.
        if (nativeLoad.fwAd.isBidding()) {
            if (ad.getEcpm() < nativeLoad.fwAd.getBidPrice()) {
                AdReporter.addErrorRecord("fw", nativeLoad.posId, nativeLoad.adKey, "bidding-eCpm<后台设定");
                Logger2.logVerbose(nativeLoad.fwAd.getAdType(), "fw-" + nativeLoad.posId + "-bidding-eCpm<后台设定");
                if (nativeLoad.loadListener != null) {
                    nativeLoad.loadListener.onError("fw", nativeLoad.posId);
                }
                return;
            }
            nativeLoad.fwAd.setLossCode("1001");
            try {
                // The cast drops the fraction. A failing getter leaves 0.
                nativeLoad.fwAd.setBidPrice((int) ad.getEcpm());
            } catch (Exception e) {
                nativeLoad.fwAd.setBidPrice(0);
            }
        }

        // The rendered view is stored so that show, click and close can pass it to the callback.
        nativeLoad.fwAd.setNativeView(view);
        // Discount in parts per 10000, truncated. For example, 260 at rate 1000 gives (int)(260 ×
        // 0.9) = 234, and that is what onLoaded receives.
        nativeLoad.fwAd.setBidPrice((int) (nativeLoad.fwAd.getBidPrice() * ((10000 - nativeLoad.fwAd.getDiscountRate()) / 10000.0)));
        if (nativeLoad.fwAd.getNativeExpressAd().getAdvertData() != null) {
            List<PtgImageInfo> imageList = nativeLoad.fwAd.getNativeExpressAd().getAdvertData().getImageList();
            // Creative fields are copied only when the image list is non-empty. Otherwise earlier
            // values stay on FwAd.
            if (imageList != null && imageList.size() > 0) {
                nativeLoad.fwAd.setImageUrl(imageList.get(0).getImageUrl());
                nativeLoad.fwAd.setTitle(nativeLoad.fwAd.getNativeExpressAd().getAdvertData().getTitle());
                nativeLoad.fwAd.setDescription(nativeLoad.fwAd.getNativeExpressAd().getAdvertData().getDesc());
                nativeLoad.fwAd.setAdId(nativeLoad.fwAd.getNativeExpressAd().getAdvertData().getAid() + "");
            }
        }
        AdReporter.addLoadRecord("fw", nativeLoad.fwAd.getBidPrice(), nativeLoad.fwAd.getDiscountRate(), nativeLoad.posId, nativeLoad.adKey,nativeLoad.fwAd.getImageUrl2(), nativeLoad.fwAd.getAdId());
        if (nativeLoad.loadListener != null) {
            nativeLoad.loadListener.onLoaded("fw", nativeLoad.posId, nativeLoad.fwAd.getBidPrice());
        }
    }

    @Override
    public void onRenderFail(AdError adError) {
        if (nativeLoad.fwAd.isResponded()) {
            return;
        }
        nativeLoad.fwAd.setResponded(true);
        // Loss code 1005 marks a render failure and is kept for notifyBidLoss.
        nativeLoad.fwAd.setLossCode("1005");
        AdReporter.addErrorRecord("fw", nativeLoad.posId, nativeLoad.adKey, adError.getErrorCode());
        if (nativeLoad.loadListener != null) {
            nativeLoad.loadListener.onError("fw", nativeLoad.posId);
        }
        Logger2.logVerbose(nativeLoad.fwAd.getAdType(), "fw-" + nativeLoad.posId + "-" + adError.getErrorCode() + "-" + adError.getMessage());
    }

    @Override
    public void onAdDismiss() {
        if (nativeLoad.callback != null) {
            nativeLoad.callback.onClose((nativeLoad.fwAd.getNativeView()));
        }
    }
}
