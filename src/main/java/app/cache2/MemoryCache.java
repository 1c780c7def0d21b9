/*
 * Cache contract plus the Factory that builds caches from a CacheSizePolicy. MemoryCaches.FACTORY
 * answers both factory methods with a new LRU cache.
 */
package app.cache2;

/**
 * A bounded in-memory key/value cache.
 */
public interface MemoryCache<K, V> {

    V get(K key);

    void put(K key, V value);

    void remove(K key);

    void clear();

    interface Factory {
        <K, V> MemoryCache<K, V> create(CacheSizePolicy policy);

        <K, V> MemoryCache<K, V> get(CacheSizePolicy policy);
    }
}
