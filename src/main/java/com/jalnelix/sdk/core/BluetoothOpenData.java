/*
 * Packs a phone number, nation code and company ID into a fixed 20-byte big-endian frame, built
 * once in the constructor.
 */
package com.jalnelix.sdk.core;

import java.nio.ByteBuffer;
import java.util.zip.CRC32;

/**
 * 蓝牙开门广播数据（20 字节）：标识、版本、手机号（BCD 8 字节）、国家码（BCD 2 字节）、
 * 公司 ID（4 字节）、前面字段的 CRC32（4 字节）
 */
public class BluetoothOpenData {

    private final byte[] openData;

    public BluetoothOpenData(String phoneNumber, String nationCode, int companyId) {
        ByteBuffer buffer = ByteBuffer.allocate(20);
        buffer.put((byte) 0x5A).put((byte) 1);
        buffer.put(bcd(phoneNumber, 8)).put(bcd(nationCode, 2)).putInt(companyId);
        CRC32 crc = new CRC32();
        // The checksum covers bytes 2 to 15, which hold the phone, nation code and company ID, and
        // not the first two bytes.
        crc.update(buffer.array(), 2, 14);
        buffer.putInt((int) crc.getValue());
        openData = buffer.array();
    }

    private static byte[] bcd(String digits, int size) {
        byte[] out = new byte[size];
        String value = digits == null ? "" : digits.replaceAll("\\D", "");
        for (int i = 0; i < size * 2; i++) {
            // Non-digits are stripped, the high nibble comes first, unused nibbles are 0xF and
            // extra digits are dropped: nation code 86 in 2 bytes gives 0x86 0xFF.
            int nibble = i < value.length() ? value.charAt(i) - '0' : 0xF;
            out[i / 2] |= (byte) (i % 2 == 0 ? nibble << 4 : nibble);
        }
        return out;
    }

    public byte[] getOpenData() {
        return openData;
    }
}
