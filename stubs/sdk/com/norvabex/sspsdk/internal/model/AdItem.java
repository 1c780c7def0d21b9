// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
// One ad of an SSP answer; every getter reads the ad's JSON as the server sent it.
package com.norvabex.sspsdk.internal.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AdItem {

    /** The exit-dialog text of a reward ad: "%d" stands for the ad's index. */
    public static class ExitTips {
        public final JSONObject json;

        public ExitTips(JSONObject json) {
            this.json = json == null ? new JSONObject() : json;
        }

        public String format(int adIndex, int textType) {
            return json.optString(String.valueOf(textType), json.optString("default")).replace("%d", String.valueOf(adIndex + 1));
        }
    }

    public final JSONObject json;
    public Map<String, Object> winParams;
    public Map<String, Object> lossParams;

    public AdItem(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public JSONObject getConfig() { return obj("config"); }
    public JSONObject getCreativeObject() { return obj("creative"); }
    public JSONObject getCreativeJson() { return obj("creative"); }
    public JSONObject getAppInfoJson() { return obj("appInfo"); }
    public JSONObject getAppInfo() { return obj("appInfo"); }
    public JSONObject getDeveloperInfo() { return obj("developerInfo"); }
    public JSONObject getExtraJson() { return obj("ext"); }
    public JSONObject getExtJson() { return obj("ext"); }

    public AdCreative getCreative() { return new AdCreative(getCreativeObject()); }
    public ExitTips getExitTips() { return new ExitTips(json.optJSONObject("exitTips")); }

    public Map<String, String> getExtras() {
        Map<String, String> extras = new HashMap<>();
        JSONObject ext = getExtraJson();
        for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
            String key = keys.next();
            extras.put(key, ext.optString(key));
        }
        return extras;
    }

    public String getAdId() { return json.optString("adId"); }
    public String getImpressionId() { return json.optString("impressionId"); }
    public String getAppId() { return getAppInfoJson().optString("appId"); }
    public String getAppName() { return getAppInfoJson().optString("appName"); }
    public String getAppIcon() { return getAppInfoJson().optString("appIcon"); }
    public String getAppIconUrl() { return getAppIcon(); }
    public String getIconUrl() { return getAppIcon(); }
    public String getDownloadUrl() { return getAppInfoJson().optString("downloadUrl"); }
    public long getDownloadCount() { return getAppInfoJson().optLong("downloadCount"); }
    public float getScore() { return (float) getAppInfoJson().optDouble("score", 0); }
    public boolean hasDeveloperInfo() { return json.optJSONObject("developerInfo") != null; }
    public String getDescription() { return json.optString("description"); }
    public String getButtonText() { return json.optString("buttonText"); }
    public String getCreativeUrl() { return json.optString("creativeUrl"); }
    public String getCreativeType() { return json.optString("creativeType"); }
    public String getBackgroundImageUrl() { return json.optString("backgroundImageUrl"); }
    public float getRatio() { return (float) json.optDouble("ratio", 0); }
    public int getType() { return json.optInt("type"); }
    public int getAdSource() { return json.optInt("adSource"); }
    public String getAdLogoUrl() { return json.optString("logoUrl"); }
    public String getAdLogoText() { return json.optString("logoText"); }
    public int getLogoType() { return getAdSource(); }
    public String getLogoUrl() { return getAdLogoUrl(); }
    public String getLogoText() { return getAdLogoText(); }
    public int getVideoOrientation() { return json.optInt("videoOrientation"); }
    public boolean isVideoAd() { return "video".equals(getCreativeType()); }
    public int getDuration() { return json.optInt("duration"); }
    public int getDurationMillis() { return getDuration(); }
    public int getCountDownMillis() { return json.optInt("countDownMillis", getDuration()); }
    public int getRewardDuration() { return json.optInt("rewardDuration"); }
    public int getRewardLimit() { return json.optInt("rewardLimit"); }
    public int getRewardAmount() { return json.optInt("rewardAmount"); }
    public String getRewardMessage() { return json.optString("rewardMessage"); }
    public String getRewardTips() { return json.optString("rewardTips"); }
    public int getVerifyMode() { return json.optInt("verifyMode"); }
    public int getPreVerifyAdvanceMillis() { return json.optInt("preVerifyAdvanceMillis"); }
    public int getExitType() { return json.optInt("exitType"); }
    public String getClickHint() { return json.optString("clickHint"); }
    public String getCloseText() { return json.optString("closeText"); }
    public String getStartText() { return json.optString("startText"); }
    public String getCountdownTemplate() { return json.optString("countdownTemplate"); }
    public int getCountdownSeconds() { return json.optInt("countdownSeconds"); }
    public int getWelfareSeconds() { return json.optInt("welfareSeconds"); }
    public boolean isClickDisabled() { return json.optBoolean("clickDisabled"); }
    public boolean isClickHandledInPage() { return json.optBoolean("clickHandledInPage"); }

    public com.norvabex.sspsdk.constant.DeliveryType getDeliveryType() {
        return com.norvabex.sspsdk.constant.DeliveryType.of(json.optInt("deliveryType"));
    }
    public boolean isAppDownload() { return getDeliveryType() == com.norvabex.sspsdk.constant.DeliveryType.DIRECT_DOWNLOAD; }
    public boolean isDirectDownload() { return isAppDownload(); }
    public boolean isDirectOrDeeplink() {
        return isAppDownload() || getDeliveryType() == com.norvabex.sspsdk.constant.DeliveryType.DEEPLINK;
    }

    /** Valid until the ad's expiry time (ms since the epoch); no expiry means always valid. */
    public boolean isAvailable() {
        long expires = json.optLong("expireTime");
        return expires == 0 || System.currentTimeMillis() < expires;
    }

    /** The check info of a tracking kind, as the ad's "checkInfo" object gives it per kind. */
    public String getCheckInfo(com.norvabex.sspsdk.core.track.TrackingType type) {
        return json.optJSONObject("checkInfo") == null ? "" : json.optJSONObject("checkInfo").optString(type.name());
    }

    public void setWinParams(Map<String, Object> params) { winParams = params; }
    public void setLossParams(Map<String, Object> params) { lossParams = params; }

    /** Whether taps on the countdown or its description count as ad clicks (1: yes). */
    public static class RewardConfig {
        public final int countDownClick;
        public final int countDownDescClick;

        public RewardConfig(JSONObject json) {
            countDownClick = json.optInt("countDownClick");
            countDownDescClick = json.optInt("countDownDescClick");
        }
    }

    public RewardConfig getRewardConfig() { return new RewardConfig(obj("rewardConfig")); }
    public boolean hasCustomizeVideo() { return json.optBoolean("customizeVideo"); }

    private JSONObject obj(String key) {
        JSONObject value = json.optJSONObject(key);
        return value == null ? new JSONObject() : value;
    }
}
