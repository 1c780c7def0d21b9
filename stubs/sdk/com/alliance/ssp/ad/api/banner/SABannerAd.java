// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.banner;

public class SABannerAd {
    public String getECPM() { return "0"; }
    public void setBannerAdInteractionListener(Object p0) { }
    public void destroy() { }
}
