package com.lordavo.mobile.domain.model.syvovo;

/**
 * Statuses and types are numeric codes held as strings; see the comment on each field.
 */
public class SyvoVoApplicationRecord {

    public String authAuditStatus;//审核状态（0:待审核，1:审核通过，2:审核不通过）
    public String authType;//申请类别（1：业主、2：家庭成员、3：租户、4：职员、5：临时访客、6：黑名单、7：访客）
    public String authName;//认证人名称
    public String gender;//性别（1:男；2:女）
    public String nation;//民族
    public String birthday;//出生日期
    public String idNumber;//身份证号
    public String idCardValidity;//身份证有效期
    public String authPhone;//认证手机号码
    public String managerTel;//管家电话
    public String refuseReason;//未通过原因
    public String depName;//小区名称
    public String authApplyTime;//申请时间(Form-data格式)
    public String cityName;//城市名称
    /**
     * Defaults to false when the key is missing.
     */
    public boolean isSafeCommunity = false;
    public String roomFullName;//房间房间全称
}
