// Stand-in for the SIP/media engine SDK (com.valsaza.voip): CallState.
package com.valsaza.voip.sipenginev2;

public enum CallState {
    NewCall(0),
    Cancel(1),
    Failed(2),
    Rejected(3),
    EarlyMedia(4),
    Ringing(5),
    Answered(6),
    Hangup(7),
    Pausing(8),
    Paused(9),
    Resuming(10),
    Resumed(11),
    Updating(12),
    Updated(13),
    PushNewCall(14),
    PushHangUp(15),
    PushInconnimg(16),
    Unknown(-1);

    private final int value;

    CallState(int value) {
        this.value = value;
    }

    public int IntgerValue() {
        return value;
    }

    public static CallState fromInt(int value) {
        for (CallState v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return values()[values().length - 1];
    }
}
