// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.splashad.api;

public class ATSplashAd {
    public com.anythink.core.api.ATAdStatusInfo checkAdStatus() { return null; }
    public ATSplashAd(android.content.Context p0, String p1, Object p2, int p3) { }
    public void loadAd() { }
    public void show(android.app.Activity p0, android.view.ViewGroup p1) { }
    public ATSplashAd(android.content.Context p0, String p1, com.anythink.splashad.api.ATSplashAdListener p2) { }
}
