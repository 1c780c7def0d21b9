/*
 * Declares the Retrofit endpoints for the user-centre screens. Every call is a form-encoded POST
 * whose path comes from MineApiConfig and whose first field is the session token. Feedback,
 * function list and help list return Flowable. Profile update, version check, binding, unbinding,
 * password change and share info return Observable, so callers must subscribe with the matching
 * RxJava type.
 */
package com.lordavo.mobile.modules.mine.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.business.updata.CheckVersionData;
import com.lordavo.mobile.domain.model.user.LoginData;
import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.model.BshHttpResponse2;
import com.lordavo.mobile.modules.mine.model.FunctionData;
import com.lordavo.mobile.modules.mine.model.GetHelpsData;
import com.lordavo.mobile.modules.mine.model.ShareInfoData;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

public interface MineApi {

    /**
     * Sends the feedback message with images, bucketName, deviceInfo and the depId, buildNo,
     * unitNo and roomNo fields; the reply is a plain BshHttpResponse with no typed payload.
     */
    @FormUrlEncoded
    @POST(MineApiConfig.FEEDBACK)
    Flowable<BshHttpResponse> feedBack(@Field("token") String token, @Field("images") String images, @Field("bucketName") String bucketName, @Field("msg") String msg, @Field("deviceInfo") String deviceInfo, @Field("depId") String depId, @Field("buildNo") String buildNo, @Field("unitNo") String unitNo, @Field("roomNo") String roomNo);

    @FormUrlEncoded
    @POST(MineApiConfig.FUNCTION_LIST)
    Flowable<BshHttpResponse2<List<FunctionData>>> functionList(@Field("token") String token);

    @FormUrlEncoded
    @POST(MineApiConfig.GET_HELPS)
    Flowable<BshHttpResponse2<List<GetHelpsData>>> getHelps(@Field("token") String token);

    @FormUrlEncoded
    @POST(MineApiConfig.UPDATAUSERINFO)
    Observable<BshHttpResponse2<LoginData>> updataUserInfo(@Field("token") String token, @Field("nickName") String nickName,
                                                                @Field("birthday") String birthday, @Field("portraitUrl") String portraitUrl, @Field("bucketName") String bucketName, @Field("gender") String gender, @Field("constellation") String constellation);

    @FormUrlEncoded
    @POST(MineApiConfig.CHECK_VERSION)
    Observable<BshHttpResponse2<CheckVersionData>> checkVersion(@Field("token") String token);
    
    /**
     * Bind, unbind and password change use raw BshHttpResponse2 with no type argument, so callers
     * get no typed payload from these replies.
     */
    @FormUrlEncoded
    @POST(MineApiConfig.BIND_QUICK)
    Observable<BshHttpResponse2> bindQuick(@Field("token") String token, @Field("openId") String openId, @Field("openType") String openType);

    @FormUrlEncoded
    @POST(MineApiConfig.UNBIND_QUICK)
    Observable<BshHttpResponse2> unbindQuick(@Field("token") String token, @Field("openId") String openId, @Field("openType") String openType);

    @FormUrlEncoded
    @POST(MineApiConfig.UPDATE_PASSWORD)
    Observable<BshHttpResponse2> updataPassword(@Field("token") String token, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);
    
    @FormUrlEncoded
    @POST(MineApiConfig.SHARE_INFO)
    Observable<BshHttpResponse2<ShareInfoData>> shareInfo(@Field("token") String token);
}
