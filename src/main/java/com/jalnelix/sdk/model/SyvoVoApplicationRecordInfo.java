/*
 * Holds one application record. Dwelling details are grouped in a nested HouseInfo and
 * identity-card details in a nested IDCardInfo. Alongside them sit the record id, authType,
 * status, review text, userName and createdAt. The outer object stores references to the two
 * nested objects, and both are null until set, so readers must check each before use. Every value
 * is a String, stored and returned unchanged, with no check across fields.
 */
package com.jalnelix.sdk.model;

public class SyvoVoApplicationRecordInfo {
    private String createdAt;
    /**
     * Refers to the nested SyvoVoApplicationRecordInfo.HouseInfo, not OtherAuthInfo.HouseInfo. The
     * two share a simple name but are unrelated types, so one cannot be assigned to the other.
     */
    private HouseInfo houseInfo;
    private IDCardInfo idCardInfo;
    private String authType;
    private String status;
    private String userName;
    private String review;
    private String recordId;

    /**
     * Dwelling details with public fields, so direct writes and the setters touch the same
     * storage. Beyond the fields of OtherAuthInfo.HouseInfo it adds depType, cityName and
     * managerTel.
     */
    public static class HouseInfo {
        public String depName;
        public String buildingName;
        public String unitName;
        public String roomNumber;
        public String depType;
        public String cityName;
        public String managerTel;
        public String roomNumberId;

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

        public String getDepType() {
            return depType;
        }

        public void setDepType(String depType) {
            this.depType = depType;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getManagerTel() {
            return managerTel;
        }

        public void setManagerTel(String managerTel) {
            this.managerTel = managerTel;
        }

        public String getRoomNumberId() {
            return roomNumberId;
        }

        public void setRoomNumberId(String roomNumberId) {
            this.roomNumberId = roomNumberId;
        }
    }

    /**
     * Identity-card details with public fields. OtherAuthDetail keeps the same five values flat,
     * so moving data between them is a field-by-field copy.
     */
    public static class IDCardInfo {
        public String nation;
        public String cardNo;
        public String gender;
        /**
         * validity and birthday are plain text; no date format is parsed or enforced.
         */
        public String validity;
        public String birthday;

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public HouseInfo getHouseInfo() {
        return houseInfo;
    }

    /**
     * Stores the given reference without copying, so later edits to that HouseInfo appear here
     * too.
     */
    public void setHouseInfo(HouseInfo houseInfo) {
        this.houseInfo = houseInfo;
    }

    public IDCardInfo getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(IDCardInfo idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
