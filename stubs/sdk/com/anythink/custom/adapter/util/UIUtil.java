// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.custom.adapter.util;

public class UIUtil {
    public static int px2dip(android.content.Context p0, int p1) { return Math.round(p1 / p0.getResources().getDisplayMetrics().density); }
}
