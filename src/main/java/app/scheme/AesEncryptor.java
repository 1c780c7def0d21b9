/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding and makes the result fit a URL query:
 * the bytes are encrypted, Base64-encoded, trimmed and URL-encoded. One lazily created shared
 * instance holds the key and IV, both built once from the key field.
 */
package app.scheme;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    public String key = "";
    public SecretKeySpec keySpec;
    public IvParameterSpec ivSpec;
    public static AesEncryptor instance;

    public AesEncryptor() {
        try {
            // The key string's bytes are copied into a fixed 16-byte array, giving a 128-bit key:
            // bytes past 16 are cut off and missing ones stay zero, so a 20-byte key keeps its
            // first 16 bytes.
            byte[] keyBytes = key.getBytes();
            byte[] finalKey = new byte[16]; // 16 - 128bit, 24 - 192bit, 32 - 256bit
            int i = 0;
            while (i < keyBytes.length && i < finalKey.length) {
                finalKey[i] = keyBytes[i];
                i++;
            }
            keySpec = new SecretKeySpec(finalKey, "AES");
            // The same 16 bytes are also used as the IV.
            ivSpec = new IvParameterSpec(finalKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared instance on the first call under the class lock; later calls return the
     * same instance.
     */
    public static AesEncryptor getInstance() {
        if (instance == null) {
            synchronized (AesEncryptor.class) {
                if (instance == null) {
                    instance = new AesEncryptor();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new Cipher on every call and returns null if any cipher step throws.
     */
    public byte[] encrypt(byte[] rawData) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(rawData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String encryptAndEncode(String rawData) {
        byte[] encrypt = encrypt(rawData.getBytes());
        // Base64.DEFAULT ends the text with a newline, which trim removes before URL-encoding
        // turns characters such as '+', '/' and '=' into percent escapes.
        String encode = android.util.Base64.encodeToString(encrypt, Base64.DEFAULT);
        return encode != null ? urlEncode(encode.trim()) : encode;
    }

    /**
     * Returns src unchanged if the charset is rejected.
     */
    public static String urlEncode(String src) {
        try {
            src = URLEncoder.encode(src, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return src;
    }

}
