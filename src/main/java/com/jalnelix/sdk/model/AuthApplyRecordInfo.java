/*
 * Holds one application record as plain strings: times, status code and text, applicant, contact
 * number, identity, city, address, self-service flag, review reason and verification code. Nothing
 * is parsed or validated, and every field stays null until its setter runs. Each accessor reads or
 * writes one field directly, so the values hold exactly what the caller or a deserializer put in.
 */
package com.jalnelix.sdk.model;

/**
 * 绑定记录信息
 */
public class AuthApplyRecordInfo {
    // 申请时间
    private String apply_time;
    // 审核结果
    private String status_code;
    // 审核描述
    private String status_info;
    // 申请人
    private String apply_person;
    // 申请人手机号
    private String mobile_no;
    // 业主身份
    private String apply_identity;
    // 城市
    private String city_name;
    // 门牌地址
    private String dep_name;
    // 全称
    private String room_full_name;
    // 是否允许自助授权
    private String self_help_status;
    // 审核原因
    private String review_reason;
    // 申请凭证码
    private String verification_code;

    // app用户认证时间
    private String app_auth_etime;

    // 住户卡认证时间
    private String room_card_auth_etime;

    // 身份证认证时间
    private String id_card_auth_etime;

    /**
     * The time is kept as the raw string it was set with; no date parsing happens here.
     */
    public String getApp_auth_etime() {
        return app_auth_etime;
    }

    public void setApp_auth_etime(String app_auth_etime) {
        this.app_auth_etime = app_auth_etime;
    }

    public String getApply_identity() {
        return apply_identity;
    }

    public void setApply_identity(String apply_identity) {
        this.apply_identity = apply_identity;
    }

    public String getApply_person() {
        return apply_person;
    }

    public void setApply_person(String apply_person) {
        this.apply_person = apply_person;
    }

    /**
     * Same raw-string form as the other time fields, so comparing times means parsing them outside
     * this class.
     */
    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    /**
     * Raw string like the other authentication times; null means it was never set.
     */
    public String getId_card_auth_etime() {
        return id_card_auth_etime;
    }

    public void setId_card_auth_etime(String id_card_auth_etime) {
        this.id_card_auth_etime = id_card_auth_etime;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getReview_reason() {
        return review_reason;
    }

    public void setReview_reason(String review_reason) {
        this.review_reason = review_reason;
    }

    /**
     * Raw string like the other authentication times; null means it was never set.
     */
    public String getRoom_card_auth_etime() {
        return room_card_auth_etime;
    }

    public void setRoom_card_auth_etime(String room_card_auth_etime) {
        this.room_card_auth_etime = room_card_auth_etime;
    }

    public String getRoom_full_name() {
        return room_full_name;
    }

    public void setRoom_full_name(String room_full_name) {
        this.room_full_name = room_full_name;
    }

    /**
     * Stays a string with no boolean reading here, unlike FaceSettings.isAllowCamera.
     */
    public String getSelf_help_status() {
        return self_help_status;
    }

    public void setSelf_help_status(String self_help_status) {
        this.self_help_status = self_help_status;
    }

    /**
     * The status is a string, so callers compare it as text, not as a number.
     */
    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getStatus_info() {
        return status_info;
    }

    public void setStatus_info(String status_info) {
        this.status_info = status_info;
    }

    public String getVerification_code() {
        return verification_code;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }

    @Override
    public String toString() {
        // Covers twelve fields but omits the three authentication times, and prints room_full_name
        // under the label full_name.
        return "AuthApplyRecordInfo{" +
                "apply_time='" + apply_time + '\'' +
                ", status_code='" + status_code + '\'' +
                ", status_info='" + status_info + '\'' +
                ", apply_person='" + apply_person + '\'' +
                ", mobile_no='" + mobile_no + '\'' +
                ", apply_identity='" + apply_identity + '\'' +
                ", city_name='" + city_name + '\'' +
                ", dep_name='" + dep_name + '\'' +
                ", full_name='" + room_full_name + '\'' +
                ", self_help_status='" + self_help_status + '\'' +
                ", review_reason='" + review_reason + '\'' +
                ", verification_code='" + verification_code + '\'' +
                '}';
    }
}
