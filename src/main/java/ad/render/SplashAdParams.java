package ad.render;

/**
 * What a splash ad is requested with.
 */
public class SplashAdParams {
}
