// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The splash close button; its progress (0 to 1) is the share of time left. */
public class CloseButton extends TextView {
    public float progress;

    public CloseButton(Context context) {
        super(context);
    }

    public CloseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
