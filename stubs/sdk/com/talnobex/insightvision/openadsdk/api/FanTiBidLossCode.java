// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.api;

/** Why a bid lost, as the media hands it in; the SDK reports its value. */
public enum FanTiBidLossCode {
    ;

    private final int value;

    FanTiBidLossCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
