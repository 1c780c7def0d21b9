// Stand-in for the DM ads SDK's channel load callback (com.bririvan.sdk; no served artifact): only the member its vendored channels call.
package com.bririvan.sdk.platform.interfaces.channel;

/**
 * Receives the cancel of a splash or reward-video channel load, with its reason text.
 */
public interface ChannelAdLoadListener {
    void onLoadCancel(String reason);
}
