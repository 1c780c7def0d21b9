// Stand-in for the SSP ad SDK (com.norvabex.sspsdk; no served artifact): only the members its vendored views call.
package com.norvabex.sspsdk.util;

import android.view.View;

public class ViewUtils {
    /** The touch report of a view: its size and screen position. */
    public static String getTouchInfo(View view) {
        return StringUtils.getViewInfo(view);
    }
}
