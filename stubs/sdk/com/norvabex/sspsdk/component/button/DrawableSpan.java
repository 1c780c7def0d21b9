// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.component.button;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon inside a text, aligned as ImageSpan aligns it (0: bottom). */
public class DrawableSpan extends ImageSpan {
    public DrawableSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
