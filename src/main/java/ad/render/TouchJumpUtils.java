// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;

import java.util.Map;

public final class TouchJumpUtils {
    private TouchJumpUtils() {
    }

    /** Touch jump (a touch anywhere on the ad clicks it) is on when the ad's config gives a touch-jump type above 0. */
    public static boolean isTouchJumpEnable(NativeAdImpl ad, String slotId) {
        // Each step tolerates null: a null ad, null extras or a missing key all give false. Any
        // Number works through intValue, e.g. 2 or 1.5 turn it on, while 0.9 truncates to 0 and
        // leaves it off.
        Map<String, Object> extra = ad == null ? null : ad.getExtraInfo();
        Object type = extra == null ? null : extra.get("touch_jump_type");
        return type instanceof Number && ((Number) type).intValue() > 0;
    }
}
