// Stand-in for the insight ad SDK's click dispatcher: counts the clicks the renderer has handled, per ad.
// In src, as it takes the vendored NativeAdImpl.
package com.talnobex.insightvision.openadsdk.handler.click;

import com.talnobex.insightvision.openadsdk.common.NativeAdImpl;

import java.util.Map;
import java.util.WeakHashMap;

public class ClickDispatcher {
    /**
     * Weak keys let an ad object that is no longer referenced elsewhere drop its count without
     * ever being removed explicitly.
     */
    private static final Map<NativeAdImpl, Integer> CLICKS = new WeakHashMap<>();

    /**
     * synchronized because WeakHashMap is not thread-safe. An ad's first dispatch stores 1, and
     * each later one adds 1.
     */
    public static synchronized void dispatch(NativeAdImpl ad) {
        Integer count = CLICKS.get(ad);
        CLICKS.put(ad, count == null ? 1 : count + 1);
    }
}
