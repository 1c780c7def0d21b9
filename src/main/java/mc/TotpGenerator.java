/*
 * Computes a time-based one-time password from a shared key and the current time step.
 */
package mc;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 基于时间的一次性密码（RFC 6238，HmacSHA1，时间步长 timeout 秒），门禁离线校验用
 */
public class TotpGenerator {

    /**
     * 返回 length + 1 位数字，调用方去掉首位后得到 length 位密码
     */
    public static String generate(String key, int length, int timeout) {
        // A timeout of 0 or less counts as 1 second; at 95 s with timeout 30 the step is 3.
        long step = System.currentTimeMillis() / 1000 / Math.max(timeout, 1);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            // The low four bits of the last byte pick an offset from 0 to 15, so the four bytes
            // read stay within the 20-byte hash; the 0x7f mask drops the sign bit.
            int offset = hash[hash.length - 1] & 0xf;
            long binary = ((hash[offset] & 0x7fL) << 24) | ((hash[offset + 1] & 0xffL) << 16)
                    | ((hash[offset + 2] & 0xffL) << 8) | (hash[offset + 3] & 0xffL);
            long code = binary % (long) Math.pow(10, length + 1);
            StringBuilder pin = new StringBuilder(Long.toString(code));
            // Pads on the left: code 42 with length 6 becomes "0000042".
            while (pin.length() < length + 1) {
                pin.insert(0, '0');
            }
            return pin.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
