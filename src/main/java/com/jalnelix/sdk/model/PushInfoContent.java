package com.jalnelix.sdk.model;

public class PushInfoContent {
    private String notice_id;

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }
}
