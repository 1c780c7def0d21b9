/*
 * Turns the splash load result into one onLoaded or onError call on the AdLoadListener, guarded by
 * the loader's loadDone flag. On success it stores the splash ad, applies the bidding floor and
 * attaches SplashInteractionCallback. It then discounts the price and records the load. It keeps
 * context, appId, pageName and splashCallback for the interaction reports.
 */
package ads2;

import android.content.Context;

import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JySplash;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.callback.SplashCallback;

public class SplashLoadCallback implements JyAdNative.SplashAdLoadListener {

    public final AdLoader loader;
    public final String codeId;
    public final String pageName;
    public final AdLoadListener listener;
    public final SplashCallback splashCallback;
    public final Context context;
    public final String appId;

    public SplashLoadCallback(AdLoader loader, String codeId, String pageName, AdLoadListener listener, SplashCallback splashCallback, Context context, String appId) {
        this.loader = loader;
        this.codeId = codeId;
        this.pageName = pageName;
        this.listener = listener;
        this.splashCallback = splashCallback;
        this.context = context;
        this.appId = appId;
    }


    @Override
    public void onError(int i, String s) {
        //回调已执行
        if (AdLoader.isLoadDone(loader)) {
            return;
        }
        // The error path sets lossReason to 2 before claiming loadDone and records the SDK code i.
        AdLoader.setLossReason(loader, 2);
        Logger2.logVerbose("splash", "jy-" + codeId + "-" + i + "-" + s);
        AdLoader.setLoadDone(loader, true);
        AdReporter.addErrorRecord("jy", codeId, pageName, i);
        if (listener != null) {
            listener.onError("jy", codeId);
        }
    }


    @Override
    public void onSplashAdLoad(JySplash jySplash) {
        //回调已执行
        if (AdLoader.isLoadDone(loader)) {
            return;
        }
        // Claimed first, so a null ad or a rejected bid also ends the load and silences the
        // timeout.
        AdLoader.setLoadDone(loader, true);
        // Unlike the banner, interstitial and reward callbacks, the null-ad path here checks
        // listener for null.
        if (jySplash == null) {
            AdReporter.addErrorRecord("jy", codeId, pageName, "AD=null");
            Logger2.logVerbose(AdLoader.getAdTypeName(loader), "jy-" + codeId + "-AD=null");
            if (listener != null) {
                listener.onError("jy", codeId);
            }
            return;
        }
        AdLoader.setSplashAd(loader, jySplash);
        if (AdLoader.isBidding(loader)) {
            // For example, floor 1000 with eCPM 900 fails the load, while eCPM 1200 becomes the
            // new floor.
            int eCpm = jySplash.getEcpm();
            if (eCpm < AdLoader.getMinPrice(loader)) {
                AdReporter.addErrorRecord("jy", codeId, pageName, "bidding-eCpm<后台设定");
                Logger2.logVerbose(AdLoader.getAdTypeName(loader), "jy-" + codeId + "-bidding-eCpm<后台设定");
                if (listener != null) {
                    listener.onError("jy", codeId);
                }
                return;
            }
            AdLoader.setMinPriceValue(loader, eCpm);
        }
        AdLoader.getSplashAd(loader).setAdInteractionListener(new SplashInteractionCallback(this));
        // 按万分比折扣计算上报价格
        AdLoader.setMinPriceValue(loader, (int) (AdLoader.getMinPrice(loader) * ((10000 - AdLoader.getDiscountRate(loader)) / 10000.0)));
        // The discounted price is recorded with the rate: eCPM 1200 with rate 2500 records 900 and
        // 2500.
        AdReporter.addLoadRecord("jy", AdLoader.getMinPrice(loader), AdLoader.getDiscountRate(loader), codeId, pageName, "", "");
        if (listener != null) {
            listener.onLoaded("jy", codeId, AdLoader.getMinPrice(loader));
        }

    }
}
