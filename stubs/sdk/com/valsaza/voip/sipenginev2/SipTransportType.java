// Stand-in for the SIP/media engine SDK (com.valsaza.voip): SipTransportType.
package com.valsaza.voip.sipenginev2;

public enum SipTransportType {
    UDP(0),
    TCP(1),
    TLS(2);

    private final int value;

    SipTransportType(int value) {
        this.value = value;
    }

    public int IntgerValue() {
        return value;
    }

    public static SipTransportType fromInt(int value) {
        for (SipTransportType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return values()[values().length - 1];
    }

    public static SipTransportType fromString(String value) {
        for (SipTransportType v : values()) {
            if (v.name().equalsIgnoreCase(value)) {
                return v;
            }
        }
        return UDP;
    }
}
