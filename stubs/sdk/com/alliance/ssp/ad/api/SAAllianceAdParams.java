// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api;

public class SAAllianceAdParams {
    public void setPosId(String p0) { }
    public void setImageAcceptedWidth(Integer p0) { }
    public void setImageAcceptedHeight(int p0) { }
}
