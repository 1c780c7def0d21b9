// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.splashad.api;

public abstract class ATSplashAdExtraInfo {
    public ATSplashAdExtraInfo(int p0, com.anythink.splashad.api.IATSplashEyeAd p1) { }
    public int getDismissType() { return 0; }
    public String getAtSplashEyeAd() { return null; }
}
