// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.custom.adapter.util;

public class ThreadUtils {
    public static void runOnUIThreadByThreadPool(Object p0) { }
}
