// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): a player error.
package com.talnobex.insightvision.openadsdk.player;

public class PlayerError {
    public final String message;
    public final int what;
    public final int extra;

    public PlayerError(String message, int what, int extra) {
        this.message = message;
        this.what = what;
        this.extra = extra;
    }
}
