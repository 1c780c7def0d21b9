/*
 * Splash ad setup that passes the SPLASH slot type's ordinal to BaseSplashAd, with a fixed 0.20
 * ratio and an empty extra-info list.
 */
package ad.render;

import com.talnobex.insightvision.openadsdk.SlotAdType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SplashAdConfig2 extends BaseSplashAd {
    public final float ratio = 0.20f;
    public final List<Map<String, Object>> extraInfoList = new ArrayList<>();

    public SplashAdConfig2(SplashAdParams params) {
        super(params, SlotAdType.SPLASH.ordinal());
    }
}
