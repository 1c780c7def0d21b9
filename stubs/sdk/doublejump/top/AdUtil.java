// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top;

import doublejump.top.ad.bean.NativeAdInfo;

public class AdUtil {
    /** The SDK keeps no pop helper per ad here, so there is none to drop. */
    public static void removeNativeAdPopHelper(NativeAdInfo adInfo) {
    }
}
