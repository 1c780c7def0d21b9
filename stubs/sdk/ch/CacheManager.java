// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
// The SDK's string cache, kept in the app's shared preferences.
package ch;

import android.content.Context;
import android.content.SharedPreferences;

import doublejump.top.AdSdk;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AdSdk.getInstance().getContext().getSharedPreferences("canary_cache", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
