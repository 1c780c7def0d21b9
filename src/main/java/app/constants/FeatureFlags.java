/*
 * Two static switches, release and debug, both off by default.
 */
package app.constants;

public abstract class FeatureFlags {
    public static boolean releaseEnabled = false;
    public static boolean debugEnabled = false;
}
