// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

/** Supplies the request managers of the screens below one screen. */
public interface LoaderProvider {
}
