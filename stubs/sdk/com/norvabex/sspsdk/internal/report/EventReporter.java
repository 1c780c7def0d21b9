// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.report;

import com.norvabex.sspsdk.internal.model.AdItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's statistics reporter: it keeps each reported event. */
public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();
    public final List<Object[]> reports = new CopyOnWriteArrayList<>();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(EventType type, AdItem adItem, Map<String, String> params) {
        reports.add(new Object[]{type, adItem, new HashMap<>(params)});
    }
}
