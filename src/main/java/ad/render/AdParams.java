/*
 * Holds the inputs for one ad request: the ad slot whose id, size and count feed the request body,
 * plus an extras map that starts empty and may be replaced wholesale.
 */
package ad.render;

import com.talnobex.insightvision.openadsdk.api.AdSlot;

import java.util.HashMap;
import java.util.Map;

/**
 * @className AdParams
 */
public class AdParams {
    // AdSlot广告位信息
    public AdSlot adSlot;
    public Map<String, Object> extras = new HashMap<>();

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
