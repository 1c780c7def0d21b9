// Stand-in for the insight ad SDK's image loader: the disk cache and its factory.
package ad.render;

public interface DiskCache {
    /**
     * The factory is empty too, so implementations only mark themselves as disk cache factories.
     */
    interface Factory {
    }
}
