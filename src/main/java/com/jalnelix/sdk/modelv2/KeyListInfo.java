package com.jalnelix.sdk.modelv2;

import java.util.List;

/**
 * Wraps a list of KeyInfo together with isBluetooth and managementPhone Strings.
 */
public class KeyListInfo {
    private String isBluetooth;
    private String managementPhone;
    /**
     * list is public while the other fields are private, so it can be replaced directly without
     * setList; both routes hit the same field.
     */
    public List<KeyInfo> list;

    public String getIsBluetooth() {
        return isBluetooth;
    }

    public void setIsBluetooth(String isBluetooth) {
        this.isBluetooth = isBluetooth;
    }

    public String getManagementPhone() {
        return managementPhone;
    }

    public void setManagementPhone(String managementPhone) {
        this.managementPhone = managementPhone;
    }

    public List<KeyInfo> getList() {
        return list;
    }

    public void setList(List<KeyInfo> list) {
        this.list = list;
    }
}
