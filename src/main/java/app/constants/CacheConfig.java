/*
 * Cache defaults: 12 × 60 × 60 = 43,200 seconds, state 0, mode 1.
 */
package app.constants;

public abstract class CacheConfig {
    public static long durationSeconds = 12 * 60 * 60;

    public static int defaultState = 0;
    public static int defaultMode = 1;
}
