// Stand-in for the LY ads SDK's TopOn bidding cache (absent from the tree): holds what the vendored
// LY TopOn reward and native adapters bid with, between their bidding request and their load.
package bridge;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ad.banner.NativeAdLoader;
import ad.banner.NativeExpressAd;
import ad.banner.RewardAdManager;
import bidding.BiddingCache;

/**
 * Same shape as BiddingCache: static maps keyed by unit, shared by every adapter and never cleared
 * here.
 */
public class AdCache {
    /** Whether the bid of a unit filled. */
    public static final Map<String, Boolean> bidResults = new HashMap<>();
    public static final Map<String, RewardAdManager> rewardAds = new HashMap<>();
    public static final Map<String, NativeExpressAd> expressAds = new HashMap<>();
    public static final Map<String, NativeAdLoader> nativeAds = new HashMap<>();

    /**
     * Delegates to BiddingCache.init, so both caches share one SDK start and whichever init runs
     * first fixes the app id.
     */
    public static void init(Context context, String appId) {
        BiddingCache.init(context, appId);
    }
}
