// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ad.view;

/** The same click as internal.event.AdClickEvent, under the name its importers use. */
public class AdClickEvent extends com.norvabex.sspsdk.internal.event.AdClickEvent {

    public static class AdClickEventBuilder extends Base<AdClickEvent> {
        public AdClickEventBuilder() {
            super(new AdClickEvent());
        }
    }
}
