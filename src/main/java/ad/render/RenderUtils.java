// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** Keeps the render and click settings of each native ad, by name, for as long as the ad lives. */
public final class RenderUtils {
    /**
     * Weak keys let an ad and its settings be collected once nothing else holds the ad.
     * WeakHashMap is not thread-safe, so the only access, put, is synchronized.
     */
    private static final Map<NativeAdImpl, Map<String, Object>> SETTINGS = new WeakHashMap<>();

    private RenderUtils() {
    }

    /**
     * Makes the ad's map on first use and then writes by name, so the last value wins:
     * setJumpType(ad, 1) then setJumpType(ad, 3) leaves jumpType 3. WeakHashMap accepts a null
     * key, so all null ads share one map.
     */
    private static synchronized void put(NativeAdImpl ad, String name, Object value) {
        Map<String, Object> settings = SETTINGS.get(ad);
        if (settings == null) {
            settings = new HashMap<>();
            SETTINGS.put(ad, settings);
        }
        settings.put(name, value);
    }

    public static void setRepeatExpEnabled(NativeAdImpl ad, boolean enabled) {
        // Booleans and ints are boxed on the way in, so a reader gets a Boolean or Integer back
        // under each name.
        put(ad, "repeatExpEnabled", enabled);
    }

    public static void setCallbackType(NativeAdImpl ad, int type) {
        put(ad, "callbackType", type);
    }

    public static void setCfjType(NativeAdImpl ad, int type) {
        put(ad, "cfjType", type);
    }

    public static void setJumpType(NativeAdImpl ad, int type) {
        put(ad, "jumpType", type);
    }

    public static void setAjdcsCallbackEnabled(NativeAdImpl ad, boolean enabled) {
        put(ad, "ajdcsCallbackEnabled", enabled);
    }

    public static void setTouchJumpType(NativeAdImpl ad, int type) {
        put(ad, "touchJumpType", type);
    }

    public static void setRenderExtras(NativeAdImpl ad, ConfigExtras extras) {
        put(ad, "renderExtras", extras);
    }

    public static void setShakeDowngradeH5(NativeAdImpl ad, int downgrade) {
        put(ad, "shakeDowngradeH5", downgrade);
    }
}
