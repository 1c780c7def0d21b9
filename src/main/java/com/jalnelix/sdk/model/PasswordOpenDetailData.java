package com.jalnelix.sdk.model;

public class PasswordOpenDetailData {
    private String expiredAt;
    private String list;

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
