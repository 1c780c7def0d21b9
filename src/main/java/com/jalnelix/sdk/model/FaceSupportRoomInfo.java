/*
 * Describes one room as fifteen strings covering location, department, building and unit ids, face
 * and app authorisation fields, validity values and pricing. Every accessor only stores or returns
 * its field, so no value is parsed, checked or derived, and unset fields stay null.
 */
package com.jalnelix.sdk.model;

public class FaceSupportRoomInfo {
    /**
     * appAuthValidity and faceAuthValidity are separate strings, so the two can differ and nothing
     * here relates one to the other.
     */
    private String appAuthValidity;
    private String authType;
    /**
     * buildingId and unitId use the same names as in BuildingInfo, so a caller can pair a room
     * with a building entry by equal strings.
     */
    private String buildingId;
    private String buttonAction;
    private String depId;
    private String depName;
    private String faceAuth;
    private String faceAuthValidity;
    /**
     * freeDays and pricePerMonth are Strings, so arithmetic on them needs a parse first, and a
     * null or malformed value fails only at that parse.
     */
    private String freeDays;
    /**
     * isFacePay is a String, so testing it means comparing text, and an unset value is null rather
     * than false.
     */
    private String isFacePay;
    private String location;
    private String pricePerMonth;
    private String roomId;
    private String status;
    private String unitId;

    public String getAppAuthValidity() {
        return appAuthValidity;
    }

    public void setAppAuthValidity(String appAuthValidity) {
        this.appAuthValidity = appAuthValidity;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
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

    public String getFaceAuthValidity() {
        return faceAuthValidity;
    }

    public void setFaceAuthValidity(String faceAuthValidity) {
        this.faceAuthValidity = faceAuthValidity;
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
