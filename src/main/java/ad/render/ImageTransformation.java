// Stand-in for the insight ad SDK's image loader: a transformation of a decoded resource.
package ad.render;

public interface ImageTransformation<T> {
    /**
     * Takes the decoded resource and the output size and returns the resource to use in its place.
     */
    Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);

    String getId();
}
