// Stand-in for the insight ad SDK's image loader: a memory cache of a given size in bytes.
package ad.render;

public class SizeConfigMemoryCache implements MemoryCache {
    /**
     * Byte limit fixed at construction; this class holds no entries or eviction of its own.
     */
    public final int maxSize;

    public SizeConfigMemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }
}
