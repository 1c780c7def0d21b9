/*
 * A key-value store whose put returns the prior value; Factory builds one per CacheType.
 */
package cache;

/**
 * A memory cache of the objects a client builds once, such as its Retrofit services.
 */
public interface Cache<K, V> {

    V get(K key);

    V put(K key, V value);

    interface Factory {
        <K, V> Cache<K, V> build(CacheType type);
    }
}
