// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): the player's buffering states.
package com.talnobex.insightvision.openadsdk.player.state;

public enum BufferingState {
    BUFFERING_START, BUFFERING_END
}
