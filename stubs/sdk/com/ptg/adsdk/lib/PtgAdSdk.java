// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib;

public class PtgAdSdk {
    public static Object config;
    public static String get() { return null; }
}
