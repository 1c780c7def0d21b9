// Stand-in for the insight ad SDK's player buffering listener.
package ad.render;

import com.talnobex.insightvision.openadsdk.player.state.BufferingState;

public interface InfoListener {
    /**
     * Called with each new buffering state of the player.
     */
    void onBufferingStateChanged(BufferingState state);
}
