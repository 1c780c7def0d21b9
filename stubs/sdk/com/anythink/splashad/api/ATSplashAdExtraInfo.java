// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.splashad.api;

public abstract class ATSplashAdExtraInfo {
    private final int dismissType;
    private final IATSplashEyeAd splashEyeAd;

    public ATSplashAdExtraInfo(int p0, com.anythink.splashad.api.IATSplashEyeAd p1) {
        dismissType = p0;
        splashEyeAd = p1;
    }
    public int getDismissType() { return dismissType; }
    public IATSplashEyeAd getAtSplashEyeAd() { return splashEyeAd; }
}
