package ad.render;

/**
 * What a failed ad request reports: the request executor hands it to the AdException it throws.
 */
public class RxLifecycleUtils {
}
