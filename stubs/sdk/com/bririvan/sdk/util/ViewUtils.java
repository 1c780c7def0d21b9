// Stand-in for the DM ads SDK's adapter helpers (com.bririvan.sdk; no served artifact): only the members its vendored adapters call.
package com.bririvan.sdk.util;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class ViewUtils {
    /** A bidding token for one bid. */
    public static String createToken() {
        return UUID.randomUUID().toString();
    }

    /** The custom parameters a mediation platform hands in as the JSON text under "custom_info"; empty when none. */
    public static Map<String, Object> getCustomParams(Map<String, Object> serverExtra) {
        Map<String, Object> params = new HashMap<>();
        Object info = serverExtra == null ? null : serverExtra.get("custom_info");
        if (info instanceof String) {
            try {
                JSONObject json = new JSONObject((String) info);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.optString(key));
                }
            } catch (Exception ignored) {
            }
        }
        return params;
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
