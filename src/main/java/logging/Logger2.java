/*
 * Fans each log call out to every registered Printer: print formats the message, appends any stack
 * trace, and hands the result to each printer in order of registration. Tree carries a fixed tag,
 * and tag, loggerTag and withTag all build the same kind of tagged logger.
 */
package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tagged log lines handed to the printers added with {@link #addPrinter}; with none added
 * nothing is written. A message with arguments is formatted with String.format.
 */
public final class Logger2 {

    /**
     * A copy-on-write list, so a printer added on one thread does not disturb a print running on
     * another.
     */
    private static final List<Printer> PRINTERS = new CopyOnWriteArrayList<>();
    private static final String DEFAULT_TAG = "BSH";

    private Logger2() {
    }

    public static void addPrinter(Printer printer) {
        PRINTERS.add(printer);
    }

    public static Tree tag(String tag) {
        return new Tree(tag);
    }

    public static Tree loggerTag(String tag) {
        return new Tree(tag);
    }

    public static Tree withTag(String tag) {
        return new Tree(tag);
    }

    public static void log(String message, Object... args) {
        print(Log.DEBUG, DEFAULT_TAG, null, message, args);
    }

    public static void info(String message, Object... args) {
        print(Log.INFO, DEFAULT_TAG, null, message, args);
    }

    public static void error(String message, Object... args) {
        print(Log.ERROR, DEFAULT_TAG, null, message, args);
    }

    public static void infoWithTag(String tag, String message) {
        // With no arguments the message is never formatted, so a percent sign in it is kept as is.
        print(Log.INFO, tag, null, message);
    }

    static void print(int priority, String tag, Throwable tr, String message, Object... args) {
        // Returns before formatting, so calls cost little while no printer is added.
        if (PRINTERS.isEmpty()) {
            return;
        }
        String msg = message;
        if (msg != null && args != null && args.length > 0) {
            try {
                // A pattern that does not fit its arguments, such as "%d" with "x", falls back to
                // the raw message.
                msg = String.format(msg, args);
            } catch (RuntimeException e) {
                msg = message;
            }
        }
        if (tr != null) {
            // The trace follows the message after a newline; with a null message the trace stands
            // alone.
            msg = (msg == null ? "" : msg + "\n") + Log.getStackTraceString(tr);
        }
        for (Printer printer : PRINTERS) {
            // Printers receive the throwable too, though its trace is already in msg.
            printer.log(priority, tag, msg, tr);
        }
    }

    public static class Tree {

        private final String tag;

        Tree(String tag) {
            this.tag = tag;
        }

        public void log(String message, Object... args) {
            print(Log.DEBUG, tag, null, message, args);
        }

        public void logFormat(String message, Object... args) {
            print(Log.DEBUG, tag, null, message, args);
        }

        public void logFormatted(String message, Object... args) {
            print(Log.DEBUG, tag, null, message, args);
        }

        public void debug(String message, Object... args) {
            print(Log.DEBUG, tag, null, message, args);
        }

        public void info(String message, Object... args) {
            print(Log.INFO, tag, null, message, args);
        }

        public void error(String message, Object... args) {
            print(Log.ERROR, tag, null, message, args);
        }

        /**
         * Like error, but attaches the throwable's stack trace to the message.
         */
        public void error(Throwable tr, String message, Object... args) {
            print(Log.ERROR, tag, tr, message, args);
        }
    }

    public abstract static class Printer {

        public abstract void log(int priority, String tag, String msg, Throwable tr);
    }
}
