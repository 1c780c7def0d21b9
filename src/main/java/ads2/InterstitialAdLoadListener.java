/*
 * Handles the SDK's answer to KsAd.loadInterstitialAd and settles the load once, guarded by the
 * shared loadDone flag that the KsAd timeout also sets. A successful result keeps the first
 * interstitial on ksAd.interstitialAd. It then checks it against the bidding floor, binds an
 * InterstitialAdInteractionListener, discounts ksAd.ecpm and reports the final price through
 * onLoaded. Errors and empty results go to onError.
 */
package ads2;

import android.content.Context;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import ads.callback.InterstitialCallback;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

public class InterstitialAdLoadListener implements KsLoadManager.InterstitialAdListener{
    public final KsAd ksAd;
    public final String slotId;
    public final String requestId;
    public final AdLoadListener loadListener;
    public final Context context;
    public final String adPosition;
    public final InterstitialCallback interstitialCallback;

    public InterstitialAdLoadListener(KsAd ksAd, String slotId, String requestId, AdLoadListener loadListener, Context context, String adPosition, InterstitialCallback interstitialCallback) {
        this.ksAd = ksAd;
        this.slotId = slotId;
        this.requestId = requestId;
        this.loadListener = loadListener;
        this.context = context;
        this.adPosition = adPosition;
        this.interstitialCallback = interstitialCallback;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Once the timeout or an earlier callback has set loadDone, this error is dropped without
        // a record or a second onError.
        if (ksAd.loadDone) {
            return;
        }
        ksAd.loadDone = true;
        AdReporter.addErrorRecord("ks", slotId, requestId, errorCode);
        Logger2.logVerbose("Interstitial","ks-" + slotId + "-" + errorCode + "---" + errorMsg);
        // loadListener is called here without a null check, so callers must pass a non-null
        // AdLoadListener.
        loadListener.onError("ks", slotId);
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        if (ksAd.loadDone) {
            return;
        }
        ksAd.loadDone = true;
        // An empty result only logs under ksAd.logTag. Unlike the error path, it writes no
        // AdReporter error record.
        if (list == null || list.size() == 0) {
            Logger2.logVerbose(ksAd.logTag, "ks-" + slotId + "---list.size()=0");
            loadListener.onError("ks", slotId);
            return;
        }
        ksAd.interstitialAd = list.get(0);
        // With bidding on, ksAd.ecpm is the floor from setBaseEcpm; the ad must bid at least that.
        // A passing ad's eCPM replaces the floor before the discount is applied.
        if (ksAd.biddingEnabled) {
            if (ksAd.interstitialAd.getECPM() < ksAd.ecpm) {
                AdReporter.addErrorRecord("ks", slotId, requestId, "bidding-eCpm<后台设定");
                Logger2.logVerbose(ksAd.logTag, "ks-" + slotId + "-bidding-eCpm<后台设定");
                loadListener.onError("ks", slotId);
                return;
            } else {
                ksAd.ecpm = ksAd.interstitialAd.getECPM();
            }
        }
        // Binding before the discount is harmless. The interaction listener reads ksAd.ecpm only
        // when an event fires, so its reports see the discounted value.
        ksAd.interstitialAd.setAdInteractionListener(new InterstitialAdInteractionListener(this));
        // Example: ecpm 8000 with priceDiscount 2500 gives 8000 * 0.75 = 6000.
        ksAd.ecpm = (int) (ksAd.ecpm * ((10000 - ksAd.priceDiscount)/10000.0));
        AdReporter.addLoadRecord("ks", ksAd.ecpm, ksAd.priceDiscount, slotId, requestId, "", "");
        loadListener.onLoaded("ks", slotId, ksAd.ecpm);
    }
}
