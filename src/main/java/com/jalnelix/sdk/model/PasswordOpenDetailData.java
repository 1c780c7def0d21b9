/*
 * Wraps an expiry value and the list of PasswordOpenDetail entries. The list is stored by
 * reference and may be null.
 */
package com.jalnelix.sdk.model;

import java.util.List;

public class PasswordOpenDetailData {
    private String expiredAt;
    private List<PasswordOpenDetail> list;

    public String getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(String expiredAt) {
        this.expiredAt = expiredAt;
    }

    public List<PasswordOpenDetail> getList() {
        return list;
    }

    public void setList(List<PasswordOpenDetail> list) {
        this.list = list;
    }
}
