// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

public class SplashAd {
    public SplashAd(android.content.Context p0, Object p1, String p2, com.beizi.fusion.AdListener p3, long p4) { }
    public void loadAd(float p0, float p1) { }
    public void show(android.view.ViewGroup p0) { }
}
