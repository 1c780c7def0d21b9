/*
 * Abstract holder that builds its PushProvider lazily through the subclass's createProvider.
 */
package app.galroren.core;

/**
 * Creates its provider once; later calls return the same provider.
 */
public abstract class PushProviderFactory {
    public PushProvider provider;

    public abstract PushProvider createProvider();

    public PushProvider getProvider() {
        // A null from createProvider is not remembered, so the next call tries again.
        if (provider == null) {
            provider = createProvider();
        }
        return provider;
    }
}
