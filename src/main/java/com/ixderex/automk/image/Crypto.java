/*
 * Encrypts and decrypts strings with AES in ECB mode. The key is the first 16 hex characters of
 * the key string's MD5, and ciphertext travels as unwrapped Base64. Both directions hand back
 * their input unchanged when anything fails.
 */
package com.ixderex.automk.image;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The activity box's request and event encryption: AES with the MD5 of the app key, in Base64. */
public final class Crypto {
    private Crypto() {
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        // Sixteen ASCII hex characters give sixteen key bytes, so the cipher is AES-128, and the
        // same key string always yields the same key.
        byte[] raw = DensityUtil.md5OfChars(key).substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, "AES"));
        return cipher;
    }

    public static String encrypt(String text, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            SdkLog.logError("Crypto", e.getMessage());
            return text;
        }
    }

    public static String decrypt(String text, String key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            SdkLog.logError("Crypto", e.getMessage());
            return text;
        }
    }
}
