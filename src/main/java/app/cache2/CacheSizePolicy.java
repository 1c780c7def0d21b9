/*
 * Each constant's maxSize is the entry count above which LruMemoryCache evicts: 4, 8 or 32.
 */
package app.cache2;

/**
 * How many entries a memory cache keeps.
 */
public enum CacheSizePolicy {
    MICRO_CACHE(4),
    TINY_CACHE(8),
    SMALL_CACHE(32);

    public final int maxSize;

    CacheSizePolicy(int maxSize) {
        this.maxSize = maxSize;
    }
}
