/*
 * Bridges the SplashLoader splash SDK into TopOn's custom splash adapter contract, along two load
 * paths that share state through BiddingCache keyed by unitId. startBiddingRequest loads an ad,
 * then parks the loader and a true/false outcome in the cache and reports a bid price. A later
 * loadCustomNetworkAd for the same unit consumes that stored outcome exactly once instead of
 * loading again. Without a stored outcome it loads directly with no bidding listener. show then
 * re-points the loader's callback at the impression listener, and destory releases both this
 * adapter's loader and any cached one.
 */
package cj.mobile.help.topon;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ad.banner.AdSdk2;
import ad.banner.SplashLoader;
import ads.core.Logger2;
import ads.callback.SplashCallback;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.anythink.splashad.unitgroup.api.CustomSplashEventListener;

import java.util.Map;

import bidding.BiddingCache;

public class LYSplashAdapter extends CustomSplashAdapter {
    public String unitId;
    public int width;
    public int height;
    /**
     * Created eagerly so destory, isAdReady and show never see null, even before a load;
     * loadCustomNetworkAd may swap it for the loader cached by a bid.
     */
    public SplashLoader splashAd = new SplashLoader();

    @Override
    public void destory() {
        Logger2.logInfo("splash","destroy-topon-"+unitId);
        splashAd.destroy();
        // Also drops the cache entry, so a later loadCustomNetworkAd cannot adopt a loader that
        // was already destroyed.
        if (BiddingCache.splashAds.get(unitId)!=null){
            BiddingCache.splashAds.get(unitId).destroy();
            BiddingCache.splashAds.remove(unitId);
        }
    }

    @Override
    public String getNetworkName() {
        return "LYAD";
    }

    @Override
    public String getNetworkPlacementId() {
        return unitId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdSdk2.getSdkVersion();
    }

    @Override
    public boolean isAdReady() {
        return splashAd.isPlatformValid();
    }


    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        String appid = (String) map.get("appid");
        unitId = (String) map.get("unitid");
        // Defaults to 1080x1920 unless the local extras carry key_width/key_height; a non-numeric
        // value there makes parseInt throw NumberFormatException.
        width = 1080;
        height = 1920;
        if (map1.containsKey("key_width")) {
            width = Integer.parseInt(map1.get("key_width").toString());
        }
        if (map1.containsKey("key_height")) {
            height = Integer.parseInt(map1.get("key_height").toString());
        }
        BiddingCache.init(context, appid);
        // An entry here means startBiddingRequest already ran for this unit, and its value is the
        // load outcome; nothing new is loaded on this path.
        if (BiddingCache.cacheState.containsKey(unitId)) {
            if (BiddingCache.cacheState.get(unitId)) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "bidding ad no cache");
                }
            }
            // Adopt the loader that won the bid so show displays the ad that was actually loaded.
            if (BiddingCache.splashAds.get(unitId) != null) {
                splashAd = BiddingCache.splashAds.get(unitId);
            }
            // Removing the state makes it single-use: the next call for this unit falls through to
            // a fresh loadAd.
            BiddingCache.cacheState.remove(unitId);
        } else {
            // Null bidding listener means the callbacks report only to mLoadListener and never
            // write to BiddingCache.
            loadAd(context, null);
        }
    }

    @Override
    public void show(Activity activity, ViewGroup viewgroup) {
        // Replaces the load-time callback, so after show only click, close and show events are
        // forwarded; error and load events are ignored.
        splashAd.setListener(new SplashCallback() {
            @Override
            public void onError(String code, String msg) {

            }

            @Override
            public void onLoad() {

            }

            @Override
            public void onClick() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }

            @Override
            public void onShow() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }
        });
        splashAd.show(activity, viewgroup);
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> map1, final ATBiddingListener biddingListener) {
        String appid = (String) serverExtras.get("appid");
        unitId = (String) serverExtras.get("unitid");
        width = 1080;
        height = 1920;
        if (map1.containsKey("key_width")) {
            width = Integer.parseInt(map1.get("key_width").toString());
        }
        if (map1.containsKey("key_height")) {
            height = Integer.parseInt(map1.get("key_height").toString());
        }
        BiddingCache.init(context, appid);
        loadAd(context, biddingListener);
        // True only means the request was started; the bid result arrives later through
        // onC2SBidResult.
        return true;
    }

    public final void loadAd(Context context, final ATBiddingListener biddingListener) {
        Logger2.logInfo("splash","loadad-topon-"+unitId);
        // One callback serves both paths: mLoadListener and biddingListener are each null-checked,
        // so either may be absent.
        splashAd.loadAd(context, unitId, width, height, new SplashCallback() {
            @Override
            public void onError(String code, String msg) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, msg);
                }
                if (biddingListener != null) {
                    // The false state survives for loadCustomNetworkAd to report, but the loader
                    // stored here is destroyed and removed again a few lines below.
                    BiddingCache.splashAds.put(unitId, splashAd);
                    BiddingCache.cacheState.put(unitId, false);
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(code));
                }
                Logger2.logInfo("splash","onError-topon-"+unitId);
                splashAd.destroy();
                if (BiddingCache.splashAds.get(unitId)!=null){
                    BiddingCache.splashAds.get(unitId).destroy();
                    BiddingCache.splashAds.remove(unitId);
                }
            }

            @Override
            public void onLoad() {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
                if (biddingListener != null) {
                    BiddingCache.splashAds.put(unitId, splashAd);
                    BiddingCache.cacheState.put(unitId, true);
                    // The price is getBestPriceIfAny() divided by 100.0 and reported in RMB, e.g.
                    // 1250 becomes 12.5.
                    biddingListener.onC2SBidResult(ATBiddingResult.success(splashAd.getBestPriceIfAny() / 100.0, "", null, ATAdConst.CURRENCY.RMB));
                }
            }

            @Override
            public void onShow() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdShow();
                }
            }

            @Override
            public void onClick() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (mImpressionListener != null) {
                    mImpressionListener.onSplashAdDismiss();
                }
            }
        });
    }
}
