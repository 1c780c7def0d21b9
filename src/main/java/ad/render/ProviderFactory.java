/*
 * Creates a Provider from two boolean flags whose meaning each implementation decides.
 */
package ad.render;

public interface ProviderFactory<R> {
    Provider<R> create(boolean z, boolean z2);
}
