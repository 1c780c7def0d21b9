/*
 * Plain data carrier for login results, with the same profile, token and binding fields as BshUser
 * but with gender kept as a String. BshUser.updata reads it through its getters. The nickname is
 * stored in nickName but exposed through getNiceName and setNiceName, so code using the field and
 * code using the accessors see different names for one value.
 */
package com.lordavo.mobile.domain.model.user;

public class LoginData {
	/** 用户编号 */
	public String userNo;
	public String password;
	/** 用户名 */
	public String userName;
	/** 用户自己设置的别名 */
	public String nickName;
	/** 用户token标识 */
	public String token;
	/** QQ相关信息 */
	public boolean qqBind;
	public String qqBindId;
	/** 微信相关信息 */
	public boolean weixinBind;
	public String wexinBindId;
	/**
     * 生日
     */
    public String birthday;

    /**
     * 性别
     */
    public String gender;

    /** 国家代码 */
    public String nationCode;

    /**
     * 头像
     */
    public String portraitUrl;

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getNationCode() {
        return nationCode;
    }

    /**
     * Returns the nickName field; the accessor name matches BshUser's niceName, so updata can copy
     * the value across directly.
     */
    public String getNiceName() {
        return nickName;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    /**
     * Writes into nickName and pairs with getNiceName.
     */
    public void setNiceName(String niceName) {
        this.nickName = niceName;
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

    public void setToken(String token) {
        this.token = token;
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
        // Dumps the identity, token, bind id, gender and nation code fields; birthday, portraitUrl
        // and the two bind flags do not appear.
        return "LoginData [userNo=" + userNo + ", password=" + password
                + ", userName=" + userName + ", niceName=" + nickName
                + ", token=" + token + ", qqBindId=" + qqBindId
                + ", wexinBindId=" + wexinBindId + ", gender=" + gender
                + ", nationCode=" + nationCode + ", nationCode=" + nationCode
                + "]";
    }
}
