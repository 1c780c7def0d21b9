package ad.render;

/**
 * Turns a decoded resource of type Z into the type R that a request asks for.
 */
public interface ResourceTranscoder<Z, R> {
}
