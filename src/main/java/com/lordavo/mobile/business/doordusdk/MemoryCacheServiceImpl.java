/*
 * Provides two independent LRU memory caches of 20 entries each, both created in init, which must
 * run before any other call. getValue, cacheValue and evictValue work on the long-term cache;
 * putValue, getOrNull and removeValue work on the short-term one.
 */
package com.lordavo.mobile.business.doordusdk;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.services.door.MemoryCacheService;

import app.cache2.MemoryCache;
import app.cache2.MemoryCaches.LruMemoryCache;

@Route(path = "/doordusdk/service/cache")
public class MemoryCacheServiceImpl implements MemoryCacheService {
    public MemoryCache<String, Object> shortTermCache;
    public MemoryCache<String, Object> longTermCache;

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getValue(String key) {
        // Unchecked cast: a wrong T shows up as a ClassCastException where the caller assigns the
        // result.
        return (T) longTermCache.get(key);
    }

    @Override
    public void evictValue(String key) {
        // A null key clears the whole cache instead of removing one entry.
        if (key == null)
            longTermCache.clear();
        else
            longTermCache.remove(key);
        // Any eviction, even of a single key, also empties the entire short-term cache.
        removeValue(null);
    }

    @Override
    public <T> void cacheValue(String key, T value) {
        longTermCache.put(key, value);
    }

    @Override
    public <T> void putValue(String key, T value) {
        shortTermCache.put(key, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getOrNull(String key) {
        return (T) shortTermCache.get(key);
    }

    @Override
    public void removeValue(String key) {
        if (key == null)
            shortTermCache.clear();
        else
            shortTermCache.remove(key);
    }

    @Override
    public void init(Context context) {
        longTermCache = new LruMemoryCache<>(20);
        shortTermCache = new LruMemoryCache<>(20);
    }
}
