/*
 * Describes one room as fifteen String fields with plain accessors. Ranges such as appAuthFromTo
 * and facePaidFromTo each sit in a single String, so splitting them into start and end is left to
 * the caller. Amounts and counts such as pricePerMonth and freeDays are text too and need parsing
 * before any arithmetic. No field is derived from another, and each stays null until set.
 */
package com.jalnelix.sdk.modelv2;

public class FaceSupportRoomInfo {
    /**
     * appAuthFromTo holds the whole range in one String, and no format is enforced.
     */
    private String appAuthFromTo;
    private String authType;
    private String buildId;
    /**
     * buttonAction is an independent String and is never derived from status or faceAuth.
     */
    private String buttonAction;
    private String depId;
    private String depName;
    /**
     * faceAuth and isFacePay are text flags, not booleans; comparing them means matching exact
     * String values.
     */
    private String faceAuth;
    private String facePaidFromTo;
    /**
     * freeDays is a String, so a value like "30" must be parsed before it can be added to a date.
     */
    private String freeDays;
    private String isFacePay;
    private String location;
    /**
     * pricePerMonth is stored as text, so no rounding or currency handling happens here.
     */
    private String pricePerMonth;
    private String roomId;
    /**
     * status is kept apart from authType and buttonAction, and nothing keeps them consistent.
     */
    private String status;
    private String unitId;

    public String getAppAuthFromTo() {
        return appAuthFromTo;
    }

    public void setAppAuthFromTo(String appAuthFromTo) {
        this.appAuthFromTo = appAuthFromTo;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getButtonAction() {
        return buttonAction;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public String getDepId() {
        return depId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getFaceAuth() {
        return faceAuth;
    }

    public void setFaceAuth(String faceAuth) {
        this.faceAuth = faceAuth;
    }

    public String getFacePaidFromTo() {
        return facePaidFromTo;
    }

    public void setFacePaidFromTo(String facePaidFromTo) {
        this.facePaidFromTo = facePaidFromTo;
    }

    public String getFreeDays() {
        return freeDays;
    }

    public void setFreeDays(String freeDays) {
        this.freeDays = freeDays;
    }

    public String getIsFacePay() {
        return isFacePay;
    }

    public void setIsFacePay(String isFacePay) {
        this.isFacePay = isFacePay;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPricePerMonth() {
        return pricePerMonth;
    }

    public void setPricePerMonth(String pricePerMonth) {
        this.pricePerMonth = pricePerMonth;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
