/*
 * Holds a user's profile, token and QQ/WeChat binding details as public fields with matching
 * getters and setters. updata refreshes all of them from a LoginData. Fields are copied one setter
 * at a time in a fixed order, so a failure partway through leaves the earlier fields already
 * replaced. Unlike LoginData, gender is kept here as an int and is parsed from LoginData's string
 * form.
 */
package com.lordavo.mobile.domain.model.user;

import android.text.TextUtils;

public class BshUser {
    /**
     * 用户编号
     */
    public String userNo;
    public String password;
    /**
     * 用户名
     */
    public String userName;
    /**
     * 用户自己设置的别名
     */
    public String niceName;
    /**
     * 用户token标识
     */
    public String token;
    /**
     * QQ相关信息
     */
    public boolean qqBind;
    public String qqBindId;
    /**
     * 微信相关信息
     */
    public boolean weixinBind;
    public String wexinBindId;
    /**
     * Parsed from LoginData's string gender in updata; a new instance holds 0 until then.
     */
    public int gender;
    /** 国家代码 */
    public String nationCode;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 头像
     */
    public String portraitUrl;

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getNiceName() {
        return niceName;
    }

    public String getPassword() {
        return password;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getQqBindId() {
        return qqBindId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getWexinBindId() {
        return wexinBindId;
    }

    public boolean isQqBind() {
        return qqBind;
    }

    public boolean isWeixinBind() {
        return weixinBind;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setQqBind(boolean qqBind) {
        this.qqBind = qqBind;
    }

    public void setQqBindId(String qqBindId) {
        this.qqBindId = qqBindId;
    }

    public void setToken(String string) {
        this.token = string;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setWeixinBind(boolean weixinBind) {
        this.weixinBind = weixinBind;
    }

    public void setWexinBindId(String wexinBindId) {
        this.wexinBindId = wexinBindId;
    }

    @Override
    public String toString() {
        // Lists the fields in one bracketed line under the label LoginData; portraitUrl and the
        // two bind flags are not included.
        return "LoginData [userNo=" + userNo + ", password=" + password
                + ", userName=" + userName + ", niceName=" + niceName
                + ", token=" + token + ", qqBindId=" + qqBindId
                + ", wexinBindId=" + wexinBindId + ", gender=" + gender
                + ", nationCode=" + nationCode + ", birthday=" + birthday
                + "]";
    }


    /**
     * Overwrites every field of this user from loginData and returns this, so the call can be
     * chained. loginData must not be null, because its getters are called directly. The nickname
     * comes through LoginData.getNiceName, which reads that class's nickName field.
     */
    public BshUser updata(LoginData loginData) {
        setUserNo(loginData.getUserNo());
        setPassword(loginData.getPassword());
        setUserName(loginData.getUserName());
        setNiceName(loginData.getNiceName());
        setToken(loginData.getToken());
        setPortraitUrl(loginData.getPortraitUrl());
        setQqBind(loginData.isQqBind());
        setQqBindId(loginData.getQqBindId());
        setWeixinBind(loginData.isWeixinBind());
        setWexinBindId(loginData.getWexinBindId());
        // 未提供性别时默认为 2
        setGender(TextUtils.isEmpty(loginData.getGender()) ? 2 : Integer.valueOf(
				loginData.getGender()).intValue());
        setNationCode(loginData.getNationCode());

        setBirthday(loginData.getBirthday());
        return this;
    }
}
