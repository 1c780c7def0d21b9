/*
 * Returns true as soon as any character falls in the CJK Unified Ideographs block. Null, empty
 * text, or text without such a character returns false, and other CJK blocks such as punctuation
 * do not count.
 */
package com.lordavo.mobile.utils;

/**
 * Whether a server message is meant for the user: it is written in Chinese, unlike the exception
 * and status texts a failing server sends.
 */
public abstract class ResponseUtils {

    public static boolean isValidMessage(String message) {
        if (message == null) {
            return false;
        }
        for (int i = 0; i < message.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(message.charAt(i));
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
                return true;
            }
        }
        return false;
    }
}
