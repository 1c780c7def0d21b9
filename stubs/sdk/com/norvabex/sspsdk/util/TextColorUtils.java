// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class TextColorUtils {
    /** Sets a "#rrggbb" colour on the text; an empty or bad colour leaves it as it is. */
    public static void apply(Context context, TextView view, String color) {
        if (color == null || color.isEmpty()) {
            return;
        }
        try {
            view.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
            // not a colour: keep the text's own
        }
    }
}
