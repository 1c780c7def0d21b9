// Stand-in for the SIP/media engine SDK (com.valsaza.voip): LogLevel.
package com.valsaza.voip.sipenginev2;

public enum LogLevel {
    Error(0),
    Warning(1),
    Info(2),
    Debug(3),
    Verbose(4);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int IntgerValue() {
        return value;
    }

    public static LogLevel fromInt(int value) {
        for (LogLevel v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return values()[values().length - 1];
    }
}
