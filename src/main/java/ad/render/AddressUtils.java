// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;

public final class AddressUtils {
    private AddressUtils() {
    }

    /** How the ad's deep link opens: the interaction mode the ad response gave it. */
    public static int getDeepLinkType(NativeAdImpl ad) {
        // A null ad gives 0. Otherwise the interaction mode is passed through unchanged, with no
        // mapping of its values.
        return ad == null ? 0 : ad.getInteractionMode();
    }
}
