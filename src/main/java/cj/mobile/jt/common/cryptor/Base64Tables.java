/*
 * Holds the two Base64 alphabets as ASCII bytes, and turns a stored Base64 value into UTF-8 text
 * through Base64Decoder.
 */
package cj.mobile.jt.common.cryptor;

import java.nio.charset.StandardCharsets;

/**
 * The two Base64 alphabets that Base64Encoder writes with, and the decoding of a stored Base64
 * value back to its text.
 */
public final class Base64Tables {
    /**
     * Each array has 64 entries, indexed by digit value. The two alphabets differ only in the last
     * two entries.
     */
    public static final byte[] standardAlphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] urlSafeAlphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes(StandardCharsets.US_ASCII);

    /** A null or empty value stays as it is. */
    public static String decode(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Invalid Base64 throws IllegalArgumentException from the decoder. Decoded bytes that are
        // not valid UTF-8 become replacement characters.
        return new String(Base64Decoder.decode(text), StandardCharsets.UTF_8);
    }
}
