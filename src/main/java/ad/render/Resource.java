/*
 * Holds one decoded value, reports its size and frees it.
 */
package ad.render;

/**
 * A decoded value held for the renderer, with its size for the pools and its release.
 */
public interface Resource<T> {
    T get();

    int getSize();

    void recycle();
}
