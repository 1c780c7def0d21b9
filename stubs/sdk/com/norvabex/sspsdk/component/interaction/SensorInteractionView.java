// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.interaction;

/** A reward card's sensor logo, which hears the phone while started. */
public interface SensorInteractionView {
    void start();

    void stop();
}
