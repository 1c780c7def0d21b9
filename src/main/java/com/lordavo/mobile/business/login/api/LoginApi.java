package com.lordavo.mobile.business.login.api;

import bj.c;
import bj.e_2;
import bj.o_2;

import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.model.BshHttpResponse2;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.login.model.PicCodeData;
import com.lordavo.mobile.modules.login.model.VertifyCodeData;

import io.reactivex.Observable;

/**
 * Form-encoded POST endpoints for login and verification; all return an Observable with the server
 * response envelope.
 */
public interface LoginApi {
    /***
     * 密码登录
     * @param mobile
     * @param nationCode
     * @param pwd
     * @return
     */
    @e_2
    @o_2(LoginApiConfig.LOGIN)
    Observable<BshHttpResponse2<LoginData>> login(
            @c("mobile") String mobile,
            @c("nationCode") String nationCode,
            @c("pwd") String pwd,
            @c("device_name") String deviceName
    );

    /***
     * 设置登录密码
     * @param userpwd
     * @param type
     * @param token
     * @return
     */
    @e_2
    @o_2(LoginApiConfig.SET_PSW_LOGIN)
    Observable<BshHttpResponse2<LoginData>> setPswLogin(
            @c("userpwd") String userpwd,
            @c("type") String type,
            @c("token") String token,
            @c("device_name") String deviceName);

    /***
     * 获取验证码
     * @param nationCode
     * @param mobile
     * @return
     */
    @e_2
    @o_2(LoginApiConfig.SEND_VERIFY_CODE)
    Observable<BshHttpResponse<VertifyCodeData>> sendVertifyCode(
            @c("nationCode") String nationCode,
            @c("mobile") String mobile,
            @c("type") String type,
            @c("token") String token
    );

    /***
     *  校验验证吗
     * @param vailCode
     * @param token
     * @return
     */
    @e_2
    @o_2(LoginApiConfig.CHECK_VERTIFY_CODE)
    Observable<BshHttpResponse<LoginData>> checkVertifyCode(
            @c("vailCode") String vailCode,
            @c("type") String type,
            @c("token") String token,
            @c("device_name") String deviceName
    );

    /***
     * 快捷登录
     * @param content
     * @return
     */
    @e_2
    @o_2(LoginApiConfig.FLASH_MOBILE_LOGIN)
    Observable<BshHttpResponse<LoginData>> flashLogin(
            @c("token") String content,
            @c("device_name") String deviceName
    );

    /***
     * 获取图形验证吗
     * @param nationCode
     * @param mobile
     * @param type
     * @return
     */
    @e_2
    @o_2(LoginApiConfig.SEND_PIC_CODE)
    Observable<BshHttpResponse<PicCodeData>> sendPicCode(
            @c("nationCode") String nationCode,
            @c("mobile") String mobile,
            @c("type") String type,
            @c("token") String token
    );

    /***
     * 校验图形验证吗
     * @param token
     * @param type
     * @param picCode
     * @return
     */
    @e_2
    @o_2(LoginApiConfig.CHECK_PIC_CODE)
    Observable<BshHttpResponse<Object>> checkPicCode(
            @c("token") String token,
            @c("type") String type,
            @c("picCode") String picCode
    );

    /***
     * 校验第三方是否绑定
     * @param openType
     * @param openId
     * @return
     */
    @e_2
    @o_2(LoginApiConfig.CHECK_THIRD_BAND)
    Observable<BshHttpResponse2<LoginData>> checkThirdBand(
            @c("openType") String openType,
            @c("openId") String openId,
            @c("device_name") String deviceName
    );
}
