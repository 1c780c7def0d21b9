package ad.render;

/**
 * Handed to SdkInitializer.initAds: builds the providers the ad loads use.
 */
public interface LoadProviderFactory {
}
