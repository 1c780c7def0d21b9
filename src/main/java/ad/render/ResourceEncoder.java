package ad.render;

/**
 * Writes a decoded resource to the disk cache.
 */
public interface ResourceEncoder<T> extends StreamEncoder<Resource<T>> {
}
