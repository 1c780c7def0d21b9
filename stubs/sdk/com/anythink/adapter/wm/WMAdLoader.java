// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.adapter.wm;

public class WMAdLoader {
    public static com.anythink.adapter.wm.WMAdLoader getInstance() { return null; }
    public static void load(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2, Object p3) { }
    public interface AdLoadCallback {
        void onFailed(String p0);
        void onSuccess();
    }
}
