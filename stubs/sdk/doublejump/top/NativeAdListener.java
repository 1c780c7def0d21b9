// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top;

import doublejump.top.ad.bean.NativeAdInfo;

public interface NativeAdListener {
    void onAdClose(NativeAdInfo adInfo);
}
