// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.entity.insight;

/** The ad's render and click settings, as its encoded config carries them. */
public class AdConfigInfo {
    private AdInteractInfo interact;
    private int callbackType;
    private int cfjType;
    private int jumpType;
    private int ajdcsCbType;
    private int touchJumpType;
    private int shakeDowngradeH5;

    public AdInteractInfo getInteract() {
        return interact;
    }

    public int getCallbackType() {
        return callbackType;
    }

    public int getCfjType() {
        return cfjType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getAjdcsCbType() {
        return ajdcsCbType;
    }

    public int getTouchJumpType() {
        return touchJumpType;
    }

    public int getShakeDowngradeH5() {
        return shakeDowngradeH5;
    }
}
