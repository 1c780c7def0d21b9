/*
 * Supplies the MemoryCache factory and its LRU implementation, a LinkedHashMap kept in access
 * order that trims itself after each insert.
 */
package app.cache2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-recently-used memory caches.
 */
public abstract class MemoryCaches {

    public static final MemoryCache.Factory FACTORY = new MemoryCache.Factory() {
        @Override
        public <K, V> MemoryCache<K, V> create(CacheSizePolicy policy) {
            return new LruMemoryCache<>(policy.maxSize);
        }

        @Override
        public <K, V> MemoryCache<K, V> get(CacheSizePolicy policy) {
            // get neither shares nor reuses caches: every call builds a new, empty cache, the same
            // as create.
            return create(policy);
        }
    };

    public static MemoryCache.Factory getFactory() {
        return FACTORY;
    }

    public static class LruMemoryCache<K, V> implements MemoryCache<K, V> {

        public final Map<K, V> map;

        public LruMemoryCache(final int maxSize) {
            // With accessOrder true, each get or put moves an entry to the end, so the eldest
            // entry is the least recently used. removeEldestEntry runs after every put; with
            // maxSize 4, a fifth key evicts the oldest untouched one.
            map = new LinkedHashMap<K, V>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    return size() > maxSize;
                }
            };
        }

        @Override
        public synchronized V get(K key) {
            return map.get(key);
        }

        @Override
        public synchronized void put(K key, V value) {
            map.put(key, value);
        }

        @Override
        public synchronized void remove(K key) {
            map.remove(key);
        }

        @Override
        public synchronized void clear() {
            map.clear();
        }
    }
}
