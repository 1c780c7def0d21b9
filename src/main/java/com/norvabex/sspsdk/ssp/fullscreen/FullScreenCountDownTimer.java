// Stand-in for the SSP ad SDK's full-screen countdown (absent from the vendored tree), written from its caller.
package com.norvabex.sspsdk.ssp.fullscreen;

import com.norvabex.sspsdk.internal.helper.CountDownTimer2;

/**
 * The full-screen ad's countdown: when it runs out the ad closes as if its close icon was pressed.
 */
public class FullScreenCountDownTimer extends CountDownTimer2 {
    public final FullScreenAdView adView;

    public FullScreenCountDownTimer(FullScreenAdView adView, long millis) {
        super(millis);
        this.adView = adView;
    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisLeft) {
    }

    @Override
    public void onFinish() {
        // With no close listener set, the finished countdown does nothing. Otherwise it sends 1,
        // the same value a press of the close icon gives.
        if (adView.closeListener != null) {
            adView.closeListener.onResult(1);
        }
    }
}
