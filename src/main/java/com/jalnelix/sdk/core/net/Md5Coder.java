/*
 * Hashes UTF-8 text with MD5 into a 32-character lowercase hex string; null text throws
 * NullPointerException.
 */
package com.jalnelix.sdk.core.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名用的 MD5（小写十六进制）
 */
public class Md5Coder {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte into 0 to 255, and %02x keeps the leading
                // zero, so byte -1 becomes ff and byte 10 becomes 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this wrapping of the checked exception is
            // not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
