/*
 * Receives the result of a draw-ad request started by KsAd.loadDrawAd and settles it once. It
 * races the 3-second timeout in KsAd through the shared loadDone flag. On success it keeps the
 * first ad, applies the bidding floor and price discount to ksAd.ecpm, records the load, attaches
 * a DrawAdInteractionListener, caches the draw view as reportView and calls onLoaded. Every
 * failure path calls onError with platform "ks" instead.
 */
package ads2;

import android.app.Activity;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import ads.callback.AdListener2;
import java.util.List;
import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;

public class DrawAdLoadListener implements KsLoadManager.DrawAdListener{
    public final KsAd ksAd;
    public final String slotId;
    public final String requestId;
    public final AdLoadListener loadListener;
    public final Activity activity;
    public final String adPosition;
    public final AdListener2 listener;

    public DrawAdLoadListener(KsAd ksAd, String slotId, String requestId, AdLoadListener loadListener, Activity activity, String adPosition, AdListener2 adCallback) {
        this.ksAd = ksAd;
        this.slotId = slotId;
        this.requestId = requestId;
        this.loadListener = loadListener;
        this.activity = activity;
        this.adPosition = adPosition;
        this.listener = adCallback;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // The first of timeout, SDK error or SDK load sets loadDone. Any later arrival for the
        // same load returns here, so the AdLoadListener hears only one outcome.
        if (ksAd.loadDone) {
            return;
        }
        ksAd.loadDone = true;
        ksAd.adPrice = 0;
        AdReporter.addErrorRecord("ks", slotId, requestId, errorCode);
        Logger2.logVerbose("VideoFlow","ks-" + slotId + "-" + errorCode + "---" + errorMsg);
        loadListener.onError("ks", slotId);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        if (ksAd.loadDone) {
            return;
        }
        ksAd.loadDone = true;
        // A null or empty list counts as a failure and is recorded as "size=0".
        if (list == null || list.size() == 0) {
            AdReporter.addErrorRecord("ks", slotId, requestId, "size=0");
            Logger2.logVerbose("VideoFlow","ks---size=0");
            loadListener.onError("ks", slotId);
            return;
        }
        ksAd.drawAd = list.get(0);
        // With bidding on, ksAd.ecpm still holds the floor given to setBaseEcpm. An ad that bids
        // below it is rejected; otherwise the ad's own eCPM replaces the floor.
        if (ksAd.biddingEnabled) {
            if (ksAd.drawAd.getECPM() < ksAd.ecpm) {
                AdReporter.addErrorRecord("ks", slotId, requestId, "bidding-eCpm<后台设定");
                Logger2.logVerbose("reward","ks-" + slotId + "-bidding-eCpm<后台设定");
                if (loadListener != null) {
                    loadListener.onError("ks", slotId);
                }
                return;
            } else {
                ksAd.ecpm = ksAd.drawAd.getECPM();
            }
        }
        // priceDiscount is in 1/10000 units. For example, ecpm 5000 with discount 1500 gives 5000
        // * 0.85 = 4250, and the int cast truncates any fraction.
        ksAd.ecpm = (int) (ksAd.ecpm * ((10000 - ksAd.priceDiscount)/10000.0));
        AdReporter.addLoadRecord("ks", ksAd.ecpm, ksAd.priceDiscount, slotId, requestId, "", "");
        ksAd.drawAd.setAdInteractionListener(new DrawAdInteractionListener(this));
        // reportView is built with the application context, while the interaction listener later
        // calls getDrawView with the activity.
        ksAd.reportView = ksAd.drawAd.getDrawView(activity.getApplicationContext());
        loadListener.onLoaded("ks", slotId, ksAd.ecpm);
    }
}
