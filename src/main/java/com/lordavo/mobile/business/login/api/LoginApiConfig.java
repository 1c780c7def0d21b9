/*
 * Holds the relative endpoint paths that LoginApi passes to its @POST annotations.
 */
package com.lordavo.mobile.business.login.api;

/**
 * Retrofit resolves a path with a leading slash against the host root, and a path without one
 * against the base URL's own path. LOGIN, SET_PSW_LOGIN and CHECK_THIRD_BAND lack the slash, so
 * they resolve differently if the base URL has a path.
 */
public class LoginApiConfig {
    /**
     * 登录
     */
    public static final String LOGIN = "bsh/backend/login-register/login/v18";

    /***
     * 设置登录密码
     */
    public static final String SET_PSW_LOGIN = "bsh/backend/login-register/set-userpwd/v18";

    /***
     * 发送验证码
     */
    public static final String SEND_VERIFY_CODE = "/bsh/backend/captcha/send-captcha/v18";

    /***
     * 校验验证码
     */
    public static final String CHECK_VERTIFY_CODE = "/bsh/backend/captcha/other-vail-login/v18";

    /**
     * 快捷登录
     */
    public static final String FLASH_MOBILE_LOGIN = "/bsh/backend/flashCheck/flashMobileLogin/v18";

    /***
     * 获取图形验证吗
     */
    public static final String SEND_PIC_CODE = "/bsh/backend/captcha/send-picCaptcha/v18";

    /***
     * 校验图形验证码
     */
    public static final String CHECK_PIC_CODE = "/bsh/backend/captcha/check-picCode/v18";

    /***
     * 校验第三方是否绑定
     */
    public static final String CHECK_THIRD_BAND = "bsh/backend/login-register/check-quick-login/v18";
}
