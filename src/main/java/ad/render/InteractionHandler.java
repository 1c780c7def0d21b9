// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.view.View;
import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.listener.INativeInteractionListener;
import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;

import java.util.List;

/** Wires a self-rendered native ad's views: its show once the container is on screen, its clicks. */
public class InteractionHandler {
    private final NativeAdImpl ad;
    private ViewGroup container;
    private List<View> clickViews;

    public InteractionHandler(NativeAdImpl ad) {
        this.ad = ad;
    }

    public void register(ViewGroup container, List<View> clickViews, INativeInteractionListener listener) {
        this.container = container;
        this.clickViews = clickViews;
        // Posted to the container's message queue, so the impression is reported and onAdShow
        // called only after work already queued, such as layout, has run.
        container.post(() -> {
            // A release before the post runs clears container, so the show is neither reported nor
            // passed on.
            if (this.container == null) {
                return;
            }
            BiddingReporter.getInstance().reportImpression(ad);
            if (listener != null) {
                listener.onAdShow(container);
            }
        });
        // With no click views only the show is wired.
        if (clickViews == null) {
            return;
        }
        for (View view : clickViews) {
            // Each click reports the click first, then passes the clicked view to the listener.
            view.setOnClickListener(v -> {
                BiddingReporter.getInstance().reportClick(ad, null);
                if (listener != null) {
                    listener.onAdClicked(v);
                }
            });
        }
    }

    /** Stops the show report and the click listeners. */
    public void release() {
        // Clearing the click listeners stops click reports, and the null container makes a
        // still-pending show return early.
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(null);
            }
        }
        clickViews = null;
        container = null;
    }
}
