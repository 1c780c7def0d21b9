/*
 * Declares the Retrofit endpoints used to sign in. They cover password login, setting a password,
 * sending and checking a verification code, one-tap login by token, sending and checking a picture
 * code, and checking a third-party account binding. Every call is a form-encoded POST whose path
 * comes from LoginApiConfig and whose result is an Observable of a response wrapper. Retrofit
 * skips @Field parameters passed as null, so optional values such as token can be left out of the
 * request.
 */
package com.lordavo.mobile.business.login.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.model.BshHttpResponse2;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.login.model.PicCodeData;
import com.lordavo.mobile.modules.login.model.VertifyCodeData;

import io.reactivex.Observable;

/**
 * Calls that return LoginData all send device_name; login, setPswLogin and checkThirdBand use the
 * BshHttpResponse2 wrapper while the others use BshHttpResponse. flashLogin sends its content
 * argument in the token field, and checkPicCode carries no typed payload.
 */
public interface LoginApi {
    /***
     * 密码登录
     * @param mobile
     * @param nationCode
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST(LoginApiConfig.LOGIN)
    Observable<BshHttpResponse2<LoginData>> login(
            @Field("mobile") String mobile,
            @Field("nationCode") String nationCode,
            @Field("pwd") String pwd,
            @Field("device_name") String deviceName
    );

    /***
     * 设置登录密码
     * @param userpwd
     * @param type
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(LoginApiConfig.SET_PSW_LOGIN)
    Observable<BshHttpResponse2<LoginData>> setPswLogin(
            @Field("userpwd") String userpwd,
            @Field("type") String type,
            @Field("token") String token,
            @Field("device_name") String deviceName);

    /***
     * 获取验证码
     * @param nationCode
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST(LoginApiConfig.SEND_VERIFY_CODE)
    Observable<BshHttpResponse<VertifyCodeData>> sendVertifyCode(
            @Field("nationCode") String nationCode,
            @Field("mobile") String mobile,
            @Field("type") String type,
            @Field("token") String token
    );

    /***
     *  校验验证吗
     * @param vailCode
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(LoginApiConfig.CHECK_VERTIFY_CODE)
    Observable<BshHttpResponse<LoginData>> checkVertifyCode(
            @Field("vailCode") String vailCode,
            @Field("type") String type,
            @Field("token") String token,
            @Field("device_name") String deviceName
    );

    /***
     * 快捷登录
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST(LoginApiConfig.FLASH_MOBILE_LOGIN)
    Observable<BshHttpResponse<LoginData>> flashLogin(
            @Field("token") String content,
            @Field("device_name") String deviceName
    );

    /***
     * 获取图形验证吗
     * @param nationCode
     * @param mobile
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST(LoginApiConfig.SEND_PIC_CODE)
    Observable<BshHttpResponse<PicCodeData>> sendPicCode(
            @Field("nationCode") String nationCode,
            @Field("mobile") String mobile,
            @Field("type") String type,
            @Field("token") String token
    );

    /***
     * 校验图形验证吗
     * @param token
     * @param type
     * @param picCode
     * @return
     */
    @FormUrlEncoded
    @POST(LoginApiConfig.CHECK_PIC_CODE)
    Observable<BshHttpResponse<Object>> checkPicCode(
            @Field("token") String token,
            @Field("type") String type,
            @Field("picCode") String picCode
    );

    /***
     * 校验第三方是否绑定
     * @param openType
     * @param openId
     * @return
     */
    @FormUrlEncoded
    @POST(LoginApiConfig.CHECK_THIRD_BAND)
    Observable<BshHttpResponse2<LoginData>> checkThirdBand(
            @Field("openType") String openType,
            @Field("openId") String openId,
            @Field("device_name") String deviceName
    );
}
