// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
// An ad's creative settings, read from its JSON; the nested kinds are views of the same settings.
package com.norvabex.sspsdk.internal.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCreative {

    public static class CreativeInfo extends WelfareInfo {
        public CreativeInfo(JSONObject json) { super(json); }
    }

    public static class Detail extends CreativeInfo {
        public Detail(JSONObject json) { super(json); }
    }

    public static class TemplateInfo extends Detail {
        public TemplateInfo(JSONObject json) { super(json); }
    }

    public static class WelfareInfo extends AdCreative {
        public WelfareInfo(JSONObject json) { super(json); }
    }

    public final JSONObject json;
    public final int interactionType, clickMode, clickAreaPercent, layoutType, countdownSeconds, countdown, closeAreaSize;
    public final List<Integer> interactionTypes = new ArrayList<>();
    public final float sensorX, sensorY, sensorZ, shakeAcceleration, twistAngle, slideDistance;
    public final int shakeCount, shakeInterval, twistDuration;
    public final double rotateAngle, twistTime;
    public final int slotId, type, template, interactiveStyle, exitTextType;
    public final boolean showProgress;
    public final int endCountdownSeconds, rewardCheckMode, endCardCloseClick, skipCloseClick;
    public final Map<Integer, TemplateInfo> templateMap = new HashMap<>();
    public final String title, titleImageUrl, logoUrl, imageUrl, buttonText, countdownText, descText, descColor,
            textColor, titleTemplate, titleText, countDownTemplate, startIconType, endIconType, endText;
    public final String exitMessage, exitPositiveText, exitNegativeText;
    public final int autoDismissSeconds, backgroundClickable, closeDelaySeconds, closeMode, closeTouchMode,
            descTouchMode, countdownMode, durationSeconds, hasPushCard, showCloseOnTouch, timerType;

    public AdCreative(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
        interactionType = i("interactionType");
        JSONArray types = this.json.optJSONArray("interactionTypes");
        for (int k = 0; types != null && k < types.length(); k++) {
            interactionTypes.add(types.optInt(k));
        }
        clickMode = i("clickMode");
        clickAreaPercent = this.json.optInt("clickAreaPercent", 100);
        layoutType = i("layoutType");
        countdownSeconds = i("countdownSeconds");
        countdown = i("countdown");
        closeAreaSize = this.json.optInt("closeAreaSize", 100);
        sensorX = f("sensorX");
        sensorY = f("sensorY");
        sensorZ = f("sensorZ");
        shakeAcceleration = f("shakeAcceleration");
        twistAngle = f("twistAngle");
        slideDistance = f("slideDistance");
        shakeCount = i("shakeCount");
        shakeInterval = i("shakeInterval");
        twistDuration = i("twistDuration");
        rotateAngle = this.json.optDouble("rotateAngle", 0);
        twistTime = this.json.optDouble("twistTime", 0);
        slotId = i("slotId");
        type = i("type");
        template = i("template");
        interactiveStyle = i("interactiveStyle");
        exitTextType = i("exitTextType");
        showProgress = i("showProgress") == 1;
        endCountdownSeconds = i("endCountdownSeconds");
        rewardCheckMode = i("rewardCheckMode");
        endCardCloseClick = i("endCardCloseClick");
        skipCloseClick = i("skipCloseClick");
        JSONObject templates = this.json.optJSONObject("templates");
        if (templates != null) {
            for (Iterator<String> keys = templates.keys(); keys.hasNext(); ) {
                String key = keys.next();
                templateMap.put(Integer.valueOf(key), new TemplateInfo(templates.optJSONObject(key)));
            }
        }
        title = s("title");
        titleImageUrl = s("titleImageUrl");
        logoUrl = s("logoUrl");
        imageUrl = s("imageUrl");
        buttonText = s("buttonText");
        countdownText = s("countdownText");
        descText = s("descText");
        descColor = s("descColor");
        textColor = s("textColor");
        titleTemplate = s("titleTemplate");
        titleText = s("titleText");
        countDownTemplate = s("countDownTemplate");
        startIconType = s("startIconType");
        endIconType = s("endIconType");
        endText = s("endText");
        exitMessage = s("exitMessage");
        exitPositiveText = s("exitPositiveText");
        exitNegativeText = s("exitNegativeText");
        autoDismissSeconds = i("autoDismissSeconds");
        backgroundClickable = i("backgroundClickable");
        closeDelaySeconds = i("closeDelaySeconds");
        closeMode = i("closeMode");
        closeTouchMode = i("closeTouchMode");
        descTouchMode = i("descTouchMode");
        countdownMode = i("countdownMode");
        durationSeconds = i("durationSeconds");
        hasPushCard = i("hasPushCard");
        showCloseOnTouch = i("showCloseOnTouch");
        timerType = i("timerType");
    }

    public boolean hasInteraction() { return interactionType != 0; }
    public boolean isShake() { return interactionType == 1 || interactionType == 4; }
    public boolean isShakeType() { return isShake(); }
    public boolean isSlide() { return interactionTypes.contains(3); }
    public boolean isSlideEnabled() { return isSlide(); }
    public boolean isSensorEnabled() { return interactionType != 0; }

    /** The card action set for the given second of play ("actions": {second: action}), 0 for none. */
    public int resolveAction(int second) {
        JSONObject actions = json.optJSONObject("actions");
        return actions == null ? 0 : actions.optInt(String.valueOf(second));
    }

    private int i(String key) { return json.optInt(key); }
    private float f(String key) { return (float) json.optDouble(key, 0); }
    private String s(String key) { return json.optString(key); }
}
