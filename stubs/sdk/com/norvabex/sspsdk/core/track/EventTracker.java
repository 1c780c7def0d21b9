// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.core.track;

/** The same tracker as internal.track.EventTracker, under the name its importers use. */
public class EventTracker extends com.norvabex.sspsdk.internal.track.EventTracker {
}
