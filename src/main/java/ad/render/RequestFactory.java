/*
 * Builds an EngineKey by passing all ten arguments straight to its constructor in the same order;
 * it holds no state, so each call returns a new key.
 */
package ad.render;

public class RequestFactory {
    public EngineKey createRequest(String id, DigestUpdatable signature, int width, int height,
                                   ResourceDecoder cacheDecoder, ResourceDecoder sourceDecoder,
                                   ImageTransformation transformation,
                                   ResourceEncoder encoder, ResourceTranscoder transcoder,
                                   StreamEncoder sourceEncoder) {
        return new EngineKey(id, signature, width, height, cacheDecoder, sourceDecoder,
                transformation, encoder, transcoder, sourceEncoder);
    }
}
