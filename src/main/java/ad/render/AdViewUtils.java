// Stand-in for the insight ad SDK's ad view helper: whether an ad's video has played to its end;
// this stand-in tracks no playback, so none has.
package ad.render;

import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;

public class AdViewUtils {
    /**
     * Always false, so callers treat every ad video as not yet played to its end.
     */
    public static boolean isCompleted(NativeAdImpl ad) {
        return false;
    }
}
