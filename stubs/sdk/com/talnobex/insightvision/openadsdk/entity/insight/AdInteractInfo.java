// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.entity.insight;

/** The ad's shake interaction settings, as the ad response gives them ("0" turns shake off). */
public class AdInteractInfo {
    private String shake;
    private String twoWayShake;
    private String sensitivity;

    public String getShake() {
        return shake;
    }

    public String getTwoWayShake() {
        return twoWayShake;
    }

    public String getSensitivity() {
        return sensitivity;
    }
}
