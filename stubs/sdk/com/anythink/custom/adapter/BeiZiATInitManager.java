// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.custom.adapter;

public class BeiZiATInitManager {
    public static com.anythink.custom.adapter.BeiZiATInitManager getInstance() { return null; }
    public static void initSDK(android.content.Context p0, String p1) { }
    public static String getLossReason(String p0) { return null; }
}
