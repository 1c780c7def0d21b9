// Stand-in for the DM ads SDK (com.bririvan.sdk; no served artifact): only the members the app calls.
package com.bririvan.sdk.n0;

public enum RunMode {
    RELEASE(0), DEBUG(1);

    private final int code;

    RunMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
