/*
 * Receives the SDK result for a render-native load. It decides the load once, with the loader's
 * first-wins, floor and discount rules, and keeps the first ad as loader.nativeAdData. It attaches
 * RenderNativeEventListener, copies the ad's fields into adInfo and reports onLoaded with the
 * final price. Its fields hold the ids and callbacks that the event listener reads.
 */
package ads2;

import android.content.Context;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.callback.RenderNativeCallback;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class RenderNativeListener implements NativeADUnifiedListener {

    public final RenderNativeCallback callback;
    public final String adId;
    public final Context context;
    public final String appId;
    public final String adCodeId;
    public final AdLoadListener loadListener;
    public final GdtAdLoader loader;

    public RenderNativeListener(GdtAdLoader loader, String nativeAdId, String adCodeId, AdLoadListener loadLis, Context context, String appId, RenderNativeCallback adListener2) {
        this.loader = loader;
        this.adId = nativeAdId;
        this.adCodeId = adCodeId;
        this.loadListener = loadLis;
        this.context = context;
        this.appId = appId;
        this.callback = adListener2;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // A result after the timeout or an earlier callback is dropped.
        if (loader.loadFinished) {
            return;
        }
        loader.loadFinished = true;
        // Takes the first ad, if any. The null check below covers an empty list or a null entry.
        loader.nativeAdData = ads.isEmpty() ? null : ads.get(0);

        if (loader.nativeAdData == null) {
            AdReporter.addErrorRecord("gdt", adId, adCodeId, "ad=null");
            Logger2.logVerbose(loader.adType, "gdt-" + adId + "-ad=null");
            if (loadListener != null) {
                loadListener.onError("gdt", adId);
            }
            return;
        }
        // Example with bidding and floor 600: eCPM 550 is rejected, while eCPM 800 replaces the
        // price before the discount.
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
        // Example: price 800 with rateDiscount 2000 gives (int)(800 × 0.8) = 640.
        double rateBai = (10000 - loader.rateDiscount) / 10000.0;
        loader.price = (int) (loader.price * rateBai);

        AdReporter.addLoadRecord("gdt", loader.price, loader.rateDiscount, adId, adCodeId, "", "");

        // The event listener is attached before adInfo is filled and before onLoaded, so the ad is
        // wired up by the time the caller renders it.
        loader.nativeAdData.setNativeAdEventListener(new RenderNativeEventListener(this));
        // Fills loader.adInfo from this ad so that getAdInfo returns its data once onLoaded fires.
        loader.bindNativeAdData(loader.nativeAdData);
        if (loadListener != null) {
            loadListener.onLoaded("gdt", adId, loader.price);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (loader.loadFinished)
            return;
        // Marks the load finished so the pending timeout does nothing. loadListener is then called
        // without a null check.
        loader.loadFinished = true;
        AdReporter.addErrorRecord("gdt", adId, adCodeId, error.getErrorCode());
        Logger2.logVerbose(loader.adType, "gdt-" + adId + error.getErrorCode() + "---" + error.getErrorMsg());
        loadListener.onError("gdt", adId);
    }
}
