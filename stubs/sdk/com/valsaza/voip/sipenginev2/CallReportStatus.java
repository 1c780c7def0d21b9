// Stand-in for the SIP/media engine SDK (com.valsaza.voip): CallReportStatus.
package com.valsaza.voip.sipenginev2;

public enum CallReportStatus {
    Success(0),
    Failed(1),
    Missed(2);

    private final int value;

    CallReportStatus(int value) {
        this.value = value;
    }

    public int IntgerValue() {
        return value;
    }

    public static CallReportStatus fromInt(int value) {
        for (CallReportStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return values()[values().length - 1];
    }
}
