// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.util.AttributeSet;

/** The "shake or tap" hint. */
public class TiltInteractionView extends InteractionButton {
    public float sensorX, sensorY, sensorZ;
    public int style;

    public TiltInteractionView(Context context) {
        super(context);
    }

    public TiltInteractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TiltInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSensorParams(float x, float y, float z) {
        sensorX = x;
        sensorY = y;
        sensorZ = z;
    }

    public void setStyle(int style) { this.style = style; }
}
