// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.ssp.utils;

/** The colours and angle of a gradient background. */
public class GradientBuilder {
    public int[] colors;
    public int angle;
    public float cornerRadius;
}
