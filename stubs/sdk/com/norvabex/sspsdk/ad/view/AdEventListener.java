// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ad.view;

/** Hears a splash view's events (0: the creative failed) and clicks. */
public interface AdEventListener {
    void onAdEvent(int event);

    void onAdClick(AdClickEvent event);
}
