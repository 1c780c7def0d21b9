/*
 * Holds the request parameters and the slot type, both fixed at construction, for subclasses to
 * read.
 */
package ad.render;

/**
 * A splash ad of one slot type, built from its request parameters.
 */
public abstract class BaseSplashAd {
    public final SplashAdParams params;
    public final int adType;

    public BaseSplashAd(SplashAdParams params, int adType) {
        this.params = params;
        this.adType = adType;
    }
}
