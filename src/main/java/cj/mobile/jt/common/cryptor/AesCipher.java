/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding, using a key and IV fixed
 * in the code and UTF-8 text on both sides. Ciphertext is carried as text through Base64Encoder
 * and Base64Decoder.
 */
package cj.mobile.jt.common.cryptor;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    /**
     * Same plaintext always gives the same output, since key and IV never change; output uses the
     * URL-safe alphabet without '=' padding, and any exception yields null.
     */
    public static String encrypt(String orignText) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec("YOUR_32_CHAR_AES_KEY_PLACEHOLDER".getBytes(Charset.forName("UTF-8")), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec("ttjXLwdBPdiGTGBg".getBytes(Charset.forName("UTF-8"))));
            byte[] data = cipher.doFinal((orignText).getBytes(Charset.forName("UTF-8")));
            String base64Encoding = new Base64Encoder(true, false).encode(data);
            return base64Encoding;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when decoding, the padding check or decryption throws, e.g. on input that was
     * not produced with this key and IV.
     */
    public static String decrypt(String text) {
        try {
            byte[] raw = Base64Decoder.decode(text);
            SecretKeySpec skeySpec = new SecretKeySpec("YOUR_32_CHAR_AES_KEY_PLACEHOLDER".getBytes(Charset.forName("UTF-8")), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec("ttjXLwdBPdiGTGBg".getBytes(Charset.forName("UTF-8"))));
            byte[] byteFinal = cipher.doFinal(raw);
            String orignText = new String(byteFinal, Charset.forName("UTF-8"));
            return orignText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
