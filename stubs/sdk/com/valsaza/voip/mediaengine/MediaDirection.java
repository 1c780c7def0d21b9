// Stand-in for the SIP/media engine SDK (com.valsaza.voip): MediaDirection.
package com.valsaza.voip.mediaengine;

public enum MediaDirection {
    SendRecv(0),
    SendOnly(1),
    RecvOnly(2),
    Inactive(3);

    private final int value;

    MediaDirection(int value) {
        this.value = value;
    }

    public int IntgerValue() {
        return value;
    }

    public static MediaDirection fromInt(int value) {
        for (MediaDirection v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return values()[values().length - 1];
    }
}
