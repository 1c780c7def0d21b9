// Stand-in for the insight ad SDK's image loader: a request signature.
package ad.render;

/**
 * A marker interface with no methods; implementing it adds no behaviour.
 */
public interface DigestUpdatable {
}
