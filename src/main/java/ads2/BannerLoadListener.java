/*
 * Holds the arguments of one FwAd.loadBanner call and receives the SDK's banner load result for
 * it. BannerInteractionListener reads the fields directly. An SDK error settles the load at once.
 * A delivered ad is stored on FwAd, given a BannerInteractionListener and rendered, and only the
 * render outcome then settles the load and reaches onLoaded.
 */
package ads2;

import android.content.Context;

import ads.callback.BannerCallback;

import com.ptg.adsdk.lib.interf.PtgNativeExpressAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.provider.PtgAdNative;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

class BannerLoadListener  implements PtgAdNative.NativeExpressAdListener{
    /**
     * The FwAd that started the load. Its responded flag, bid fields and banner ad are read and
     * written by this listener and by its interaction listener.
     */
    FwAd fwAd;
    String posId;
    String adKey;
    AdLoadListener loadListener;
    BannerCallback callback;
    Context context;
    String appId;
    public BannerLoadListener(FwAd fwAd, String posId, String adKey, AdLoadListener loadListener, BannerCallback callback, Context context, String appId){
        this.fwAd=fwAd;
        this.posId=posId;
        this.adKey=adKey;
        this.loadListener=loadListener;
        this.callback=callback;
        this.context=context;
        this.appId=appId;
    }
    @Override
    public void onError(AdError adError) {
        // The responded flag is shared with the FwAd timeout handler and the render callbacks, so
        // only the first of them reports.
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
    public void onNativeExpressAdLoad(PtgNativeExpressAd ptgNativeExpressAd) {
        // When the ad is null, the load is reported as an error and nothing is rendered.
        if (ptgNativeExpressAd == null) {
            AdReporter.addErrorRecord("fw", posId, adKey, "ad=null");
            Logger2.logVerbose(fwAd.getAdType(), "fw-" + posId + "-ad=null");
            if (loadListener != null) {
                loadListener.onError("fw", posId);
            }
            return;
        }
        fwAd.setBannerExpressAd(ptgNativeExpressAd);
        // The interaction listener has to be attached before render(), because the render outcome
        // is what settles the load and fills the banner view.
        fwAd.getBannerExpressAd().setExpressInteractionListener(new BannerInteractionListener(this,ptgNativeExpressAd));
        fwAd.getBannerExpressAd().render();
    }
}
