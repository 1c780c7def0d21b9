/*
 * Summarizes one authorization record, with the dwelling grouped in a nested HouseInfo instead of
 * spread over flat fields as OtherAuthDetail does. The outer object keeps a reference to whatever
 * HouseInfo is set. houseInfo starts null, so callers reading room details must check it first.
 * All other values are Strings passed through without checks.
 */
package com.jalnelix.sdk.model;

public class OtherAuthInfo {
    private String recordId;
    private String recordType;
    private String authType;
    private String userName;
    private String mobileNo;
    private HouseInfo houseInfo;
    private String createdAt;
    private String appAuthValidity;
    private String status;
    private String nationCode;

    /**
     * Nested type for the dwelling. Its fields are public, so direct field writes and the setters
     * change the same storage. It is a separate type from SyvoVoApplicationRecordInfo.HouseInfo,
     * even though the two share a simple name.
     */
    public static class HouseInfo {
        public String depName;
        public String buildingName;
        public String unitName;
        public String roomNumber;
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

        public String getRoomNumberId() {
            return roomNumberId;
        }

        public void setRoomNumberId(String roomNumberId) {
            this.roomNumberId = roomNumberId;
        }
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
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

    public HouseInfo getHouseInfo() {
        return houseInfo;
    }

    /**
     * Stores the reference rather than a copy, so later changes to the passed HouseInfo show
     * through this object.
     */
    public void setHouseInfo(HouseInfo houseInfo) {
        this.houseInfo = houseInfo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAppAuthValidity() {
        return appAuthValidity;
    }

    public void setAppAuthValidity(String appAuthValidity) {
        this.appAuthValidity = appAuthValidity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }
}
