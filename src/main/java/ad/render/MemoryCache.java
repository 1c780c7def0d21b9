// Stand-in for the insight ad SDK's image loader: the memory cache.
package ad.render;

/**
 * Declares no methods, so it only types the cache an engine holds.
 */
public interface MemoryCache {
}
