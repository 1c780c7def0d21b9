// Stand-in for the insight ad SDK's player progress listener.
package ad.render;

public interface PlayerListener {
    /**
     * Gets the player's position each time progress is reported.
     */
    void onProgress(int position);
}
