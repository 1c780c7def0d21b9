// Stand-in for the insight ad SDK's image loader: a bitmap pool of a given size in bytes; this stand-in keeps no bitmap.
package ad.render;

public class LruBitmapPool extends NullBitmapPool {
    /**
     * Only records the size; every pool behavior comes from NullBitmapPool.
     */
    public final int maxSize;

    public LruBitmapPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
