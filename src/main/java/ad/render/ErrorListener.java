// Stand-in for the insight ad SDK's player error listener.
package ad.render;

import com.talnobex.insightvision.openadsdk.player.PlayerError;

public interface ErrorListener {
    /**
     * Receives both the player that failed and its reported error.
     */
    void onError(VideoPlayer player, PlayerError error);
}
