/*
 * Describes one door in a password-open result: its guid and name plus status and support values,
 * all plain Strings with no validation. Instances are collected in PasswordOpenDetailData.list.
 */
package com.jalnelix.sdk.model;

public class PasswordOpenDetail {
    private String status;
    /**
     * support is text, not a boolean, so callers compare string values and must allow for null.
     */
    private String support;
    private String doorGuid;
    private String doorName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getDoorGuid() {
        return doorGuid;
    }

    public void setDoorGuid(String doorGuid) {
        this.doorGuid = doorGuid;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }
}
