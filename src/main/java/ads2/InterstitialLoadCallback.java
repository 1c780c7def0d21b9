/*
 * Turns the interstitial load result into one onLoaded or onError call on the AdLoadListener,
 * guarded by the loader's loadDone flag. On success it stores the ad, applies the bidding floor
 * and attaches InterstitialInteractionCallback. It then discounts the price and records the load.
 * It keeps codeId, pageName, appId and the page callback for the interaction events.
 */
package ads2;

import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyInterstitial;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.callback.InterstitialCallback;

public class InterstitialLoadCallback implements JyAdNative.InterstitialAdLoadListener {
    public final AdLoader loader;
    public final String codeId;
    public final String pageName;
    public final AdLoadListener listener;
    public final String appId;
    public final InterstitialCallback interstitialCallback;

    public InterstitialLoadCallback(AdLoader loader, String codeId, String pageName, AdLoadListener listener, InterstitialCallback interstitialCallback, String appId) {
        this.loader = loader;
        this.codeId = codeId;
        this.pageName = pageName;
        this.listener = listener;
        this.interstitialCallback = interstitialCallback;
        this.appId = appId;
    }


    @Override
    public void onError(int code, String message) {
        // Ignored once the timeout or a load result has claimed the outcome.
        if (AdLoader.isLoadDone(loader)) {
            return;
        }
        AdLoader.setLossReason(loader, 2);
        AdLoader.setLoadDone(loader, true);
        AdReporter.addErrorRecord("jy", codeId, pageName, code);
        Logger2.logVerbose(AdLoader.getAdTypeName(loader), "jy-" + codeId + "-" + code + "---" + message);
        // This path and the null-ad path call listener without a check, so listener must be
        // non-null here.
        listener.onError("jy", codeId);
    }

    @Override
    public void onInterstitialAdLoad(JyInterstitial jyInterstitialAd) {
        //回调已执行
        if (AdLoader.isLoadDone(loader)) {
            return;
        }
        AdLoader.setLoadDone(loader, true);
        if (jyInterstitialAd == null) {
            Logger2.logVerbose(AdLoader.getAdTypeName(loader), "jy-" + codeId + "---ad=null");
            AdReporter.addErrorRecord("jy", codeId, pageName, "ad=null");
            listener.onError("jy", codeId);
            return;
        }
        AdLoader.setInterstitialAd(loader, jyInterstitialAd);
        if (AdLoader.isBidding(loader)) {
            // Reads the eCPM of the ad just stored. Below the floor the load fails; otherwise the
            // eCPM becomes the new floor.
            int eCpm = AdLoader.getInterstitialAd(loader).getEcpm();
            if (eCpm < AdLoader.getMinPrice(loader)) {
                AdReporter.addErrorRecord("jy", codeId, pageName, "bidding-eCpm<后台设定");
                Logger2.logVerbose("interstitial", "jy-" + codeId + "-bidding-eCpm<后台设定");
                if (listener != null) {
                    listener.onError("jy", codeId);
                }
                return;
            }
            AdLoader.setMinPriceValue(loader, eCpm);
        }
        AdLoader.getInterstitialAd(loader).setAdInteractionListener(new InterstitialInteractionCallback(this));
        // For example, eCPM 2000 with discountRate 1500 becomes (int)(2000 × 0.85) = 1700, which
        // is the price passed to onLoaded.
        AdLoader.setMinPriceValue(loader, (int) (AdLoader.getMinPrice(loader) * ((10000 - AdLoader.getDiscountRate(loader)) / 10000.0)));
        AdReporter.addLoadRecord("jy", AdLoader.getMinPrice(loader), AdLoader.getDiscountRate(loader), codeId, pageName, "", "");
        if (listener != null) {
            listener.onLoaded("jy", codeId, AdLoader.getMinPrice(loader));
        }
    }
}
