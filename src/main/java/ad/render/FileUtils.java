// Stand-in for the insight ad SDK's file and property helpers: when the SDK started, for how long it ran, and system properties.
package ad.render;

import com.talnobex.insightvision.openadsdk.api.INativeAd;

public class FileUtils {
    /**
     * Taken when this class is first initialised, so both times count from its first use.
     */
    private static final long START = System.currentTimeMillis();

    public static long getSdkStartTime() {
        return START;
    }

    public static long getSdkUseTime() {
        // Milliseconds since that first use, by the wall clock.
        return System.currentTimeMillis() - START;
    }

    /** This stand-in knows no per-ad countdown: 0, so a splash counts its default seconds. */
    public static int getCountDownSeconds(INativeAd ad) {
        return 0;
    }

    public static String getProperty(String key, String defaultValue) {
        // Returns defaultValue when the JVM has no such property.
        return System.getProperty(key, defaultValue);
    }
}
