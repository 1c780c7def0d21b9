// Stand-in for the TopOn (AnyThink) WM adapter's SDK loader (no served artifact): only the members the app calls.
package com.anythink.adapter.wm;

import android.content.Context;

import java.util.Map;

import adfill.AdFill;
import cj.mobile.wm.appsdkdex.WMAdSdk;

/** Starts the WM SDK once, then lets the adapter load its ad (on the main looper). */
public class AdLoaderManager {
    private static final AdLoaderManager INSTANCE = new AdLoaderManager();

    public interface ConfigCallback {
        void onFailed(String msg);

        void onSuccess();
    }

    public static AdLoaderManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ConfigCallback callback) {
        loadConfig(context, serverExtra, localExtra, callback);
    }

    public void loadConfig(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ConfigCallback callback) {
        if (context == null) {
            AdFill.post(() -> callback.onFailed("context is null"));
            return;
        }
        if (!WMAdSdk.q) {
            new WMAdSdk.Builder().build(context);
        }
        AdFill.post(callback::onSuccess);
    }
}
