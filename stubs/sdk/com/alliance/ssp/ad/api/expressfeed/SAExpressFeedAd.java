// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.expressfeed;

public class SAExpressFeedAd {
    public String getECPM() { return "0"; }
    public void setExpressFeedAdInteractionListener(Object p0) { }
    public void setExpressFeedAdVideoListener(Object p0) { }
    public void render() { }
    public void destroy() { }
}
