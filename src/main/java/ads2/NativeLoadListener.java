/*
 * Handles the outcome of one native express request started by
 * RewardNativeCardView.loadNativeExpress. The first of load success, load failure and the owner's
 * timeout sets the owner's finished flag, and later ones return at once. On success it takes the
 * ad from the owner's ATNative and, when bidding, checks the bid price against the floor. It then
 * discounts the eCPM, wires event and dislike listeners, renders into a new ATNativeAdView and
 * calls onLoaded with the final eCPM.
 */
package ads2;

import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.callback.NativeExpressCallback;

public class NativeLoadListener implements ATNativeNetworkListener {

    public final RewardNativeCardView outer;
    public final AdLoadListener loadListener;
    public final String placementId;
    public final String unitId;
    public final NativeExpressCallback nativeCallback;
    public final Context context;
    public final String channelId;

    public NativeLoadListener(RewardNativeCardView outer, String placementId, String unitId, AdLoadListener loadListener, NativeExpressCallback nativeCallback, Context context,String channelId) {
        this.outer = outer;
        this.placementId = placementId;
        this.unitId = unitId;
        this.loadListener = loadListener;
        this.nativeCallback = nativeCallback;
        this.context = context;
        this.channelId = channelId;
    }

    @Override
    public void onNativeAdLoaded() {
        if (outer.isFinished()) {
            return;
        }

        outer.setFinished(true);

        // The loaded ad is fetched from the loader rather than passed in, and stored on the owner
        // so getNativeAd and the render steps below use it.
        outer.setNativeAd(outer.getNativeLoader().getNativeAd());

        if (outer.getNativeAd() == null) {
            Logger2.logVerbose(outer.getAdType(), "tk" + "-" + placementId + "-" + "nativeAd=null");
            AdReporter.addErrorRecord("tk", placementId, unitId, "nativeAd=null");
            if (loadListener != null) {
                loadListener.onError("tk", placementId);
            }
            return;
        }
        if(outer.isBidding()){
            // When bidding but the ad carries no AdInfo, the check is skipped and the floor set
            // through withEcpm is kept.
            if(outer.getNativeAd().getAdInfo()!=null){
                int eCPM = (int)outer.getNativeAd().getAdInfo().getEcpm(ATAdConst.CURRENCY.RMB_CENT);
                // A bid below the floor fails the load. For example, with a floor of 300, a bid of
                // 250 reports onError, while a bid of 320 replaces the floor with 320 before the
                // discount.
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

        outer.setEcpm((int)(outer.getEcpm()*((10000-outer.getDiscountRate())/10000d)));
        AdReporter.addLoadRecord("tk",outer.getEcpm(),outer.getDiscountRate(),placementId,unitId,"","");
        // Listeners are attached before rendering, and both read their callback and report values
        // from this object.
        outer.getNativeAd().setNativeEventListener(new NativeEventListener(this));
        outer.getNativeAd().setDislikeCallbackListener(new NativeDislikeListener(this));
        outer.setNativeAdView(new ATNativeAdView(context));
        outer.getNativeAd().renderAdContainer(outer.getNativeAdView(),null);
        outer.getNativeAd().prepare(outer.getNativeAdView(),null);

        if (loadListener != null) {
            loadListener.onLoaded("tk",placementId, outer.getEcpm());
        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        if (outer.isFinished()) {
            return;
        }
        outer.setFinished(true);
        Logger2.logVerbose(outer.getAdType(), "tk" + "-" + placementId + "-" + adError.getCode() + "-" + adError.getDesc());
        AdReporter.addErrorRecord("tk", placementId, unitId, adError.getCode());
        if (loadListener != null) {
            loadListener.onError("tk", placementId);
        }
    }
}
