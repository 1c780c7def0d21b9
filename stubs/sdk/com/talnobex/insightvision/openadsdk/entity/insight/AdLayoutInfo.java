// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.entity.insight;

import java.util.List;

/** How the ad server wants the ad laid out and shown. */
public class AdLayoutInfo {
    private int showTime;
    private int renderType;
    private List<String> renderingTemplateIdSingle;
    private int rewardedAchieveTime;
    private String rewardValidType;
    private String voiceControl;
    private String slotType;
    private int disableRepeatExp;
    private int callbackType;
    private int cfjType;
    private int jumpType;
    private int ajdcsCbType;
    private int touchJumpType;
    private int shakeDowngradeH5;
    private AdInteractInfo interact;

    public int getShowTime() {
        return showTime;
    }

    public int getRenderType() {
        return renderType;
    }

    public List<String> getRenderingTemplateIdSingle() {
        return renderingTemplateIdSingle;
    }

    public int getRewardedAchieveTime() {
        return rewardedAchieveTime;
    }

    public String getRewardValidType() {
        return rewardValidType;
    }

    public String getVoiceControl() {
        return voiceControl;
    }

    public String getSlotType() {
        return slotType;
    }

    public int getDisableRepeatExp() {
        return disableRepeatExp;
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

    public AdInteractInfo getInteract() {
        return interact;
    }
}
