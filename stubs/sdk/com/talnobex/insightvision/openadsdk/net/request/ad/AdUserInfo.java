// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): a request bean, only the members the app calls.
package com.talnobex.insightvision.openadsdk.net.request.ad;

public class AdUserInfo {
    private String aa;

    public void setAa(String aa) {
        this.aa = aa;
    }
}
