/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS7 padding, using the shared static key
 * and a constant IV, and carries ciphertext as Base64. Both directions must use the same
 * secretKey. Failures are swallowed: decrypt returns null and encrypt returns an empty string.
 */
package com.lordavo.mobile.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesCipher {
    /**
     * AES accepts 16, 24 or 32 key bytes; any other length makes cipher.init throw, which each
     * method catches.
     */
    public static String secretKey = "YOUR_AES_KEY_16B";


    public static String decrypt(String value) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes("ASCII"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec iv = new IvParameterSpec("1234567890123456".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            // Input that is not Base64, or whose padding does not check out after decryption, ends
            // in the catch and gives null.
            byte[] encrypted_bytes = Base64.decode(value, 0);
            byte[] original_bytes = cipher.doFinal(encrypted_bytes);
            return new String(original_bytes, "UTF8");
        } catch (Exception ex) {
            return null;
        }
    }


    public static String encrypt(String data) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(secretKey.getBytes(), "AES");
            final byte[] raw = data.getBytes("UTF8");
            final IvParameterSpec iv = new IvParameterSpec("1234567890123456".getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, spec, iv);
            byte[] enc = cipher.doFinal(raw);
            // Base64.DEFAULT wraps long output and ends with a newline, which the decode in
            // decrypt accepts.
            return Base64.encodeToString(enc, Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
