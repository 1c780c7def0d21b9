// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.internal.helper;

/** The same timer as internal.timer.CountDownTimer2, under the name its importers use. */
public abstract class CountDownTimer2 extends com.norvabex.sspsdk.internal.timer.CountDownTimer2 {
    public CountDownTimer2(long millis) {
        super(millis);
    }
}
