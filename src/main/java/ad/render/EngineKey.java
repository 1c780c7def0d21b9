// Stand-in for the insight ad SDK's image loader: the key of one load, made of all its parts.
package ad.render;

/**
 * Holds every part of one load as a public final field set once; the class defines no equals or
 * hashCode, so two keys compare by identity.
 */
public class EngineKey {
    public final String id;
    public final DigestUpdatable signature;
    public final int width;
    public final int height;
    public final ResourceDecoder cacheDecoder;
    public final ResourceDecoder sourceDecoder;
    public final ImageTransformation transformation;
    public final ResourceEncoder encoder;
    public final ResourceTranscoder transcoder;
    public final StreamEncoder sourceEncoder;

    /**
     * Stores each argument as given with no checks, so any part, such as signature or
     * transformation, may be null.
     */
    public EngineKey(String id, DigestUpdatable signature, int width, int height, ResourceDecoder cacheDecoder,
                     ResourceDecoder sourceDecoder, ImageTransformation transformation, ResourceEncoder encoder,
                     ResourceTranscoder transcoder, StreamEncoder sourceEncoder) {
        this.id = id;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.cacheDecoder = cacheDecoder;
        this.sourceDecoder = sourceDecoder;
        this.transformation = transformation;
        this.encoder = encoder;
        this.transcoder = transcoder;
        this.sourceEncoder = sourceEncoder;
    }
}
