/*
 * Turns Base64 text, whether line-wrapped or not since the MIME decoder skips line breaks, into a
 * UTF-8 string.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 门禁 SDK 非 JSON 响应体的解码（Base64 文本）
 */
public class CryptoUtils {

    public static String decode(String data) {
        return new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
    }
}
