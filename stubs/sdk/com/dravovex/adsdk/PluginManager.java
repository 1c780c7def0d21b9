// Stand-in for the Lindao ad SDK (com.dravovex.adsdk, vendored classes absent from the tree): only the members the app calls.
package com.dravovex.adsdk;

import android.content.Context;

/** Checks for a newer ad plugin; this build downloads none. */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(Context context, String appId) {
    }
}
