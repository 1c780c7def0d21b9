// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.api;

import java.util.HashMap;
import java.util.Map;

public class AdSlot {
    private String slotId;
    private int width;
    private int height;
    private int adCount = 1;
    private final Map<String, String> extMap = new HashMap<>();

    public String getSlotId() {
        return slotId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAdCount() {
        return adCount;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }
}
