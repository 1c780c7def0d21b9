// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.util.AttributeSet;

/** The landscape "twist or tap" hint. */
public class RotateInteractionView extends ButtonInteractionView {

    public RotateInteractionView(Context context) {
        super(context);
    }

    public RotateInteractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
