// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.interaction;

import android.content.Context;
import android.util.AttributeSet;

/** The "shake, slide or tap" hint. */
public class SlideInteractionView extends TiltInteractionView {

    public SlideInteractionView(Context context) {
        super(context);
    }

    public SlideInteractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
