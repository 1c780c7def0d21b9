/*
 * Writes Android log lines only while AdSettings.isDebug() is true, and prefixes each message with
 * the thread name and a stack frame's class, method and line number. Every logging method repeats
 * the same debug check and then passes its text through buildMessage. The tag is either given by
 * the caller, fixed to "DownloadWorker", or taken from getTag.
 */
package cj.mobile.jt.common.log;

import android.util.Log;

import cj.mobile.jt.core.AdSettings;

public final class DebugLog2 {
    public static void logInfo(String tag, String msg) {
        if (!AdSettings.isDebug()) {
            return;
        }
        Log.i(tag, buildMessage(msg));
    }

    public static void logError(String tag, String msg) {
        if (!AdSettings.isDebug()) {
            return;
        }
        Log.e(tag, buildMessage(msg));
    }

    /**
     * Returns "" rather than the plain message whenever no frame can be found or anything throws,
     * so a log line can appear with no text at all. A null msg is logged as an empty message after
     * the prefix.
     */
    public static String buildMessage(String msg) {
        String caller = "";
        String stackTrace = msg;
        if (stackTrace == null)
            stackTrace = "";
        try {
            // Frames run from most recent outward, so the first DebugLog2 frame found is
            // buildMessage itself, and index lands on whatever called buildMessage.
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            StackTraceElement caller2 = null;
            if (stackTraceElements == null) {
                return "";
            }
            // the caller is the frame right after this class
            int index = -1;
            for (int i = 0; i < stackTraceElements.length; i++) {
                if (stackTraceElements[i].getClassName().equals(DebugLog2.class.getName()) ) {
                    index = i+1;
                    break;
                }
            }
            // index is never 0 once a match is found, so the check fails only when no frame
            // matched or the match was the last frame.
            if(index > 0  && index < stackTraceElements.length ){
                caller2 = stackTraceElements[index];
            }else{
                return "";
            }

            String thread = "Thread:" + Thread.currentThread().getName() + ",";
            String callerClazzName = caller2.getClassName();
            caller = callerClazzName + ":" + caller2.getMethodName() + ":" + caller2.getLineNumber();
            stackTrace = "{" + thread + caller + "} - " + stackTrace;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return stackTrace;
    }

    public static void downloadInfo(String msg) {
        if (!AdSettings.isDebug()) {
            return;
        }
        Log.i("DownloadWorker", buildMessage(msg));
    }

    public static void tagInfo(String msg){
        if (!AdSettings.isDebug()) {
            return;
        }
        Log.i(getTag(), buildMessage(msg));
    }

    public static void downloadWarn(String msg) {
        if (!AdSettings.isDebug()) {
            return;
        }
        Log.w("DownloadWorker", buildMessage(msg));
    }

    public static void tagWarn(String msg) {
        if (!AdSettings.isDebug()) {
            return;
        }
        Log.w(getTag(), buildMessage(msg));
    }

    public static void logDebug(String msg) {
        if (!AdSettings.isDebug()) {
            return;
        }
        Log.d(getTag(), buildMessage(msg));
    }
    public static void tagError(String msg) {
        if (!AdSettings.isDebug()) {
            return;
        }
        Log.e(getTag(), buildMessage(msg));
    }
    /**
     * In debug mode this always returns a fixed tag. Otherwise it uses the short class name of
     * stack frame 2: "a.b.Foo" gives "Foo", and "a.b.Outer$Inner$Deep" gives "Inner", because the
     * split keeps the second piece. The logging methods return before calling this when not in
     * debug mode, so only direct callers reach the else branch.
     */
    public static String getTag() {
        if (AdSettings.isDebug()) {
            return "JuTuiAdSdk";
        } else {
            StackTraceElement[] elements = new Throwable().fillInStackTrace().getStackTrace();
            String caller = elements[2].getClassName();
            if (caller.contains("$")) {
                caller = caller.split("\\$")[1];
            } else if (caller.contains(".")) {
                caller = caller.split("\\.")[caller.split("\\.").length - 1];
            }

            return caller;
        }
    }
}
