/*
 * Static helpers send one line per call to Android's Log at debug, info, warn or error level,
 * joining the parts with spaces and expanding any throwable into its full stack trace.
 */
package ad.render;

import android.util.Log;

/**
 * The insight SDK's log: one line per call, the message parts joined by spaces.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void warn(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        // Short alias that logs at error level.
        error(tag, parts);
    }

    public static void logException(Throwable t) {
        // Logs under the fixed tag "Logger2", with the throwable's stack trace as the message.
        error("Logger2", t);
    }

    private static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // A space is added only once the builder holds text, so debug("T", "a", 1) logs "a 1"
            // and a null part appends "null".
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : part);
        }
        return builder.toString();
    }
}
