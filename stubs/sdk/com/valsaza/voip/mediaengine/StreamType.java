// Stand-in for the SIP/media engine SDK (com.valsaza.voip): StreamType.
package com.valsaza.voip.mediaengine;

public enum StreamType {
    AudioStream(0),
    VideoStream(1),
    DataStream(2);

    private final int value;

    StreamType(int value) {
        this.value = value;
    }

    public int IntgerValue() {
        return value;
    }

    public static StreamType fromInt(int value) {
        for (StreamType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return values()[values().length - 1];
    }
}
