// Stand-in for the LY ads SDK's TopOn bidding cache (absent from the tree): holds what the vendored
// LY TopOn splash and interstitial adapters bid with, between their bidding request and their load.
package bidding;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.banner.AdSdk2;
import ad.banner.InterstitialManager;
import ad.banner.SplashLoader;

/**
 * All state is static and shared by every adapter; each map is keyed by ad unit, lives for the
 * whole process, and this class never removes entries.
 */
public class BiddingCache {
    /** Whether the bid of a unit filled. */
    public static final Map<String, Boolean> cacheState = new HashMap<>();
    public static final Map<String, Boolean> cacheStatus = new HashMap<>();
    public static final Map<String, SplashLoader> splashAds = new HashMap<>();
    public static final Map<String, InterstitialManager> adCache = new HashMap<>();
    /** Interstitials on screen, kept until they close. */
    public static final List<InterstitialManager> showingAds = new ArrayList<>();

    /** Starts the ad SDK with the TopOn unit's app id when the app has not started it. */
    public static void init(Context context, String appId) {
        // The appContext check makes init run once: a later call, even with another appId, is
        // ignored, so the first id wins.
        if (AdSdk2.appContext == null) {
            AdSdk2.init(context, appId, null);
        }
    }
}
