/*
 * Holds one record split into three parts: top-level status and identity strings, a HouseInfoBean
 * with location and managerTel, and an IdCardInfoBean with card details. All three classes are
 * plain getter and setter holders with no logic, so reaching a nested value takes two calls, for
 * example getIdCardInfo().getCardNo(), and the outer getter returns null until its setter has been
 * called. The nested objects are held by reference, so changing one after setHouseInfo or
 * setIdCardInfo also changes what this record returns.
 */
package com.jalnelix.sdk.modelv2;

public class SyvoVoInfo {
    private String authType;
    private String createdAt;
    /**
     * Holds the bean passed to setHouseInfo as is; no copy is made here.
     */
    private HouseInfoBean houseInfo;
    /**
     * usaId is stored and returned unchanged like the other strings; nothing here checks it.
     */
    private String usaId;
    /**
     * review and status are independent strings with no allowed-value check, so either can be set
     * without the other.
     */
    private String review;
    private String status;
    private IdCardInfoBean idCardInfo;
    private String userName;

    /**
     * Static nested class, creatable without a SyvoVoInfo; it adds cityName, sqType and managerTel
     * over OtherAuthInfo.HouseInfo, so the two types are not interchangeable.
     */
    public static class HouseInfoBean {
        private String buildName;
        private String cityName;
        private String depName;
        private String sqType;
        private String managerTel;
        private String roomNo;
        private String roomId;
        private String unitName;

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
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

        public String getSqType() {
            return sqType;
        }

        public void setSqType(String sqType) {
            this.sqType = sqType;
        }

        public String getManagerTel() {
            return managerTel;
        }

        public void setManagerTel(String managerTel) {
            this.managerTel = managerTel;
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

    /**
     * Static nested class grouping the card fields that OtherAuthApplicationDetail keeps flat:
     * birthday, cardNo, gender, nation and validity, all raw strings with no parsing.
     */
    public static class IdCardInfoBean {
        private String birthday;
        private String cardNo;
        private String gender;
        private String nation;
        private String validity;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getValidity() {
            return validity;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }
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

    public HouseInfoBean getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(HouseInfoBean houseInfo) {
        this.houseInfo = houseInfo;
    }

    public String getUsaId() {
        return usaId;
    }

    public void setUsaId(String usaId) {
        this.usaId = usaId;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns null until setIdCardInfo runs, so callers must check before reading card fields.
     */
    public IdCardInfoBean getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(IdCardInfoBean idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
