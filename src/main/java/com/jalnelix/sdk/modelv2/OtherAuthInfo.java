/*
 * Holds a summary record whose location lives in a nested HouseInfo object rather than in flat
 * fields, alongside String properties for type, status, contact and identifiers. Both classes are
 * plain getter and setter holders with no logic, so reading a room field takes two steps,
 * getHouseInfo() then a HouseInfo getter, and the first may return null.
 */
package com.jalnelix.sdk.modelv2;

public class OtherAuthInfo {
    /**
     * appAuthFromTo is one string, not a separate start and end, so any split into bounds is left
     * to the caller.
     */
    private String appAuthFromTo;
    private String authType;
    /**
     * createdAt is raw text with no parsing or format check.
     */
    private String createdAt;
    /**
     * Starts null and changes only through setHouseInfo; the setter stores the given reference, so
     * later changes to that HouseInfo object show through this record.
     */
    private HouseInfo houseInfo;
    private String mobileNo;
    private String nationCode;
    private String recordId;
    private String recordType;
    private String status;
    private String userName;

    /**
     * Static nested class, so it can be created on its own without an OtherAuthInfo; it carries
     * only room location strings and no reference back to its owner.
     */
    public static class HouseInfo {
        private String buildName;
        private String depName;
        private String roomNo;
        private String roomId;
        private String unitName;

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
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

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public HouseInfo getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(HouseInfo houseInfo) {
        this.houseInfo = houseInfo;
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
}
