// Stand-in for the insight ad SDK's foreground tracker: records when the SDK last sent the user to another app.
package ad.render;

public class ForegroundTracker {
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();
    /**
     * Wall-clock milliseconds of the last notifyForeground call, 0 until the first.
     */
    public long lastForegroundTime;

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public void notifyForeground() {
        // Overwrites the previous time, so only the latest call is kept.
        lastForegroundTime = System.currentTimeMillis();
    }
}
