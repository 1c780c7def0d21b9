// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): the player's states.
package com.talnobex.insightvision.openadsdk.player.state;

public enum PlayerState {
    IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, COMPLETED, COVERED, ERROR, END
}
