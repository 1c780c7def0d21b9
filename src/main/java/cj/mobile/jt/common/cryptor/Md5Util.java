/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, two digits per byte.
 */
package cj.mobile.jt.common.cryptor;

import cj.mobile.jt.common.log.DebugLog2;
import cj.mobile.jt.common.utils.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5工具类
 *
 */
public final class Md5Util {
    /**
     * 使用md5算法计算摘要，返回十六进制字符串
     */
    public static String md5(String plainText) {
        // Empty input gives "" without hashing; other failures below also leave "".
        if (StringUtils.isEmpty(plainText)) {
            return "";
        }
        String str = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across devices.
            md.update(plainText.getBytes());
            byte[] b = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, so -1 becomes 255; values below 16 get a leading zero,
                // keeping the result at 32 characters.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            str = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            DebugLog2.logDebug(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
