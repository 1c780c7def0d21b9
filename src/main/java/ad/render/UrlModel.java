// Stand-in for the insight ad SDK's image loader: the URL model its loaders are registered under.
package ad.render;

/**
 * Has no fields or methods; its class is what loaders are registered under.
 */
public class UrlModel {
}
