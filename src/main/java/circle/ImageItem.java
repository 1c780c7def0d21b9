/*
 * Gives a post picture's full and thumbnail addresses and its pixel size. Both default getters
 * return the thumbnail address.
 */
package circle;

/** A picture of a post: its full and thumbnail addresses and its size. */
public interface ImageItem {
    String getThumbUrl();

    String getUrl();

    int getWidth();

    int getHeight();

    default String getThumbnailUrl() {
        return getThumbUrl();
    }

    default String getPreviewUrl() {
        return getThumbUrl();
    }
}
