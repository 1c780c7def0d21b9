package ad.render;

/**
 * Turns a model of type T (a url, a file, a resource id) into data of type Y that a decoder reads.
 */
public interface ModelLoader<T, Y> {
}
