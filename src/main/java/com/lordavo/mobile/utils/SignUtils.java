/*
 * Hashes the text exactly as given through FileMd5Utils.hash; this method neither sorts parameters
 * nor adds a key.
 */
package com.lordavo.mobile.utils;

/**
 * The signature of a request: the lower-case hex MD5 of its sorted parameters and key.
 */
public abstract class SignUtils {

    public static String sign(String text) {
        return FileMd5Utils.hash(text);
    }
}
