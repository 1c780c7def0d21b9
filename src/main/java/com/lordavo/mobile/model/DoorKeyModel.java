/*
 * Serializable record for one door device: its identity, Wi-Fi credentials, door password
 * settings, online state and firmware details, all held as strings. equals and hashCode both cover
 * all sixteen fields in the same order, so two records match only when every value matches.
 * Changing any field after an instance is put in a hash-based set or map changes its hash.
 */
package com.lordavo.mobile.model;

import java.io.Serializable;

public class DoorKeyModel implements Serializable {
    public String doorId;
    public String doorName;
    public String doorSipNo;
    public String doorAlias;
    public String doorGuid; // 门禁设备后台guid
    public String ssid; // wifi 名称
    public String ssidSecretkey; // wifi 密钥
    public String ssidPwd; // wifi 密码
    public String doorType; // 设备类型
    public String isSupportToken; // 是否支持口令开门
    public String totpToken; // 开门口令
    /**
     * totpPinLength and totpExpiresTime are strings like the other fields, so a caller must parse
     * them before using them as numbers.
     */
    public String totpPinLength; // 开门口令的pin 长度
    public String totpExpiresTime; // 开门口令超时时间
    public String isOnline; // 设备在线状态
    public String doorVersionType; // 设备固件版本类型
    public String doorVersionDescribe; // 设备固件版本描述

    @Override
    public boolean equals(Object o) {
        // The same instance short-circuits before any field comparison.
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a DoorKeyModel, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        DoorKeyModel that = (DoorKeyModel) o;

        // Each check treats two nulls as equal and a null against a non-null as different, and it
        // returns false at the first mismatch.
        if (doorId != null ? !doorId.equals(that.doorId) : that.doorId != null) return false;
        if (doorName != null ? !doorName.equals(that.doorName) : that.doorName != null)
            return false;
        if (doorAlias != null ? !doorAlias.equals(that.doorAlias) : that.doorAlias != null)
            return false;
        if (doorGuid != null ? !doorGuid.equals(that.doorGuid) : that.doorGuid != null)
            return false;
        if (doorSipNo != null ? !doorSipNo.equals(that.doorSipNo) : that.doorSipNo != null)
            return false;
        if (ssid != null ? !ssid.equals(that.ssid) : that.ssid != null) return false;
        if (ssidSecretkey != null ? !ssidSecretkey.equals(that.ssidSecretkey) : that.ssidSecretkey != null)
            return false;
        if (ssidPwd != null ? !ssidPwd.equals(that.ssidPwd) : that.ssidPwd != null) return false;
        if (doorType != null ? !doorType.equals(that.doorType) : that.doorType != null)
            return false;
        if (isSupportToken != null ? !isSupportToken.equals(that.isSupportToken) : that.isSupportToken != null)
            return false;
        if (totpToken != null ? !totpToken.equals(that.totpToken) : that.totpToken != null)
            return false;
        if (totpPinLength != null ? !totpPinLength.equals(that.totpPinLength) : that.totpPinLength != null)
            return false;
        if (totpExpiresTime != null ? !totpExpiresTime.equals(that.totpExpiresTime) : that.totpExpiresTime != null)
            return false;
        if (isOnline != null ? !isOnline.equals(that.isOnline) : that.isOnline != null)
            return false;
        if (doorVersionType != null ? !doorVersionType.equals(that.doorVersionType) : that.doorVersionType != null)
            return false;
        // The last field's comparison is returned directly, so true comes back only after all
        // sixteen fields have matched.
        return doorVersionDescribe != null ? doorVersionDescribe.equals(that.doorVersionDescribe) : that.doorVersionDescribe == null;

    }

    @Override
    public int hashCode() {
        // Starts from doorId's hash, or 0 when it is null, and then folds in the remaining fields
        // in the order that equals checks them.
        int result = doorId != null ? doorId.hashCode() : 0;
        // Each step multiplies the running value by 31 and adds the next field's hash; with only
        // doorId and doorName set, this gives 31 * doorId.hashCode() + doorName.hashCode(), and
        // each later null field multiplies it by 31 again, wrapping silently on int overflow.
        result = 31 * result + (doorName != null ? doorName.hashCode() : 0);
        result = 31 * result + (doorAlias != null ? doorAlias.hashCode() : 0);
        result = 31 * result + (doorGuid != null ? doorGuid.hashCode() : 0);
        result = 31 * result + (doorSipNo != null ? doorSipNo.hashCode() : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + (ssidSecretkey != null ? ssidSecretkey.hashCode() : 0);
        result = 31 * result + (ssidPwd != null ? ssidPwd.hashCode() : 0);
        result = 31 * result + (doorType != null ? doorType.hashCode() : 0);
        result = 31 * result + (isSupportToken != null ? isSupportToken.hashCode() : 0);
        result = 31 * result + (totpToken != null ? totpToken.hashCode() : 0);
        result = 31 * result + (totpPinLength != null ? totpPinLength.hashCode() : 0);
        result = 31 * result + (totpExpiresTime != null ? totpExpiresTime.hashCode() : 0);
        result = 31 * result + (isOnline != null ? isOnline.hashCode() : 0);
        result = 31 * result + (doorVersionType != null ? doorVersionType.hashCode() : 0);
        result = 31 * result + (doorVersionDescribe != null ? doorVersionDescribe.hashCode() : 0);
        return result;
    }
}
