// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.track;

import com.norvabex.sspsdk.constant.AdEventType;
import com.norvabex.sspsdk.constant.EventParamKey;
import com.norvabex.sspsdk.internal.model.AdItem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The SDK's ad-event tracker: it keeps each tracked event (the ad, the event and its parameters). */
public class EventTracker {

    public static class Event {
        public final AdItem adItem;
        public final Object type;
        public final Map<?, ?> params;

        public Event(AdItem adItem, Object type, Map<?, ?> params) {
            this.adItem = adItem;
            this.type = type;
            this.params = params;
        }
    }

    private static final EventTracker INSTANCE = new EventTracker();
    public final List<Event> events = new CopyOnWriteArrayList<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(AdItem adItem, AdEventType type, Map<EventParamKey, Object> params) {
        events.add(new Event(adItem, type, params));
    }

    /** A bidding result (0: lost), with the ad's win or loss parameters. */
    public void track(AdItem adItem, int result) {
        events.add(new Event(adItem, result, result == 0 ? adItem.lossParams : adItem.winParams));
    }

    /** The playing position (ms) of a video ad, kept as a progress event. */
    public void trackProgress(AdItem adItem, int position) {
        events.add(new Event(adItem, "progress", java.util.Collections.singletonMap("position", position)));
    }
}
