/*
 * Video resolution steps, stored as their ordinal and read back leniently.
 */
package com.jalnelix.utils;

/**
 * 视频分辨率档位
 */
public enum VideoSizeMode {
    QCIF, QVGA, CIF, VGA, HD;

    /**
     * 存储用的取值（序号）
     */
    public String getValue() {
        // Reordering or inserting constants changes what the stored numbers mean.
        return String.valueOf(ordinal());
    }

    public static VideoSizeMode fromInt(int value) {
        VideoSizeMode[] modes = values();
        // Out-of-range numbers such as -1 or 5 fall back to QVGA.
        return value >= 0 && value < modes.length ? modes[value] : QVGA;
    }

    public static VideoSizeMode fromInt(String value) {
        try {
            // " 3 " trims to VGA, while null or non-numeric text throws a RuntimeException, which
            // yields QVGA.
            return fromInt(Integer.parseInt(value.trim()));
        } catch (RuntimeException e) {
            return QVGA;
        }
    }
}
