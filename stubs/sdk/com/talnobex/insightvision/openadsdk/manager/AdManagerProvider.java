// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.manager;

import com.talnobex.insightvision.openadsdk.api.IAdManager;

public final class AdManagerProvider {
    private static final IAdManager AD_MANAGER = new IAdManager() {
    };

    private AdManagerProvider() {
    }

    public static IAdManager getAdManager() {
        return AD_MANAGER;
    }
}
