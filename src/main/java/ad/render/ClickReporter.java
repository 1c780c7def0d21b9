// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;

public final class ClickReporter {
    private ClickReporter() {
    }

    /** A template shows its ad once it is clicked into view: the impression is reported then. */
    public static void reportShow(NativeAdImpl ad) {
        // Goes through the shared BiddingReporter, so the ad's impression URLs are hit in the
        // background and the event is logged.
        BiddingReporter.getInstance().reportImpression(ad);
    }
}
