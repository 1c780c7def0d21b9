// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top;

import doublejump.top.ad.bean.AdInfo;
import doublejump.top.exception.AdError;

public interface BannerAdListener {
    void onAdReceive(AdInfo adInfo);

    void onAdExpose(AdInfo adInfo);

    void onAdClick(AdInfo adInfo);

    void onAdClick(AdInfo adInfo, String skipUrl);

    void onAdClose(AdInfo adInfo);

    void onAdFailed(AdError adError);
}
