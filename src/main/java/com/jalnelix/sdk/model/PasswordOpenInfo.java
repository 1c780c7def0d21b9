/*
 * Carries a single password together with its id, status and expiry, each a String stored and
 * returned unchanged. No expiry check happens here. expiredAt is only text, so deciding whether
 * the password is still usable falls to the caller.
 */
package com.jalnelix.sdk.model;

public class PasswordOpenInfo {
    private String status;
    private String password;
    private String expiredAt;
    private String passwordId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getPasswordId() {
        return passwordId;
    }

    public void setPasswordId(String passwordId) {
        this.passwordId = passwordId;
    }
}
