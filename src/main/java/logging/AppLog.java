/*
 * Static logging helpers that all funnel into write, which sends one line to logcat at a chosen
 * priority. The many method names are aliases: each pair takes either a message alone under the
 * default tag, or a tag and a message.
 */
package logging;

import android.util.Log;

/**
 * Plain log lines; written to logcat only while {@link #enabled} is set (a release build keeps it off).
 * A call without a tag logs under "BSH".
 */
public final class AppLog {

    /**
     * Any one of these three flags turns logging on; all three start false.
     */
    public static boolean enabled = false;
    public static boolean isDebug = false;
    public static boolean debug = false;

    /**
     * Not meant to be instantiated; every member is static.
     */
    private AppLog() {
    }

    private static void write(int priority, String tag, String msg) {
        if (enabled || isDebug || debug) {
            // A null message is written as the text null rather than dropped.
            Log.println(priority, tag == null ? "BSH" : tag, String.valueOf(msg));
        }
    }

    /**
     * d, debug, log, logDebug and print all log at DEBUG.
     */
    public static void d(String msg) {
        write(Log.DEBUG, null, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    /**
     * i, info and logInfo log at INFO.
     */
    public static void i(String msg) {
        write(Log.INFO, null, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    /**
     * e, error and logError log at ERROR.
     */
    public static void e(String msg) {
        write(Log.ERROR, null, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    /**
     * w, warn and logWarn log at WARN.
     */
    public static void w(String msg) {
        write(Log.WARN, null, msg);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    /**
     * v and verbose log at VERBOSE.
     */
    public static void v(String msg) {
        write(Log.VERBOSE, null, msg);
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    /**
     * Same as d; although a flag is also named debug, this method only logs and never reads or
     * changes it.
     */
    public static void debug(String msg) {
        write(Log.DEBUG, null, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, null, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, null, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, null, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void verbose(String msg) {
        write(Log.VERBOSE, null, msg);
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void log(String msg) {
        write(Log.DEBUG, null, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String msg) {
        write(Log.DEBUG, null, msg);
    }

    public static void logDebug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logInfo(String msg) {
        write(Log.INFO, null, msg);
    }

    public static void logInfo(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logWarn(String msg) {
        write(Log.WARN, null, msg);
    }

    public static void logWarn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void logError(String msg) {
        write(Log.ERROR, null, msg);
    }

    public static void logError(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    /**
     * Despite its name, print writes to logcat only, never to standard output.
     */
    public static void print(String msg) {
        write(Log.DEBUG, null, msg);
    }

    public static void print(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }
}
