// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): its JSON object, a map of its fields.
package com.talnobex.insightvision.openadsdk.json;

import java.util.HashMap;
import java.util.Map;

public class JsonObject extends HashMap<String, Object> {
    public Map<String, Object> getInnerMap() {
        return this;
    }
}
