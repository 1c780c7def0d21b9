// Stand-in for the SSP ad SDK's full-screen interaction listener (absent from the vendored tree), written from its caller.
package com.norvabex.sspsdk.ssp.fullscreen;

import com.norvabex.sspsdk.ad.view.AdClickEvent;
import com.norvabex.sspsdk.component.interaction.InteractionButton;

/**
 * A shake, twist or tap on the full-screen ad's interaction view counts as a click on the ad.
 */
public class FullScreenInteractionListener implements InteractionButton.InteractionListener {
    public final FullScreenAdView adView;

    public FullScreenInteractionListener(FullScreenAdView adView) {
        this.adView = adView;
    }

    @Override
    public void notifyAdClick(AdClickEvent event) {
        // The view that raised the interaction is passed on as the clicked view. adView.callback
        // is dereferenced with no check, so it must be set before any interaction can fire.
        adView.callback.onClick(event.getView());
    }
}
