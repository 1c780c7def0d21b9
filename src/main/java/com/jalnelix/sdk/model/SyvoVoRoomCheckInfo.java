/*
 * Holds three allow values and a department type for a room check, all as Strings rather than
 * booleans. Nothing here interprets them, so callers compare the text themselves. An unset value
 * is null, so a comparison should call equals on the expected constant rather than on the field.
 */
package com.jalnelix.sdk.model;

public class SyvoVoRoomCheckInfo {
    private String allowFamilyAuthOnly;
    private String allowOtherAuth;
    private String allowOwnerAuth;
    private String departmentType;

    public String getAllowFamilyAuthOnly() {
        return allowFamilyAuthOnly;
    }

    public void setAllowFamilyAuthOnly(String allowFamilyAuthOnly) {
        this.allowFamilyAuthOnly = allowFamilyAuthOnly;
    }

    public String getAllowOtherAuth() {
        return allowOtherAuth;
    }

    public void setAllowOtherAuth(String allowOtherAuth) {
        this.allowOtherAuth = allowOtherAuth;
    }

    public String getAllowOwnerAuth() {
        return allowOwnerAuth;
    }

    public void setAllowOwnerAuth(String allowOwnerAuth) {
        this.allowOwnerAuth = allowOwnerAuth;
    }

    public String getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(String departmentType) {
        this.departmentType = departmentType;
    }
}
