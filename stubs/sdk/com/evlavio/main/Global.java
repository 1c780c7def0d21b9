// Stand-in for the Turbo ads SDK (com.evlavio; no served artifact): the classes the vendored tree lacks, only the members it calls.
package com.evlavio.main;

import android.app.Activity;

/** The SDK's process-wide state: its ids, the placement map and the last placement of each kind. */
public class Global {
    public static String aid;
    public static String appid;
    public static String appKey;
    public static String placement;
    public static String splashPlacementId;
    public static String bannerPlacementId;
    public static String nativePlacementId;
    public static String interstitialPlacementId;
    public static String rewordPlacementId;
    public static Activity interstitialActivity;
    public static Activity rewardInterstitialActivity;
    public static Activity splashInterstitialActivity;
}
