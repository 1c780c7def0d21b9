/*
 * Adapts an ad SDK's rewarded video to the AnyThink custom reward video adapter contract using one
 * RewardAdManager per adapter. As in the native adapter, a bidding call loads the ad, parks the
 * manager and a success flag in AdCache under the unit id, and a later loadCustomNetworkAd adopts
 * the parked manager and replays the flag instead of loading again. Load callbacks report to
 * mLoadListener and the bidding listener, playback callbacks to mImpressionListener. show installs
 * a fresh callback before showing, and destory releases the own and the parked manager.
 */
package cj.mobile.help.topon;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import ad.banner.AdSdk2;
import ad.banner.RewardAdManager;

import java.util.Map;

import bridge.AdCache;

import ads.callback.RewardCallback;

public class LYRewardVideoAdapter extends CustomRewardVideoAdapter {
    public String placementId;

    /**
     * May be swapped for the manager parked by a bidding instance, so isAdReady, show and destory
     * work on whichever manager holds the ad.
     */
    public RewardAdManager rewardLoader = new RewardAdManager();

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        String appid = (String) serverExtra.get("appid");
        placementId = (String) serverExtra.get("unitid");
        // The direct path reads "user_id" from serverExtra, while the bidding path reads it from
        // localExtra.
        String userid = (String) serverExtra.get("user_id");

        AdCache.init(context, appid);

        // A bidding request already loaded this unit; report its cached result.
        if (AdCache.bidResults.containsKey(placementId)) {
            if (AdCache.bidResults.get(placementId)) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", "bidding ad no cache");
                }
            }
            // Reuses the loader kept by the bidding instance; the own loader is kept if no entry
            // was stored.
            if (AdCache.rewardAds.get(placementId) != null) {
                rewardLoader = AdCache.rewardAds.get(placementId);
            }
            AdCache.bidResults.remove(placementId);
        } else {
            startLoad(context, placementId, userid, null);
        }
    }

    /**
     * Starts the same load as the direct path but with the bidding listener, and returns true
     * because the result is delivered later through that listener.
     */
    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, final ATBiddingListener listener) {

        String appid = (String) serverExtra.get("appid");
        placementId = (String) serverExtra.get("unitid");
        String userid = (String) localExtra.get("user_id");

        AdCache.init(context, appid);

        startLoad(context, placementId, userid, listener);

        return true;
    }

    /**
     * Configures the manager with a builder chain, installs the load and playback callback, then
     * requests the unit; the callback must be set before requestRewardAd so that the load outcome
     * is not missed.
     */
    public void startLoad(final Context context, final String unitId, String userid, final ATBiddingListener listener) {
        // Auto-close is turned off, and the user id is passed in through setAppId.
        rewardLoader.setContext(context).setAutoCloseEnabled(false)
                .setAppId(userid).setListener(new RewardCallback() {
            @Override
            public void onLoad() {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }

                if (listener != null) {
                    AdCache.rewardAds.put(placementId, rewardLoader);
                    AdCache.bidResults.put(unitId, true);
                    // No cache object is sent with a reward bid; the price is divided by 100 and
                    // bid in RMB, so 1200 becomes 12.0.
                    listener.onC2SBiddingResultWithCache(ATBiddingResult.success(rewardLoader.getFinalPrice() / 100.0, "", null, ATAdConst.CURRENCY.RMB), null);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError(code, message);
                }

                if (listener != null) {
                    AdCache.rewardAds.put(placementId, rewardLoader);
                    AdCache.bidResults.put(unitId, false);
                    listener.onC2SBidResult(ATBiddingResult.fail(code));
                }

                // After the failure is parked and reported, the manager and its parked copy are
                // destroyed and the entry removed, so the follow-up load finds only the false flag
                // and keeps its own manager.
                rewardLoader.destroy();
                if (AdCache.rewardAds.get(placementId) != null) {
                    AdCache.rewardAds.get(placementId).destroy();
                    AdCache.rewardAds.remove(placementId);
                }
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onVideoStart() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onReward(String var) {
                if (mImpressionListener != null) {
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onVideoComplete() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onClose() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onClick() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }
        });

        rewardLoader.requestRewardAd(unitId);
    }

    /**
     * Readiness is delegated to the manager; an adopted manager reports on the ad loaded during
     * bidding.
     */
    @Override
    public boolean isAdReady() {
        return rewardLoader.isPlatformValid();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AdSdk2.getSdkVersion();
    }

    /**
     * The callback set in startLoad refers to the listeners of the adapter instance that ran the
     * load, which may be the bidding instance; resetting it here routes playback events to this
     * instance's mImpressionListener, and load callbacks are ignored from here on.
     */
    @Override
    public void show(Activity activity) {
        rewardLoader.setListener(new RewardCallback() {
            @Override
            public void onLoad() {

            }

            @Override
            public void onError(String code, String message) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onVideoStart() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onReward(String var) {
                if (mImpressionListener != null) {
                    mImpressionListener.onReward();
                }
            }

            @Override
            public void onVideoComplete() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onClose() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onClick() {
                if (mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayClicked();
                }
            }
        });

        rewardLoader.showAd(activity);
    }

    /**
     * Destroys the own manager and any manager parked for the unit, then removes the entry so a
     * later bid starts fresh.
     */
    @Override
    public void destory() {
        rewardLoader.destroy();
        if (AdCache.rewardAds.get(placementId) != null) {
            AdCache.rewardAds.get(placementId).destroy();
            AdCache.rewardAds.remove(placementId);
        }
    }

    @Override
    public String getNetworkName() {
        return "LYAD";
    }

}
