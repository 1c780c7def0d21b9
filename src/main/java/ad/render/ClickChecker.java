// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;

/** Decides whether an ad's click reaches the media; this SDK build blocks none. */
public final class ClickChecker {
    private ClickChecker() {
    }

    /**
     * Always false, whatever the ad or touch flag, so no click report is held back.
     */
    public static boolean isReportBlocked(NativeAdImpl ad, boolean touchClick) {
        return false;
    }

    /**
     * Also false for every slot id, so touches are never blocked.
     */
    public static boolean isTouchBlocked(NativeAdImpl ad, String slotId) {
        return false;
    }
}
