/*
 * Holds server-supplied settings for an interstitial that follows splash ads, and decides when to
 * show it. SplashAdListener's background fetch writes the static fields. loadIn reads the stored
 * splash show count and, when enabled and the count matches the gap, loads an interstitial for pid
 * and shows it as soon as it loads.
 */
package com.evlavio.main.tn;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.evlavio.main.CacheUtil;

public class SplashInterstitialParams {
    /**
     * Only the value 1 enables the post-splash interstitial.
     */
    public static Integer init = 0;
    public static String pid = "";
    /**
     * The interstitial appears on every gap-th splash show; 0 turns it off.
     */
    public static Integer gap = 1;
    public static String activityName = "HomeActivity";

    public static Boolean splashMark = false;
    /**
     * Cache key for the splash show counter, shared with SplashAdListener.
     */
    public static String splashTimes = "splashTimes";

    public static void loadIn(final Activity activity)
    {
        if (init == 1){
            Integer splashTimes = CacheUtil.getInt(SplashInterstitialParams.splashTimes, 0);
            // Starts at 2 so a gap of 0 never reaches the load; for example, gap 3 with count 6
            // gives 0 and loads, while count 7 gives 1 and skips.
            Integer mark = 2;
            if (!gap.equals(0)){
                mark = splashTimes % gap;
            }
            if (mark == 0){
                loadManualCp(activity);
            }
        }
    }

    private static void loadManualCp(final Activity activity){
        // Uses whatever pid the last successful fetch stored.
        final ATInterstitial interstitial = new ATInterstitial(activity, pid);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Shows the ad in the same activity as soon as it loads; load failures are ignored
                // and not retried.
                interstitial.show(activity);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
        interstitial.load();
    }
}
