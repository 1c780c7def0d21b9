// Stand-in for the SIP/media engine SDK (com.valsaza.voip): DtmfMethod.
package com.valsaza.voip.sipenginev2;

public enum DtmfMethod {
    RFC2833(0),
    INFO(1);

    private final int value;

    DtmfMethod(int value) {
        this.value = value;
    }

    public int IntgerValue() {
        return value;
    }

    public static DtmfMethod fromInt(int value) {
        for (DtmfMethod v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return values()[values().length - 1];
    }
}
