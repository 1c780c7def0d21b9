// Stand-in for the SIP/media engine SDK (com.valsaza.voip): Direction.
package com.valsaza.voip.sipenginev2;

public enum Direction {
    Incoming(0),
    Outgoing(1);

    private final int value;

    Direction(int value) {
        this.value = value;
    }

    public int IntgerValue() {
        return value;
    }

    public static Direction fromInt(int value) {
        for (Direction v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return values()[values().length - 1];
    }
}
