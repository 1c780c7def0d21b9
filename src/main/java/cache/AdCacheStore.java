/*
 * Keeps two values, the ad-slot list and the launch-ad config, each loaded lazily. A getter checks
 * memory first, then reads the Gson JSON from the ad_cache preferences, and only then reports
 * nothing. Saves write memory and disk together. Every method locks the shared instance, so loads
 * and saves never interleave.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordavo.mobile.domain.model.bannerad.AdConfig;
import com.lordavo.mobile.domain.model.bannerad.SplashAdConfig;

import java.util.ArrayList;
import java.util.List;

import app.constants2.AppContextHolder;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Keeps the ad-slot configs and the launch-ad config in memory and in the app's preferences, so
 * the next start can show ads before the backend answers.
 */
public class AdCacheStore {
    public static final AdCacheStore instance = new AdCacheStore();
    private static final String PREFS = "ad_cache";
    private static final String KEY_AD_CONFIGS = "ad_configs";
    private static final String KEY_SPLASH = "splash_config";

    private final Gson gson = new Gson();
    private List<AdConfig> adConfigs;
    private SplashAdConfig splashConfig;

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void saveAdConfigs(List<AdConfig> configs) {
        // Stores a copy, so later changes to the caller's list do not reach the cache; a null list
        // throws NullPointerException.
        adConfigs = new ArrayList<>(configs);
        // apply writes to disk in the background, so the memory copy is what the next get returns.
        prefs().edit().putString(KEY_AD_CONFIGS, gson.toJson(adConfigs)).apply();
    }

    /** Emits the stored configs once, or completes empty when none are stored. */
    public synchronized Observable<List<AdConfig>> getAdConfigs() {
        if (adConfigs == null) {
            String json = prefs().getString(KEY_AD_CONFIGS, null);
            if (json != null) {
                // TypeToken keeps the List<AdConfig> element type that erasure would lose, so Gson
                // builds AdConfig objects rather than maps.
                adConfigs = gson.fromJson(json, new TypeToken<List<AdConfig>>() {
                }.getType());
            }
        }
        // Hands out a fresh copy each time, so callers cannot alter the cached list.
        return adConfigs == null ? Observable.empty() : Observable.just(new ArrayList<>(adConfigs));
    }

    public synchronized void saveSplashConfig(SplashAdConfig config) {
        splashConfig = config;
        prefs().edit().putString(KEY_SPLASH, gson.toJson(config)).apply();
    }

    /** The stored launch-ad config; fails when none is stored. */
    public synchronized Single<SplashAdConfig> getSplashConfig() {
        if (splashConfig == null) {
            String json = prefs().getString(KEY_SPLASH, null);
            if (json != null) {
                splashConfig = gson.fromJson(json, SplashAdConfig.class);
            }
        }
        return splashConfig == null ? Single.error(new IllegalStateException("no cached splash config"))
                : Single.just(splashConfig);
    }

    public synchronized void clearMemory() {
        // Disk stays, so the next get reloads from preferences.
        adConfigs = null;
        splashConfig = null;
    }

    public synchronized void clearDisk() {
        // Clears every key of the ad_cache file but not memory, so gets keep answering until
        // clearMemory runs too.
        prefs().edit().clear().apply();
    }
}
