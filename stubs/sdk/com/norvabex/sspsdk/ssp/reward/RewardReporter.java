// Stand-in for the SSP ad SDK's reward reporter (com.norvabex.sspsdk; no served artifact): only the member its vendored views call.
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.internal.model.AdItem;
import com.norvabex.sspsdk.internal.track.EventTracker;

import java.util.HashMap;
import java.util.Map;

/** Reports a reward verification result of an ad (code, detail) as a tracked event. */
public class RewardReporter {

    public static void report(AdItem adItem, int code, int detail) {
        Map<String, Integer> params = new HashMap<>();
        params.put("code", code);
        params.put("detail", detail);
        EventTracker.getInstance().events.add(new EventTracker.Event(adItem, "reward_verify", params));
    }
}
