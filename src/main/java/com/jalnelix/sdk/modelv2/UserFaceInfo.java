/*
 * Holds a user's userName, mobileNo and nationCode together with faceImgUrl, helpUrl,
 * userPaidStatus and a FaceSettings object taken from the com.jalnelix.sdk.model package rather
 * than modelv2, all through plain getters and setters.
 */
package com.jalnelix.sdk.modelv2;

public class UserFaceInfo {
    /**
     * faceImgUrl and helpUrl are plain Strings, not URL objects, so no format check applies and
     * values are returned as given.
     */
    private String faceImgUrl;
    /**
     * Stored by reference and null until set; setFaceappSettings keeps the passed object, so later
     * edits to it show through getFaceappSettings().
     */
    private com.jalnelix.sdk.model.FaceSettings faceappSettings;
    private String helpUrl;
    private String mobileNo;
    private String nationCode;
    private String userName;
    /**
     * userPaidStatus is free text with no allowed-value check.
     */
    private String userPaidStatus;

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public com.jalnelix.sdk.model.FaceSettings getFaceappSettings() {
        return faceappSettings;
    }

    public void setFaceappSettings(com.jalnelix.sdk.model.FaceSettings faceappSettings) {
        this.faceappSettings = faceappSettings;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPaidStatus() {
        return userPaidStatus;
    }

    public void setUserPaidStatus(String userPaidStatus) {
        this.userPaidStatus = userPaidStatus;
    }
}
