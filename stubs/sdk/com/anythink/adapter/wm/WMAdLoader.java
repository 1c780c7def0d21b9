// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.adapter.wm;

public class WMAdLoader {
    private static final WMAdLoader INSTANCE = new WMAdLoader();

    public static com.anythink.adapter.wm.WMAdLoader getInstance() { return INSTANCE; }

    /** The interstitial adapter's name for {@link AdLoaderManager#loadConfig}. */
    public void load(android.content.Context p0, java.util.Map<String,Object> p1, java.util.Map<String,Object> p2, AdLoadCallback p3) {
        AdLoaderManager.getInstance().loadConfig(p0, p1, p2, new AdLoaderManager.ConfigCallback() {
            @Override
            public void onFailed(String msg) {
                p3.onFailed(msg);
            }

            @Override
            public void onSuccess() {
                p3.onSuccess();
            }
        });
    }

    public interface AdLoadCallback {
        void onFailed(String p0);
        void onSuccess();
    }
}
