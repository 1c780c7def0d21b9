/*
 * Holds one authorization record as a flat set of text values: timing, the applicant's contact
 * details, the dwelling down to room level, status and review, and identity-card data. Every field
 * is a String that starts null and is set and read through plain accessors. No value is validated,
 * trimmed or converted, so whatever text a caller stores comes back unchanged. Nothing here ties
 * one field to another. Keeping pairs such as roomNumber and roomNumberId consistent is left to
 * whoever fills the object.
 */
package com.jalnelix.sdk.model;

public class OtherAuthDetail {
    private String managerNumber;
    private String review;
    /**
     * The three app-auth time values are separate strings. No order between from and to is checked
     * and no date is parsed, so any time comparison needs parsing in calling code first.
     */
    private String appAuthTimeFrom;
    private String appAuthTimeTo;
    private String appAuthTimeValid;
    private String authType;
    private String userName;
    private String mobileNo;
    /**
     * The location fields run from city down to room. Each is independent text, so any one may be
     * null while the others are set.
     */
    private String cityName;
    private String depName;
    private String buildingName;
    private String unitName;
    private String roomNumber;
    /**
     * createTime is plain text. No format is imposed or checked here.
     */
    private String createTime;
    /**
     * status and review are free text. No allowed values are enforced, so any comparison against
     * expected codes belongs to the caller, and an unset value is null.
     */
    private String status;
    /**
     * The identity-card values sit flat on this class. SyvoVoApplicationRecordInfo nests the same
     * five names in its IDCardInfo type, so moving data between the two means copying field by
     * field.
     */
    private String cardNo;
    private String birthday;
    private String nation;
    private String gender;
    private String validity;
    private String depType;
    private String cardName;
    private String nationCode;
    /**
     * recordId and roomNumberId are identifiers held as text, so forms with leading zeros survive
     * unchanged. Compare them with equals, not ==.
     */
    private String recordId;
    private String roomNumberId;

    public String getManagerNumber() {
        return managerNumber;
    }

    /**
     * Each setter stores its argument as given, including null or an empty string, and overwrites
     * any earlier value.
     */
    public void setManagerNumber(String managerNumber) {
        this.managerNumber = managerNumber;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getAppAuthTimeFrom() {
        return appAuthTimeFrom;
    }

    public void setAppAuthTimeFrom(String appAuthTimeFrom) {
        this.appAuthTimeFrom = appAuthTimeFrom;
    }

    public String getAppAuthTimeTo() {
        return appAuthTimeTo;
    }

    public void setAppAuthTimeTo(String appAuthTimeTo) {
        this.appAuthTimeTo = appAuthTimeTo;
    }

    public String getAppAuthTimeValid() {
        return appAuthTimeValid;
    }

    public void setAppAuthTimeValid(String appAuthTimeValid) {
        this.appAuthTimeValid = appAuthTimeValid;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getDepType() {
        return depType;
    }

    public void setDepType(String depType) {
        this.depType = depType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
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

    public String getRoomNumberId() {
        return roomNumberId;
    }

    public void setRoomNumberId(String roomNumberId) {
        this.roomNumberId = roomNumberId;
    }
}
