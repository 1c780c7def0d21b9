/*
 * A FrameLayout with no behaviour of its own; its two constructors allow creation in code or from
 * XML attributes.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The home feed's bar that stays under the key package header (TopHoldBehavior places it). */
public class TopHoldLayout extends FrameLayout {
    public TopHoldLayout(Context context) {
        super(context);
    }

    public TopHoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
