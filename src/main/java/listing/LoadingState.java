package listing;

/**
 * Tells a list screen that its list starts again.
 */
public class LoadingState {
}
