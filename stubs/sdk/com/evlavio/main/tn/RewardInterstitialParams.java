// Stand-in for the Turbo ads SDK (com.evlavio; no served artifact): the classes the vendored tree lacks, only the members it calls.
package com.evlavio.main.tn;

/** Process-wide settings for the interstitial shown after rewarded videos, from the SDK server. */
public class RewardInterstitialParams {
    public static Integer init = 0;
    public static Integer way = 0;
    public static Integer gap = 1;
    public static String pid = "";
    public static String rewardTimes = "rewardTimes";
}
