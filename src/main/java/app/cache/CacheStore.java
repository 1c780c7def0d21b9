/*
 * Stores string values by key in a DiskCache kept under the app's files directory, and hands out
 * one shared instance built from the BaseApplication context. If opening the disk cache throws,
 * the error is only printed and diskCache stays null. After that, get returns null, getOrDefault
 * returns its default, and put and remove do nothing.
 */
package app.cache;

import android.content.Context;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.JsonUtils;
import com.google.gson.Gson;

import disk.DiskCache;
import app.cache.Cache;

import java.io.File;

public class CacheStore implements Cache{

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a reference
     * before the constructor has finished.
     */
    public static volatile CacheStore instance;
    public Gson gson = JsonUtils.getGson();
    public DiskCache diskCache;
    
    public CacheStore(Context context) {
        File newCacheDir = new File(context.getFilesDir(), "BSHCaches");
        // If a plain file named BSHCaches is in the way, the cache opens in BSHCaches2 instead.
        File cacheDir = newCacheDir.exists() && newCacheDir.isFile()
                ? new File(context.getFilesDir(), "BSHCaches2") : newCacheDir;
        try {
            diskCache = DiskCache.open(cacheDir, 500 * 1024 * 1024L, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static CacheStore getInstance() {
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    instance = new CacheStore(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    @Override
    public String get(String key) {
        if (diskCache != null) {
            return diskCache.get(key);
        }
        return null;
    }

    public String getOrDefault(String key, String defValue) {
        if (diskCache != null) {
            // With the cache open, a missing key returns defValue.
            // defValue is also used when diskCache is null.
            String value = diskCache.get(key);
            return value != null ? value : defValue;
        }
        return defValue;
    }

    @Override
    public void put(String key, String value) {
        if (diskCache != null) {
            diskCache.put(key, value);
        }
    }

    @Override
    public void remove(String key) {
        if (diskCache != null) {
            diskCache.remove(key);
        }
    }
}
