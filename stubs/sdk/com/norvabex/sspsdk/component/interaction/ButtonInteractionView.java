// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.util.AttributeSet;

/** The "twist or tap" hint: a strong turn of the phone counts as the twist. */
public class ButtonInteractionView extends InteractionButton {
    public float rotateAngle, twistAngle, twistTime;

    public ButtonInteractionView(Context context) {
        super(context);
    }

    public ButtonInteractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isTwist() {
        return true;
    }

    public void setRotateAngle(float angle) { rotateAngle = angle; }

    public void setTwistAngle(float angle) { twistAngle = angle; }

    public void setTwistTime(float seconds) { twistTime = seconds; }
}
