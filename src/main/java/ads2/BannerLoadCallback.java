/*
 * Turns the banner load result into exactly one onLoaded or onError call on the AdLoadListener,
 * guarded by the loadDone flag it shares with the timeout. On success it stores the banner,
 * applies the bidding floor, attaches BannerInteractionCallback, discounts the price and records
 * the load. It also carries the per-load data that the interaction callback reads later.
 */
package ads2;

import android.content.Context;

import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyBanner;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.callback.BannerCallback;

public class BannerLoadCallback implements JyAdNative.BannerAdLoadListener {


    public final AdLoader loader;
    public final Context context;
    public final String appId;
    public final String codeId;
    public final String pageName;
    public final AdLoadListener listener;
    public final BannerCallback bannerCallback;

    public BannerLoadCallback(AdLoader loader, String codeId, String pageName, AdLoadListener listener, BannerCallback bannerCallback, Context context, String appId) {
        this.loader = loader;
        this.codeId = codeId;
        this.pageName = pageName;
        this.listener = listener;
        this.bannerCallback = bannerCallback;
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void onBannerAdLoad(JyBanner jyBannerAd) {
        //回调已执行
        if (AdLoader.isLoadDone(loader)) {
            return;
        }
        // Set before any check, so a later timeout does nothing even when the ad is rejected
        // below.
        AdLoader.setLoadDone(loader, true);
        //广告无填充
        if (jyBannerAd == null) {
            Logger2.logVerbose(AdLoader.getAdTypeName(loader), "jy-" + codeId + "---ad=null");
            AdReporter.addErrorRecord("jy", codeId, pageName, "ad=null");
            // This path calls listener without a null check, so it needs a non-null listener.
            listener.onError("jy", codeId);
            return;
        }
        AdLoader.setBannerAd(loader, jyBannerAd);
        if (AdLoader.isBidding(loader)) {
            // With bidding on, an eCPM below the floor is rejected; otherwise it replaces the
            // floor. For example, floor 800 with eCPM 1000 gives minPrice 1000 before the
            // discount.
            int eCpm = jyBannerAd.getEcpm();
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
        AdLoader.getBannerAd(loader).setAdInteractionListener(new BannerInteractionCallback(this));
        // The discount is in ten-thousandths and the result is truncated: 1000 with discountRate
        // 500 gives 950, and 999 gives 949.
        AdLoader.setMinPriceValue(loader, (int) (AdLoader.getMinPrice(loader) * ((10000 - AdLoader.getDiscountRate(loader)) / 10000.0)));
        AdReporter.addLoadRecord("jy", AdLoader.getMinPrice(loader), AdLoader.getDiscountRate(loader), codeId, pageName, "", "");
        if (listener != null) {
            listener.onLoaded("jy", codeId, AdLoader.getMinPrice(loader));
        }
    }

    /**
     * An SDK failure sets lossReason to 2 for a later reportBidFail and records the SDK code i.
     */
    @Override
    public void onError(int i, String s) {
        //回调已执行
        if (AdLoader.isLoadDone(loader)) {
            return;
        }
        AdLoader.setLossReason(loader, 2);
        Logger2.logVerbose(AdLoader.getAdTypeName(loader), "jy-" + codeId + "-" + i + "-" + s);
        AdLoader.setLoadDone(loader, true);
        AdReporter.addErrorRecord("jy", codeId, pageName, i);
        if (listener != null) {
            listener.onError("jy", codeId);
        }
    }
}
