// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.custom.adapter.util;

public class LogUtil {
    public static void i(String p0, String p1) { }
}
