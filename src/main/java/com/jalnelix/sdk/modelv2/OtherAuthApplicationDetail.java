/*
 * Holds one flat record that mixes identity-card fields (birthday, cardNo, gender, nation,
 * validity), contact fields and a room location, all as plain String properties with one getter
 * and one setter each and no other logic. Every field starts null and keeps exactly what the last
 * setter stored; nothing is trimmed, parsed or checked. Compared with OtherAuthBindDetail it adds
 * manageNumber and review and lacks the three appAuth fields.
 */
package com.jalnelix.sdk.modelv2;

/**
 * Mutable and unsynchronized, with no equals, hashCode or toString override, so two instances with
 * identical fields are still unequal, and sharing one across threads needs outside locking.
 */
public class OtherAuthApplicationDetail {
    private String authType;
    private String birthday;
    private String buildName;
    private String trueName;
    private String cardNo;
    private String cityName;
    /**
     * createTime is raw text, not a date type, so sorting records by it sorts strings; a value
     * with a one-digit month would sort after one with a two-digit month unless every value uses
     * the same fixed-width layout.
     */
    private String createTime;
    private String depName;
    private String sqType;
    private String gender;
    private String manageNumber;
    private String mobileNo;
    private String nation;
    private String nationCode;
    /**
     * recordId is a String like the rest, so identifiers must be compared with equals rather than
     * ==.
     */
    private String recordId;
    private String review;
    private String roomNo;
    private String roomId;
    /**
     * status and review accept any string, null included; no set of allowed values is enforced
     * here.
     */
    private String status;
    private String unitName;
    private String userName;
    private String validity;

    /**
     * Each getter returns the stored reference as is, so an unset field comes back as null.
     */
    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getSqType() {
        return sqType;
    }

    public void setSqType(String sqType) {
        this.sqType = sqType;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getManageNumber() {
        return manageNumber;
    }

    public void setManageNumber(String manageNumber) {
        this.manageNumber = manageNumber;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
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

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
