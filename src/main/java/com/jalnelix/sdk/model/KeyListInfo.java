/*
 * Wraps a list of KeyInfo entries with is_bluetooth and management_phone strings.
 */
package com.jalnelix.sdk.model;

import java.util.List;

public class KeyListInfo {
    /**
     * list is public and also has accessors. Both reach the same reference, which is stored and
     * returned without copying.
     */
    public List<KeyInfo> list;
    private String is_bluetooth;
    private String management_phone;

    public List<KeyInfo> getList() {
        return list;
    }

    public void setList(List<KeyInfo> list) {
        this.list = list;
    }

    public String getIs_bluetooth() {
        return is_bluetooth;
    }

    public void setIs_bluetooth(String is_bluetooth) {
        this.is_bluetooth = is_bluetooth;
    }

    public String getManagement_phone() {
        return management_phone;
    }

    public void setManagement_phone(String management_phone) {
        this.management_phone = management_phone;
    }
}
