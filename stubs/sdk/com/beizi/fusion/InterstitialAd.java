// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

public class InterstitialAd {
    public InterstitialAd(android.content.Context p0, String p1, com.beizi.fusion.InterstitialAdListener p2, long p3) { }
    public void loadAd() { }
    public void showAd(android.app.Activity p0) { }
}
