package ad.render;

/**
 * What a ProviderFactory builds for one pair of flags.
 */
public interface Provider<R> {
}
