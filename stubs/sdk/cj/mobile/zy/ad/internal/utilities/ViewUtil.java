// Stand-in for the LY ads SDK (cj.mobile.zy; no served artifact): only the members the app calls.
package cj.mobile.zy.ad.internal.utilities;

import android.content.Context;

public class ViewUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
