// Stand-in for the InMobi ads SDK (no served artifact): only the members the app calls.
package com.inmobi.ads;

public class AdConfig {
    /** Share of a view (percent) and time (ms) that count as seen. */
    public static class ViewabilityConfig {
        public int impressionMinPercentageViewed = 50;
        public int impressionMinTimeViewed = 1000;
        public int videoImpressionMinPercentageViewed = 50;
        public int videoImpressionMinTimeViewed = 2000;
        public int displayMinPercentageAnimate = 67;
        public int videoMinPercentagePlay = 50;
        public int visibilityThrottleMillis = 100;
    }
}
