/*
 * Holds one sipProtocol String, reachable directly as a public field or through its accessors.
 */
package com.jalnelix.sdk.model2;

public class DepConfigInfo {
    public String sipProtocol;

    public String getSipProtocol() {
        return sipProtocol;
    }

    public void setSipProtocol(String sipProtocol) {
        this.sipProtocol = sipProtocol;
    }
}
