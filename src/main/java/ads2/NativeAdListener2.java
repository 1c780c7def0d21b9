/*
 * Receives the SDK result for a self-rendered splash load started by fetchNativeAd. It decides the
 * load once, with the same first-wins, floor and discount rules as the loader, stores the ad in
 * loader.nativeAdData for showSplashOrNative, and attaches NativeAdEventListener2 for later
 * events. The fields keep the ids and callbacks that the event listener reads.
 */
package ads2;

import android.content.Context;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.callback.SplashCallback;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdListener2 implements NativeADUnifiedListener {
    public final SplashCallback callback;
    public final String appId;
    public final Context context;
    public final String adId;
    public final String adCodeId;
    public final AdLoadListener loadListener;
    public final GdtAdLoader loader;

    public NativeAdListener2(GdtAdLoader loader, String adId, String adCodeId, AdLoadListener loadListener, Context context, String appId, SplashCallback callback) {
        this.loader = loader;
        this.adId = adId;
        this.adCodeId = adCodeId;
        this.loadListener = loadListener;
        this.context = context;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void onNoAD(AdError error) {
        // Does nothing when the timeout or an earlier callback already finished the load.
        // Otherwise it records the error code and reports onError.
        if (loader.loadFinished)
            return;
        loader.loadFinished = true;
        AdReporter.addErrorRecord("gdt", adId, adCodeId, error.getErrorCode());
        Logger2.logVerbose(loader.adType, "gdt-" + adId + error.getErrorCode() + "---" + error.getErrorMsg());
        loadListener.onError("gdt", adId);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        if (loader.loadFinished) {
            return;
        }
        loader.loadFinished = true;
        // The first ad is taken directly, so the list must have at least one entry. A null entry
        // is caught by the check below.
        loader.nativeAdData = ads.get(0);

        if (loader.nativeAdData == null) {
            AdReporter.addErrorRecord("gdt", adId, adCodeId, "ad=null");
            Logger2.logVerbose(loader.adType, "gdt-" + adId + "-ad=null");
            if (loadListener != null) {
                loadListener.onError("gdt", adId);
            }
            return;
        }
        // Example with bidding and floor 500: eCPM 450 ends the load with an error, while eCPM 900
        // becomes the price before the discount.
        if (loader.biddingEnabled) {
            if (loader.nativeAdData.getECPM() < loader.price) {
                AdReporter.addErrorRecord("gdt", adId, adCodeId, "bidding-eCpm<后台设定");
                Logger2.logVerbose(loader.adType, "gdt-" + adId + "-bidding-eCpm<后台设定");
                if (loadListener != null) {
                    loadListener.onError("gdt", adId);
                }
                return;
            }
            loader.price = loader.nativeAdData.getECPM();
        }
        // Example: price 900 with rateDiscount 1000 gives (int)(900 × 0.9) = 810, which goes into
        // the load record and onLoaded.
        double rateBai = (10000 - loader.rateDiscount) / 10000.0;
        loader.price = (int) (loader.price * rateBai);

        AdReporter.addLoadRecord("gdt", loader.price, loader.rateDiscount, adId, adCodeId, "", "");
        loader.nativeAdData.setNativeAdEventListener(new NativeAdEventListener2(this));
        if (loadListener != null) {
            loadListener.onLoaded("gdt", adId, loader.price);
        }
    }
}
