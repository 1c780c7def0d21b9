// Stand-in for the insight ad SDK's player state listener.
package ad.render;

import com.talnobex.insightvision.openadsdk.player.state.PlayerState;

public interface StateListener {
    /**
     * Gets the player whose state changed and its new state.
     */
    void onStateChanged(VideoPlayer player, PlayerState state);
}
