/*
 * Handles the SDK's answer to KsAd.loadSplashAd and settles it once through the shared loadDone
 * flag. A successful ad must pass the bidding floor before it is stored as ksAd.splashAd. Its
 * discounted price is then recorded, and its view is built with a SplashAdInteractionListener and
 * kept in ksAd.nativeView for attachNativeView. Errors and rejections go to onError when a
 * loadListener is present.
 */
package ads2;

import android.content.Context;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import ads.callback.SplashCallback;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

public class SplashAdLoadListener implements KsLoadManager.SplashScreenAdListener{
    public final KsAd ksAd;
    public final String slotId;
    public final String requestId;
    public final AdLoadListener loadListener;
    public final Context context;
    public final String adPosition;
    public final SplashCallback splashCallback;

    public SplashAdLoadListener(KsAd ksAd, String slotId, String requestId, AdLoadListener loadListener, Context context, String adPosition, SplashCallback splashCallback) {
        this.ksAd = ksAd;
        this.slotId = slotId;
        this.requestId = requestId;
        this.loadListener = loadListener;
        this.context = context;
        this.adPosition = adPosition;
        this.splashCallback = splashCallback;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The timeout or an earlier callback may already have ended this load; such late errors
        // are dropped.
        if (ksAd.loadDone) {
            return;
        }
        ksAd.loadDone = true;
        AdReporter.addErrorRecord("ks", slotId, requestId, errorCode);
        Logger2.logVerbose(ksAd.logTag, "ks-" + slotId + "-" + errorCode + "---" + errorMsg);
        if (loadListener != null) {
            loadListener.onError("ks", slotId);
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        if (ksAd.loadDone) {
            return;
        }
        ksAd.loadDone = true;
        // The floor check runs before the ad is stored. A rejected splash is never kept on
        // ksAd.splashAd, so a later bid report for it finds nothing new.
        if (ksAd.biddingEnabled) {
            if (ksSplashScreenAd.getECPM() < ksAd.ecpm) {
                AdReporter.addErrorRecord("ks", slotId, requestId, "bidding-eCpm<后台设定");
                Logger2.logVerbose(ksAd.logTag, "ks-" + slotId + "-bidding-eCpm<后台设定");
                if (loadListener != null) {
                    loadListener.onError("ks", slotId);
                }
                return;
            } else {
                ksAd.ecpm = ksSplashScreenAd.getECPM();
            }
        }
        ksAd.splashAd = ksSplashScreenAd;
        // Example: ecpm 4000 with priceDiscount 2000 gives 4000 * 0.8 = 3200.
        ksAd.ecpm = (int) (ksAd.ecpm * ((10000 - ksAd.priceDiscount)/10000.0));
        AdReporter.addLoadRecord("ks", ksAd.ecpm, ksAd.priceDiscount, slotId, requestId, "", "");
        // The view is built with the application context. Showing the splash takes a later
        // attachNativeView, since nothing here inserts the view.
        ksAd.nativeView = ksSplashScreenAd.getView(context.getApplicationContext(), new SplashAdInteractionListener(this));
        if (loadListener != null) {
            loadListener.onLoaded("ks", slotId, ksAd.ecpm);
        }
    }
}
