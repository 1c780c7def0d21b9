/*
 * Carries one record as fifteen String fields with plain getters and setters. The three end times,
 * for app, ID card and room card, are separate fields with no ordering or consistency check
 * between them or against applyTime. Status appears twice, as statusCode and statusInfo, and the
 * two are never kept in step. Every field starts as null and stays null until set.
 */
package com.jalnelix.sdk.modelv2;

public class AuthApplyRecordInfo {
    /**
     * appAuthEndTime, idCardAuthEndTime and roomCardAuthEndTime are plain text, and nothing
     * compares them to the current time.
     */
    private String appAuthEndTime;
    private String applyIdentity;
    private String applyPerson;
    private String applyTime;
    private String cityName;
    private String depName;
    private String idCardAuthEndTime;
    private String mobileNo;
    /**
     * reviewReason is stored independently of the status fields, so it can hold text while
     * statusCode shows any value.
     */
    private String reviewReason;
    private String roomCardAuthEndTime;
    private String roomFullName;
    /**
     * selfHelpStatus is a String, not a boolean or enum, so any value is accepted.
     */
    private String selfHelpStatus;
    /**
     * statusCode and statusInfo are set separately; changing one leaves the other stale until it
     * is set too.
     */
    private String statusCode;
    private String statusInfo;
    /**
     * verificationCode is kept as text, so leading zeros survive, and no length or format check is
     * made.
     */
    private String verificationCode;

    public String getAppAuthEndTime() {
        return appAuthEndTime;
    }

    public void setAppAuthEndTime(String appAuthEndTime) {
        this.appAuthEndTime = appAuthEndTime;
    }

    public String getApplyIdentity() {
        return applyIdentity;
    }

    public void setApplyIdentity(String applyIdentity) {
        this.applyIdentity = applyIdentity;
    }

    public String getApplyPerson() {
        return applyPerson;
    }

    public void setApplyPerson(String applyPerson) {
        this.applyPerson = applyPerson;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getIdCardAuthEndTime() {
        return idCardAuthEndTime;
    }

    public void setIdCardAuthEndTime(String idCardAuthEndTime) {
        this.idCardAuthEndTime = idCardAuthEndTime;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getReviewReason() {
        return reviewReason;
    }

    public void setReviewReason(String reviewReason) {
        this.reviewReason = reviewReason;
    }

    public String getRoomCardAuthEndTime() {
        return roomCardAuthEndTime;
    }

    public void setRoomCardAuthEndTime(String roomCardAuthEndTime) {
        this.roomCardAuthEndTime = roomCardAuthEndTime;
    }

    public String getRoomFullName() {
        return roomFullName;
    }

    public void setRoomFullName(String roomFullName) {
        this.roomFullName = roomFullName;
    }

    public String getSelfHelpStatus() {
        return selfHelpStatus;
    }

    public void setSelfHelpStatus(String selfHelpStatus) {
        this.selfHelpStatus = selfHelpStatus;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusInfo() {
        return statusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        this.statusInfo = statusInfo;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
