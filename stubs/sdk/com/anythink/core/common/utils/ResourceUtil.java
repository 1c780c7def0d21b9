// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.common.utils;

public class ResourceUtil {
    public static String getResourceId(android.content.Context p0, String p1, String p2) { return null; }
}
