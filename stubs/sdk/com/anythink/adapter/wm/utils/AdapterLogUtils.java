// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.adapter.wm.utils;

public class AdapterLogUtils {
    public static void e(String p0, String p1) { }
    public static void d(String p0, String p1) { }
    public static void i(String p0, String p1) { }
    public static void w(String p0, String p1) { }
}
