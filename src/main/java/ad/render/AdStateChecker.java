// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;
import com.talnobex.insightvision.openadsdk.entity.insight.AdInteractInfo;

import java.util.Map;

/** Reads an ad's price and interaction settings from what the ad response stored in it. */
public final class AdStateChecker {
    private AdStateChecker() {
    }

    /** The bid price the converter put in the ad's extra info, 0 when there is none. */
    public static double getPrice(INativeAd ad) {
        Map<String, Object> extra = ad == null ? null : ad.getExtraInfo();
        Object price = extra == null ? null : extra.get("price");
        // A value stored as text, such as "1.5", is not a Number and gives 0, as do a null ad and
        // a null extra map.
        return price instanceof Number ? ((Number) price).doubleValue() : 0;
    }

    /** Shake is on when the ad has interaction settings whose shake value is not "0". */
    public static int getRewardDuration(INativeAd ad) {
        // Reads reward_duration as an int, truncating fractions (15.9 gives 15), and returns 0
        // when it is missing or not a number. Unlike getPrice, the ad must be non-null, because
        // getExtraInfo is called on it directly.
        Object duration = ad.getExtraInfo() != null ? ad.getExtraInfo().get("reward_duration") : null;
        return duration instanceof Number ? ((Number) duration).intValue() : 0;
    }

    public static boolean isShakeEnabled(INativeAd ad) {
        AdInteractInfo info = ad instanceof NativeAdImpl ? ((NativeAdImpl) ad).getInteractInfo() : null;
        // Only the exact text "0" turns shake off, so a null shake value counts as enabled. Ads
        // that are not NativeAdImpl never shake.
        return info != null && !"0".equals(info.getShake());
    }

    /**
     * Returns null when shake is off. Past that check, the ad is a NativeAdImpl with interact
     * info, so the cast and info are non-null. Two-way shake requires the exact value "1".
     */
    public static ShakeInfo getShakeInfo(INativeAd ad) {
        if (!isShakeEnabled(ad)) {
            return null;
        }
        AdInteractInfo info = ((NativeAdImpl) ad).getInteractInfo();
        ShakeInfo shakeInfo = new ShakeInfo();
        shakeInfo.setTwoWay("1".equals(info.getTwoWayShake()));
        shakeInfo.setSensitivity(toSensitivityLevel(info.getSensitivity()));
        return shakeInfo;
    }

    public static boolean isMutedByDefault(INativeAd ad) {
        // Ads that are not NativeAdImpl are never muted by default.
        return ad instanceof NativeAdImpl && ((NativeAdImpl) ad).isMute();
    }

    /** The sensitivity level the ad gives as text; 0 (the sensor's default) when absent or not a number. */
    public static int toSensitivityLevel(String sensitivity) {
        try {
            // Surrounding spaces are trimmed, so " 3 " gives 3. Text such as "high" fails parsing
            // and gives 0 through the catch.
            return TextUtils.isEmpty(sensitivity) ? 0 : Integer.parseInt(sensitivity.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isValid(NativeAdImpl ad) {
        // Checks only for null; nothing inside the ad is examined.
        return ad != null;
    }

    /** Only an ad that allows its deep link to open directly jumps without asking. */
    public static boolean canDirectJump(NativeAdImpl ad) {
        return ad != null && ad.isDeepLinkEnabled();
    }

    /** A deep link the ad does not allow to open directly asks the user first. */
    public static boolean needsDeepLinkConfirm(NativeAdImpl ad) {
        // Requires a non-empty link. When the link is empty and deep linking is not enabled, both
        // this and canDirectJump return false.
        return ad != null && !TextUtils.isEmpty(ad.getDeepLink()) && !ad.isDeepLinkEnabled();
    }
}
