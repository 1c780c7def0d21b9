/*
 * DEFAULT builds LruCache instances capped at the type's maxSize; LruCache wraps an access-ordered
 * LinkedHashMap.
 */
package cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-recently-used caches, sized by their type.
 */
public abstract class CacheFactories {

    public static final Cache.Factory DEFAULT = new Cache.Factory() {
        @Override
        public <K, V> Cache<K, V> build(CacheType type) {
            return new LruCache<>(type.maxSize);
        }
    };

    public static Cache.Factory getDefault() {
        return DEFAULT;
    }

    public static class LruCache<K, V> implements Cache<K, V> {

        public final Map<K, V> map;

        public LruCache(final int maxSize) {
            // With access order true, get moves an entry to the end. removeEldestEntry then drops
            // the head after a put once size passes maxSize: with 150, the 151st key evicts the
            // least recently used one.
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
        public synchronized V put(K key, V value) {
            return map.put(key, value);
        }
    }
}
