/*
 * Callback that PlaybackManager runs when its sensor reports a shake.
 */
package ad.render;

public interface ShakeListener {
    void onShake();
}
