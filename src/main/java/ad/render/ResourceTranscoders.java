// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

public final class ResourceTranscoders {
    /**
     * One untyped instance serves every type, since it holds no state.
     */
    private static final ResourceTranscoder<?, ?> IDENTITY = new ResourceTranscoder<Object, Object>() {
    };

    private ResourceTranscoders() {
    }

    /** The transcoder that keeps a resource as it is. */
    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> identity() {
        // The cast only changes the static type; every caller gets the same object whatever Z is.
        return (ResourceTranscoder<Z, Z>) IDENTITY;
    }
}
