/*
 * Routes diagnostic messages to Android `Log` under a shared tag. Messages are written only when
 * `isEnableLog` is set, and it starts false. Overloads that take an explicit tag discard their
 * message, except `log`.
 */
package com.evlavio.main;

import android.util.Log;

public class TurboLog {

    public static String TAG = "Turbo";
    public static boolean isEnableLog = false;

    /**
     * `dd`, and the `d`, `i` and `e` overloads that take a tag, have empty bodies, so calls to
     * them never produce output.
     */
    public static void dd(String tag, String msg) {
    }
    public static void d(final String tag, String msg) {
    }

    public static void i(final String tag, String msg) {
    }

    public static void e(final String tag, String msg) {
    }

    public static void d(String msg){
        if(isEnableLog){
            Log.d(TAG,msg);
        }
    }

    public static void i(String msg){
        if(isEnableLog){
            Log.i(TAG,msg);
        }
    }

    public static void e(String msg){
        if(isEnableLog){
            Log.e(TAG,msg);
        }
    }

    /**
     * The only method here that honours a caller-supplied tag, and it logs at debug level.
     */
    public static void log(String tag,String msg){
        if(isEnableLog){
            Log.d(tag, msg);
        }
    }

}
