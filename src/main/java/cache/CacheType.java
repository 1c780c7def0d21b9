/*
 * Both types cap at 150 entries, which CacheFactories reads through maxSize.
 */
package cache;

/**
 * What a cache holds, which sets how many entries it keeps.
 */
public enum CacheType {
    RETROFIT_SERVICE(150),
    SERVICE(150);

    public final int maxSize;

    CacheType(int maxSize) {
        this.maxSize = maxSize;
    }
}
