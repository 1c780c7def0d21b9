/*
 * Holds a user's face-related data: a nested FaceSettings object, an image URL, a help URL, a paid
 * status, and the user's name, mobile number and nation code. FaceSettings is held by reference
 * and starts null, so readers must check it before reaching into it. The URLs are plain Strings;
 * nothing here checks their form or fetches them.
 */
package com.jalnelix.sdk.model;

public class UserFaceInfo {
    private FaceSettings faceppSettings;
    private String faceImgUrl;
    /**
     * userPaidStatus is text, not a boolean or enum, so no set of allowed values is enforced and
     * an unset value is null.
     */
    private String userPaidStatus;
    private String helpUrl;
    private String mobileNo;
    private String nationCode;
    private String userName;

    public FaceSettings getFaceppSettings() {
        return faceppSettings;
    }

    public void setFaceppSettings(FaceSettings faceppSettings) {
        this.faceppSettings = faceppSettings;
    }

    public String getFaceImgUrl() {
        return faceImgUrl;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        this.faceImgUrl = faceImgUrl;
    }

    public String getUserPaidStatus() {
        return userPaidStatus;
    }

    public void setUserPaidStatus(String userPaidStatus) {
        this.userPaidStatus = userPaidStatus;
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
}
