/*
 * Emptiness checks for any CharSequence that treat null as empty.
 */
package com.lordavo.mobile.utils;

/**
 * Empty means null or of length 0; blank also takes text of spaces only.
 */
public abstract class StringUtils2 {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        // String.trim drops only characters up to U+0020, so text made of other Unicode spaces is
        // not blank.
        return text == null || text.toString().trim().length() == 0;
    }
}
