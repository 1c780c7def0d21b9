/*
 * Describes one door key as twelve String fields with plain accessors. A door is named by several
 * separate identifiers, doorGuid, doorId and doorSipNo, plus doorName and doorAlias, and none is
 * derived from another. The TOTP-related values, the token, pin length and expiry, are stored as
 * text, so using them needs parsing by the caller.
 */
package com.jalnelix.sdk.modelv2;

public class KeyInfo {
    /**
     * doorAlias and doorName are separate, and neither one falls back to the other when null.
     */
    private String doorAlias;
    private String doorGuid;
    private String doorId;
    private String doorName;
    private String doorSipNo;
    private String doorType;
    private String doorVersionType;
    /**
     * isOnline and isSupportToken are Strings, not booleans; any text is accepted and null means
     * unset.
     */
    private String isOnline;
    private String isSupportToken;
    /**
     * totpExpireTime is text, and nothing here checks it against the clock, so a stale token is
     * returned as readily as a fresh one.
     */
    private String totpExpireTime;
    /**
     * totpPinLength is a String, so a value like "6" must be parsed to an int before it can size a
     * pin.
     */
    private String totpPinLength;
    private String totpToken;

    public String getDoorAlias() {
        return doorAlias;
    }

    public void setDoorAlias(String doorAlias) {
        this.doorAlias = doorAlias;
    }

    public String getDoorGuid() {
        return doorGuid;
    }

    public void setDoorGuid(String doorGuid) {
        this.doorGuid = doorGuid;
    }

    public String getDoorId() {
        return doorId;
    }

    public void setDoorId(String doorId) {
        this.doorId = doorId;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getDoorSipNo() {
        return doorSipNo;
    }

    public void setDoorSipNo(String doorSipNo) {
        this.doorSipNo = doorSipNo;
    }

    public String getDoorType() {
        return doorType;
    }

    public void setDoorType(String doorType) {
        this.doorType = doorType;
    }

    public String getDoorVersionType() {
        return doorVersionType;
    }

    public void setDoorVersionType(String doorVersionType) {
        this.doorVersionType = doorVersionType;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getIsSupportToken() {
        return isSupportToken;
    }

    public void setIsSupportToken(String isSupportToken) {
        this.isSupportToken = isSupportToken;
    }

    public String getTotpExpireTime() {
        return totpExpireTime;
    }

    public void setTotpExpireTime(String totpExpireTime) {
        this.totpExpireTime = totpExpireTime;
    }

    public String getTotpPinLength() {
        return totpPinLength;
    }

    public void setTotpPinLength(String totpPinLength) {
        this.totpPinLength = totpPinLength;
    }

    public String getTotpToken() {
        return totpToken;
    }

    public void setTotpToken(String totpToken) {
        this.totpToken = totpToken;
    }
}
