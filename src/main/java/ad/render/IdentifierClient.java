/*
 * Declares a single callback carrying which identifier changed, as an int id, and its new value.
 */
package ad.render;

/**
 * Told by an IdentifierObserver when the device identifier it watches changes.
 */
public interface IdentifierClient {
    void onIdentifierChanged(int identifierId, String identifier);
}
