// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import com.talnobex.insightvision.openadsdk.api.AdSlot;
import com.talnobex.insightvision.openadsdk.api.INativeAd;

/** Reports how long a template took to render, with the ad's other events. */
public class RenderTracker {
    /**
     * Eager singleton created when the class loads, so getInstance never returns null.
     */
    private static final RenderTracker INSTANCE = new RenderTracker();

    public static RenderTracker getInstance() {
        return INSTANCE;
    }

    public void reportRenderDuration(long durationMillis, AdSlot adSlot, INativeAd ad) {
        // Folds the duration and slot id into one text event, e.g. 250 and slot s1 give
        // "render_time 250 ms, slot s1"; a null slot leaves the slot part empty instead of
        // throwing.
        BiddingReporter.getInstance().reportEvent(ad, "render_time " + durationMillis + " ms, slot "
                + (adSlot == null ? "" : adSlot.getSlotId()));
    }
}
