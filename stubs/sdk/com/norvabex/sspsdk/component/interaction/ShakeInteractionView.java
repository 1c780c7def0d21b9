// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.util.AttributeSet;

/** The "slide the phone" hint. */
public class ShakeInteractionView extends InteractionButton {

    public ShakeInteractionView(Context context) {
        super(context);
    }

    public ShakeInteractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
