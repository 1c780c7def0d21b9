/*
 * Plain data holder for one service entry shown in a service block, with public fields set
 * directly by whatever fills it and a toString that prints them for debugging.
 */
package com.lordavo.mobile.modules.service.model;

public class ServiceAppData {

    public String apIcon;
    public int apOrder;
    public int apSendType;
    public int apStatus;
    public String apTitle;
    public String apTitleSub;
    public String apUrl;
    public String blockName;
    public String createDate;
    public int createUser;
    public int delFlag;
    public int id;
    public String updateDate;
    public int updateUser;

    /**
     * Kept as a String, not a boolean, so any flag value arrives unchanged.
     */
    public String isFollow;

    @Override
    public String toString() {
        return "ServiceData [apIcon=" + apIcon + ", apOrder=" + apOrder + ", apSendType=" + apSendType + ", apStatus="
                + apStatus + ", apTitle=" + apTitle + ", apTitleSub=" + apTitleSub + ", apUrl=" + apUrl + ", blockName="
                + blockName + ", createDate=" + createDate + ", createUser=" + createUser + ", delFlag=" + delFlag
                + ", id=" + id + ", updateDate=" + updateDate + ", updateUser=" + updateUser + "]";
    }
}
