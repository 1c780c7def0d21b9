package com.jalnelix.sdk.modelv2;

public class SyvoVoInfo {
    private String authType;
    private String createdAt;
    private HouseInfoBean houseInfo;
    private String usaId;
    private String review;
    private String status;
    private IdCardInfoBean idCardInfo;
    private String userName;

    public static class HouseInfoBean {
    }

    public static class IdCardInfoBean {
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
