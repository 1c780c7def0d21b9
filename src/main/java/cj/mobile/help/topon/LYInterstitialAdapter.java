/*
 * Connects an InterstitialManager interstitial to AnyThink's custom-adapter API, including
 * client-side bidding. In a bidding round, startBiddingRequest loads an ad and stores it in
 * BiddingCache under the placement id, with a success or failure flag. The next
 * loadCustomNetworkAd call uses that flag instead of loading again. If no flag exists, it loads
 * directly and reports only to the load listener. Show, click and close events go to AnyThink's
 * impression listener, and ads on screen are kept in the shared BiddingCache.showingAds list.
 */
package cj.mobile.help.topon;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;

import ad.banner.AdSdk2;
import ad.banner.InterstitialManager;

import ads.callback.InterstitialCallback;

import java.util.Map;

import bidding.BiddingCache;

/**
 * describe: 插屏适配器
 */

public class LYInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Read from the "unitid" server parameter; this is the key for every BiddingCache entry the
     * adapter uses.
     */
    public String placementId;
    /**
     * Replaced by the cached instance when a bid result is used, so show and isAdReady work on the
     * ad that placed the bid.
     */
    public InterstitialManager ad = new InterstitialManager();

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> localMap, Map<String, Object> map) {
        String appId = (String) localMap.get("appid");
        placementId = (String) localMap.get("unitid");
        BiddingCache.init(context, appId);
        // An entry exists only after a bidding round ran for this placement: true means its ad
        // loaded, false means it failed.
        if (BiddingCache.cacheStatus.containsKey(placementId)) {
            if (BiddingCache.cacheStatus.get(placementId)) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "bidding ad no cache");
                }
            }
            if (BiddingCache.adCache.get(placementId) != null) {
                ad = BiddingCache.adCache.get(placementId);
            }
            // Removing the flag makes it single-use, so a later load with no new bid falls through
            // to a direct load.
            BiddingCache.cacheStatus.remove(placementId);
        } else {
            loadBiddingAd(context, null);
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> localMap, Map<String, Object> map, ATBiddingListener biddingListener) {
        String appId = (String) localMap.get("appid");
        placementId = (String) localMap.get("unitid");
        BiddingCache.init(context, appId);
        // Returns true at once to start the bid; the result arrives later through biddingListener.
        loadBiddingAd(context, biddingListener);
        return true;
    }

    /**
     * A null biddingListener means a plain load: nothing is added to BiddingCache, and only
     * mLoadListener hears the result.
     */
    public final void loadBiddingAd(Context context, ATBiddingListener biddingListener) {
        ad.load(context, placementId, new InterstitialCallback() {
            @Override
            public void onLoad() {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
                if (biddingListener != null) {
                    BiddingCache.adCache.put(placementId, ad);
                    BiddingCache.cacheStatus.put(placementId, true);
                    // The effective price is divided by 100 and reported in RMB, so 250 is bid as
                    // 2.5.
                    ATBiddingResult result = ATBiddingResult.success((double) ad.getEffectivePrice() / 100,
                            "", null, ATAdConst.CURRENCY.RMB);
                    biddingListener.onC2SBiddingResultWithCache(result, null);
                }
            }

            @Override
            public void onError(String s, String s1) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(s, s1);
                }
                if (biddingListener != null) {
                    BiddingCache.adCache.put(placementId, ad);
                    // A failed bid is still recorded with status false, so the next
                    // loadCustomNetworkAd reports an error instead of loading again.
                    BiddingCache.cacheStatus.put(placementId, false);
                    biddingListener.onC2SBidResult(ATBiddingResult.fail(s));
                }
                // Destroys the failed ad and any cached instance for this placement, and drops the
                // cache entry.
                ad.destroy();
                if (BiddingCache.adCache.get(placementId) != null) {
                    BiddingCache.adCache.get(placementId).destroy();
                    BiddingCache.adCache.remove(placementId);
                }
            }

            @Override
            public void onShow() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                    // The ad is marked as on screen only when an impression listener exists;
                    // onClose later removes it by identity.
                    BiddingCache.showingAds.add(ad);
                }
            }

            @Override
            public void onClick() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onClose() {
                for (int i = 0; i < BiddingCache.showingAds.size(); i++) {
                    if (BiddingCache.showingAds.get(i) == ad) {
                        BiddingCache.showingAds.remove(i);
                    }
                }
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // Replaces the load-time callback before showing. From here on, load and error events are
        // ignored, and this callback does not update BiddingCache.showingAds.
        ad.setListener(new InterstitialCallback() {
            @Override
            public void onLoad() {

            }

            @Override
            public void onError(String s, String s1) {

            }

            @Override
            public void onShow() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onClick() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onClose() {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdClose();
                }
            }
        });
        ad.show(activity);
    }

    @Override
    public boolean isAdReady() {
        // Uses the ad's isPlatformValid, so after a bid this reflects the cached instance that
        // loadCustomNetworkAd swapped in.
        return ad.isPlatformValid();
    }

    @Override
    public void destory() {
        // Destroys the current ad and removes this placement's adCache entry; any cacheStatus flag
        // is left in place.
        ad.destroy();
        if (BiddingCache.adCache.get(placementId) != null) {
            BiddingCache.adCache.remove(placementId);
        }
    }

    @Override
    public String getNetworkName() {
        return "LYAD";
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdSdk2.getSdkVersion();
    }
}
