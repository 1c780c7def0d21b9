// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.model;

public class AdBidLossReason {
    public void setLossCode(String p0) { }
    public void setWinAdnId(String p0) { }
    public void setWinPrice(int p0) { }
}
