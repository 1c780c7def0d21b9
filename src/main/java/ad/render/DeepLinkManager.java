// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.os.Handler;
import android.os.Looper;

import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;

/** Opens an ad's deep link; no confirmation dialog here, so each jump goes ahead at once. */
public class DeepLinkManager {
    private static final DeepLinkManager INSTANCE = new DeepLinkManager();
    /**
     * The last ad passed to track. Each call overwrites it, and the singleton holds it until it is
     * replaced.
     */
    private NativeAdImpl trackedAd;

    public static DeepLinkManager getInstance() {
        return INSTANCE;
    }

    /** Remembers the ad last shown, whose deep link a later jump opens. */
    public void track(NativeAdImpl ad) {
        this.trackedAd = ad;
    }

    public NativeAdImpl getTrackedAd() {
        return trackedAd;
    }

    public void openDeepLink(DeepLinkCallback callback) {
        // Always answers onJumped(false), posted to the main thread, so the callback never runs
        // synchronously and onCanceled is never called. The tracked ad is not consulted.
        new Handler(Looper.getMainLooper()).post(() -> callback.onJumped(false));
    }

    public interface DeepLinkCallback {
        void onCanceled();

        void onJumped(boolean isUserClick);
    }
}
