// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.splash;

public class SASplashAd {
    public String getECPM() { return "0"; }
    public void setSplashAdInteractionListener(Object p0) { }
    public void destroy() { }
}
