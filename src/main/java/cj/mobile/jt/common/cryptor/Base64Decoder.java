/*
 * Maps standard-alphabet characters to their URL-safe equivalents and decodes with Java's URL
 * decoder, which accepts input without padding.
 */
package cj.mobile.jt.common.cryptor;

import java.util.Base64;

/**
 * Decodes what Base64Encoder writes, in either alphabet, with or without padding.
 */
public final class Base64Decoder {
    public static byte[] decode(String text) {
        // Surrounding whitespace is trimmed. A null text throws NullPointerException, and any
        // other character outside the alphabet throws IllegalArgumentException.
        return Base64.getUrlDecoder().decode(text.trim().replace('+', '-').replace('/', '_'));
    }
}
