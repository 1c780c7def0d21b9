// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.api;

import java.util.HashMap;
import java.util.Map;

public class FanTiAppConfig {
    private String appId;
    private final Map<String, Object> extras = new HashMap<>();
    private boolean debugMode;

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getAppId() {
        return appId;
    }

    public Object getExtraValue(String key) {
        return extras.get(key);
    }
}
