/*
 * Registers an ARouter provider at "/services/singleton" that keeps a class-keyed LRU memory
 * cache. init builds a LazyHolder around a factory, and that factory creates the cache. The field
 * is public and stays null until the router calls init, so callers must not read it before then.
 */
package com.lordavo.mobile.services.single;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.common.LazyHolder;

import app.cache2.MemoryCaches.LruMemoryCache;
import app.cache2.MemoryCache;

@Route(path = "/services/singleton")
public class SingletonServiceImpl implements SingletonService {
    /**
     * Null until init runs. The holder's factory creates an LruMemoryCache bounded by
     * Integer.MAX_VALUE.
     */
    public LazyHolder<MemoryCache<Class, Object>> instanceCache;

    @Override
    public void init(Context context) {
        instanceCache = new LazyHolder<>(new LazyHolder.LazyFactory<MemoryCache<Class, Object>>() {
            @Override
            public MemoryCache<Class, Object> create() {
                return new LruMemoryCache<Class, Object>(Integer.MAX_VALUE);
            }
        });
    }
}
