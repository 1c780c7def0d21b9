/*
 * Declares the HTTP endpoints that the SDK calls on its backend, as a Retrofit service interface:
 * each method is one POST request whose relative path is assembled from a shared prefix constant,
 * an endpoint path and a version suffix. Most calls send their arguments as form fields. The
 * door-open and password-open calls send a ready-made request body instead, and a few calls send a
 * caller-built field map. Each method returns an RxJava 2 Observable that emits a response
 * envelope typed to that endpoint's payload, often a paged list. The interface keeps no state, and
 * its methods can be called in any order; any ordering comes from the server's rules, not from
 * this code.
 */
package com.jalnelix.sdk.core.net;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.jalnelix.sdk.model.CallRecordInfo;
import com.jalnelix.sdk.model.DepMessage;
import com.jalnelix.sdk.model.ElevatorData;
import com.jalnelix.sdk.model.FaceUploadResult;
import com.jalnelix.sdk.model.IdCardVerifyInfo;
import com.jalnelix.sdk.model.NearestRoomList;
import com.jalnelix.sdk.model.NotReadCallRecordInfo;
import com.jalnelix.sdk.model.OpenDoorPermissionData;
import com.jalnelix.sdk.model.OpenTypeData;
import com.jalnelix.sdk.model.PasswordOpenDetailData;
import com.jalnelix.sdk.model.PasswordOpenInfo;
import com.jalnelix.sdk.model.SmsCodeInfo;
import com.jalnelix.sdk.model.UserIdentifyInfo;
import com.jalnelix.sdk.model.smartdevice.BrandListData;
import com.jalnelix.sdk.model.smartdevice.CategoryTreeData;
import com.jalnelix.sdk.model.smartdevice.FamilyListData;
import com.jalnelix.sdk.model.smartdevice.FamilyMemberInviteData;
import com.jalnelix.sdk.model.smartdevice.FamilyMemberListData;
import com.jalnelix.sdk.model.smartdevice.FamilyMsgListData;
import com.jalnelix.sdk.model.smartdevice.FamilyRoomListData;
import com.jalnelix.sdk.model.smartdevice.InfraredCodeListData;
import com.jalnelix.sdk.model.smartdevice.SmartDeviceListData;
import com.jalnelix.sdk.model.smartdevice.WeatherInfoData;
import com.jalnelix.sdk.model2.DDHttpResponse;
import com.jalnelix.sdk.model2.DDResponseList;
import com.jalnelix.sdk.model2.SDKConfig;
import com.jalnelix.sdk.model2.SetCallTransferResp;
import com.jalnelix.sdk.modelv2.AllDisturbData;
import com.jalnelix.sdk.modelv2.AnswerRecordInfo;
import com.jalnelix.sdk.modelv2.AuthApplyRecordInfo;
import com.jalnelix.sdk.modelv2.AuthRoomCheckInfo;
import com.jalnelix.sdk.modelv2.BuildingInfo;
import com.jalnelix.sdk.modelv2.CallTransferData;
import com.jalnelix.sdk.modelv2.CallTransferNumberData;
import com.jalnelix.sdk.modelv2.CardInfo;
import com.jalnelix.sdk.modelv2.CityInfo;
import com.jalnelix.sdk.modelv2.DepartmentInfo;
import com.jalnelix.sdk.modelv2.DisturbData;
import com.jalnelix.sdk.modelv2.FaceSupportRoomInfo;
import com.jalnelix.sdk.modelv2.KeyListInfo;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.modelv2.MobilePhoneInfo;
import com.jalnelix.sdk.modelv2.NoticeDetailData;
import com.jalnelix.sdk.modelv2.NoticeInfo;
import com.jalnelix.sdk.modelv2.OssTokenData;
import com.jalnelix.sdk.modelv2.OtherAuthAdd;
import com.jalnelix.sdk.modelv2.OtherAuthApplicationDetail;
import com.jalnelix.sdk.modelv2.OtherAuthBindDetail;
import com.jalnelix.sdk.modelv2.OtherAuthCountInfo;
import com.jalnelix.sdk.modelv2.OtherAuthInfo;
import com.jalnelix.sdk.modelv2.OwnerRoom;
import com.jalnelix.sdk.modelv2.PasswordOpenData;
import com.jalnelix.sdk.modelv2.RoomDisturbData;
import com.jalnelix.sdk.modelv2.RoomInfo;
import com.jalnelix.sdk.modelv2.SearchDepartment;
import com.jalnelix.sdk.modelv2.SearchDepartmentNew;
import com.jalnelix.sdk.modelv2.SearchRoom;
import com.jalnelix.sdk.modelv2.SyvoVoInfo;
import com.jalnelix.sdk.modelv2.SyvoVoRoom;
import com.jalnelix.sdk.modelv2.TokenInfoData;
import com.jalnelix.sdk.modelv2.TopicAndRoomList;
import com.jalnelix.sdk.modelv2.UnitInfo;
import com.jalnelix.sdk.modelv2.UserFaceInfo;
import com.jalnelix.sdk.modelv2.UserRoom;
import com.jalnelix.sdk.modelv2.VisitorsInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public interface JalnelixAPI {
    /**
     * Common prefix for the shared endpoints, used here only by the page-view statistics call and
     * the dictionary lookup. Every other prefix below also starts with this same text. Each prefix
     * ends with a slash so that it joins directly onto an endpoint path that has no leading slash.
     * For example, "appsdk/" + "comm/dict/list" + "/v1" gives "appsdk/comm/dict/list/v1".
     */
    String DD_PREF = "appsdk/";
    String DD_SMART = "appsdk/smart/";
    /**
     * Prefix for the estate-directory endpoints: department search, building, unit, room and city
     * lists, notices, and feedback messages. Several of these lists take a keyword plus page and
     * limit fields. The field name used for the keyword varies between "keyWord", "keyWords" and
     * "keyword", and each spelling must stay as it is, because the server reads the exact field
     * name.
     */
    String DD_ESTATE = "appsdk/estate/";
    /**
     * Prefix for the authorization endpoints: self-authorization by passport or ID card, SMS
     * codes, authorizations granted to others, department config, do-not-disturb info and the
     * authorized-room lists. For example, "appsdk/user-auth/" + "other-auth/count" + "/v1" gives
     * "appsdk/user-auth/other-auth/count/v1".
     */
    String DD_USER_AUTH = "appsdk/user-auth/";
    /**
     * Prefix for the account endpoints: login, quit, face data, call setup and call transfer,
     * owner rooms, ID-card lookups and door-open settings. The same path can serve more than one
     * method with different fields. "room/list" under this prefix is posted both with latitude and
     * longitude, by getNearestRoom, and with no body, by getRoomList. The two calls are typed to
     * different response payloads.
     */
    String DD_USER = "appsdk/user/";
    /**
     * Prefix for the device-level endpoints, used here by the push-token binding and by the
     * object-storage credential request. For example, bindPush posts the deviceToken field to
     * "appsdk/device/push-id/create/v1".
     */
    String DD_DEVICE = "appsdk/device/";
    /**
     * Prefix for the open-auth token endpoints. getAccessToken posts appId, secret and packageName
     * to "appsdk/open-auth/token/get/v1". checkToken posts a single token field to
     * "appsdk/open-auth/token/check/v1" and gets back a String payload.
     */
    String DD_OPEN_AUTH = "appsdk/open-auth/";
    /**
     * Prefix for the door endpoints: key open and password open, key-package list, sort and alias,
     * in/out logs, and the elevator list and call. Both appOpen and appOpenWithTransactionId post
     * a raw RequestBody to the same "appsdk/door/key/open-the-door/v1". The caller builds that
     * body, including its content type, so nothing in this interface encodes those fields.
     */
    String DD_DOOR = "appsdk/door/";
    /**
     * Version suffix added to the end of every endpoint path. It starts with a slash because the
     * endpoint paths before it have no trailing slash. Changing this value moves every call in the
     * interface to the new version path at once.
     */
    String DD_VERSION = "/v1";

    // burying point
    @POST(DD_PREF + "comm/stat/biz-pv" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> reportPvData(@Field("bizKey") String bizKey,
                                         @Field("srcKey") String srcKey,
                                         @Field("uvKey") String uvKey);

    // smart
    // get smart Category tree
    @POST(DD_SMART + "category/tree" + DD_VERSION)
    Observable<DDHttpResponse<CategoryTreeData>> getCategoryTree();

    // get Infared Code List
    @POST(DD_SMART + "ir-code/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<InfraredCodeListData>> getInfraredCodeList(
        @Field("categoryId") int categoryId,
        @Field("brandId") int brandId);

    // save Infared Code
    @POST(DD_SMART + "ir-code/create" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> saveInfraredCode(@Field("categoryId") int categoryId,
                                            @Field("brandId") int brandId,
                                            @Field("codeId") int codeId,
                                            @Field("deviceName") String deviceName,
                                            @Field("smartDeviceType") String smartDeviceType,
                                            @Field("category") String deviceCategory,
                                            @Field("smartfamilyRoomId") String smartfamilyRoomId,
                                            @Field("smartRoomName") String smartRoomName);

    // check Infared Code
    @POST(DD_SMART + "ir-code/check" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> checkInfraredCode(@Field("codeId") String codeId,
                                              @Field("categoryId") int categoryId,
                                              @Field("testKey") String testKey);

    // get brand list
    @POST(DD_SMART + "brand/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<BrandListData>> getBrandList(@Field("categoryId") int categoryId);

    // get smart deviceList
    @POST(DD_SMART + "device/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<SmartDeviceListData>> getSmartDeviceList(
        @Field("familyId") int familyId,
        @Field("familyRoomId") int familyRoomId);

    // save smart device
    @POST(DD_SMART + "device/ai-control/add" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> smartDeviceAdd(@Field("brand") String brandName,
                                        @Field("brandModel") String brandModel,
                                        @Field("category") String deviceCategory,
                                        @Field("cityCode") String cityCode,
                                        @Field("controlCodeId") String controlCodeId,
                                        @Field("deviceCode") String deviceCode,
                                        @Field("deviceName") String deviceName,
                                        @Field("familyId") int familyId,
                                        @Field("familyRoomId") int familyRoomId,
                                        @Field("familyRoomName") String familyRoomName,
                                        @Field("smartDeviceType") String smartDeviceType);

    // check smart device
    @POST(DD_SMART + "device/aiot/check" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> smartDeviceAiotCheck(@Field("deviceCode") String deviceCode);

    // devicePushId
    @POST(DD_DEVICE + "push-id/create" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> bindPush(@Field("deviceToken") String deviceToken);

    // appOpen
    @POST(DD_DOOR + "key/open-the-door" + DD_VERSION)
    Observable<DDHttpResponse> appOpen(@Body RequestBody requestBody);

    // appOpenWithTransactionId
    @POST(DD_DOOR + "key/open-the-door" + DD_VERSION)
    Observable<DDHttpResponse> appOpenWithTransactionId(@Body RequestBody requestBody);

    // familyList
    @POST(DD_SMART + "family/list" + DD_VERSION)
    Observable<DDHttpResponse<FamilyListData>> getFamilyList();

    // create the family
    @POST(DD_SMART + "family/create" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyCreate(@Field("familyName") String familyName,
                           @Field("estateRoomId") int estateRoomId);

    // familyEdit
    @POST(DD_SMART + "family/update" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyUpdate(@Field("familyId") int id,
                                         @Field("familyName") String familyName,
                                         @Field("estateRoomId") int estateRoomId);

    // family remove
    @POST(DD_SMART + "family/close" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyClose(@Field("familyId") int familyId);

    //familyMsgList
    @POST(DD_SMART + "family/push/msg/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<FamilyMsgListData>> getFamilyMsgList(@Field("limit") int limit,
                                                             @Field("page") int page);

    // getFamilyRoomList
    @POST(DD_SMART + "family/room/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<FamilyRoomListData>> getFamilyRoomList(@Field("familyId") int familyId);

    // familyRoomAdd
    @POST(DD_SMART + "family/room/create" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyRoomCreate(@Field("familyId") int familyId,
                                             @Field("familyRoomName") String familyRoomName);

    //familyRoomEdit
    @POST(DD_SMART + "family/room/update" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyRoomUpdate(@Field("familyRoomId") int familyRoomId,
                                              @Field("familyRoomName") String familyRoomName);

    //familyRoomRemove
    @POST(DD_SMART + "family/room/delete" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyRoomDelete(@Field("familyRoomId") int familyRoomId);

    // famliyMemberList
    @POST(DD_SMART + "family/member/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<FamilyMemberListData>> getFamilyMemberList(@Field("familyId") int familyId);

    // familyMemberEdit
    @POST(DD_SMART + "family/member/edit" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyMemberEdit(@Field("familyId") int familyId,
                                              @Field("userId") int userId,
                                              @Field("userAlias") String userAlias);


    // familyMemberRemove
    @POST(DD_SMART + "family/member/remove" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyMemberRemove(@Field("familyId") int familyId, @Field("userId") int userId);

    // applyFamilyMember
    @POST(DD_SMART + "family/member/application/create" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<FamilyMemberInviteData>> familyMemberApply(@Field("familyId") int familyId,
                                                                   @Field("familyRoomId") int familyRoomId);

    // acceptFamilyMemberApply
    @POST(DD_SMART + "family/member/application/accept" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyMemberApplyAccept(@Field("familyId") int familyId,
                                                    @Field("userId") int userId,
                                                    @Field("status") int status);


    // inviteFamilyMember
    @POST(DD_SMART + "family/member/invitation/create" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<FamilyMemberInviteData>> familyMemberInvite(@Field("familyId") int familyId,
                                                                    @Field("nationCode") String nationCode,
                                                                    @Field("mobileNo") String mobileNo,
                                                                    @Field("remark") String remark);


    // familyMemberInviteAccept
    @POST(DD_SMART + "family/member/invitation/accept" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyMemberInviteAccept(@Field("familyId") int familyId,
                                                     @Field("status") int status);

    // familyMemberInviteRevoke
    @POST(DD_SMART + "family/member/invitation/revoke" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyMemberInviteRrevoke(@Field("familyId") int familyId,
                                                      @Field("msgId") int msgId,
                                                      @Field("userId") int userId);

    //familyQuitMember
    @POST(DD_SMART + "family/member/quit" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> familyMemberQuit(@Field("familyId") int familyId);

    // refresh smart device network status
    @POST(DD_SMART + "device/device/refresh" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> refreshDeviceNetStatus(@Field("deviceCode") String deviceCode);

    // smartDeviceEdit
    @POST(DD_SMART + "device/edit" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> smartDeviceEdit(@Field("familyId") int familyId,
                                            @Field("familyRoomId") int familyRoomId,
                                            @Field("familyRoomName") String familyRoomName,
                                            @Field("smartDeviceId") int smartDeviceId,
                                            @Field("deviceName") String deviceName);

    /**
     * Removes a smart device from a family by posting familyId and smartDeviceId as form fields to
     * "appsdk/smart/device/remove/v1". Both arguments are primitive ints, so both fields are
     * always sent, even when a value is 0. For example, familyId 12 and smartDeviceId 345 produce
     * the form body familyId=12&smartDeviceId=345. The response uses the untyped envelope, so the
     * caller can only check the outcome, not read a payload.
     */
    @POST(DD_SMART + "device/remove" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> smartDeviceRemove(@Field("familyId") int familyId, @Field("smartDeviceId") int smartDeviceId);

    // user
    // user login
    @POST(DD_USER + "login" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<LoginInfo>> userLogin(@Field("nationCode") String nationCode,
                                               @Field("mobileNo") String mobileNo,
                                               @Field("passWord") String verificationCode);

    // user quit
    @POST(DD_USER + "quit" + DD_VERSION)
    Observable<DDHttpResponse> quit();


    // get wheater
    @POST(DD_SMART + "weather" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<WeatherInfoData>> getWeatherInfo(
            @Field("ip") String ip, @Field("location") String location, @Field("cityCode") String cityCode, @Field("cityName") String cityName);


    // getNearestRoom
    @POST(DD_USER + "room/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<NearestRoomList>> getNearestRoom(@Field("latitude") double latitude,
                                                         @Field("longitude") double longitude);

    // get call notification
    @POST(DD_USER + "tip/door-call" + DD_VERSION)
    Observable<DDHttpResponse> getCallNotification();

    // verifyIDCardNo
    @POST(DD_USER + "identity-card-number/verify" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<IdCardVerifyInfo>> verifyIDCardNo(@Field("cardNo") String cardNo);

    // getUserFaceInfo
    @POST(DD_USER + "face/get" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<UserFaceInfo>> getUserFaceInfo(@Field("roomId") String roomId);

    // getFacePromotion
    @POST(DD_USER + "face/promotion/get" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<String>> getFacePromotion(@Field("sid") String sid,
                                                  @Field("depId") String depId,
                                                  @Field("roomNumberId") String roomNumberId);

    // postUserFaceImageUrl
    @POST(DD_USER + "face/add" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<FaceUploadResult>> postUserFaceImageUrl(@Field("faceimgUrl") String faceimgUrl,
                                                                @Field("faceppDetectResult") String faceppDetectResult,
                                                                @Field("roomId") String roomId,
                                                                @Field("faceAgreement") int faceAgreement);

    // getDisturbList
    @POST(DD_USER_AUTH + "config/disturb/info" + DD_VERSION)
    Observable<DDHttpResponse<DisturbData>> getDisturbList();

    // setAnswer
    @POST(DD_USER + "call-setup/answer/set" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> setAnswer(@Field("transactionId") String transactionId,
                                      @Field("answerType") int answerType);

    // setAllDisturb
    @POST(DD_USER + "call-setup/onekey-disturb/set" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<AllDisturbData>> setAllDisturb(@Field("disturbStatus") int disturbStatus,
                                                        @Field("callStatus") int callStatus,
                                                        @Field("roomId") String roomId);

    // setRoomDisturb
    @POST(DD_USER + "call-setup/room-disturb/set" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<RoomDisturbData>> setRoomDisturb(@Field("roomId") String roomId,
                                                      @Field("disturbStatus") int disturbStatus,
                                                      @Field("callStatus") int callStatus);

    // getAnswerRecordList
    @POST(DD_USER + "call-setup/answer/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<DDResponseList<AnswerRecordInfo>>> getAnswerRecordList(@Field("roomNumberId") String roomNumberId,
                                                                               @Field("startTime") String startTime,
                                                                               @Field("page") int page,
                                                                               @Field("limit") int limit);

    // getCallRecordList
    @POST(DD_USER + "call-setup/answer/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<DDResponseList<CallRecordInfo>>> getCallRecordList(@Field("day") int day,
                                                                          @Field("roomNumberId") String roomNumberId,
                                                                          @Field("page") int page,
                                                                          @Field("limit") int limit);


    // getNotReadCallRecordCount
    @POST(DD_USER + "call-setup/unread/count" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<NotReadCallRecordInfo>> getNotReadCallRecordCount(@Field("day") int day,
                                                                            @Field("roomNumberId") String roomNumberId,
                                                                            @Field("page") int page,
                                                                            @Field("limit") int limit);

    // getUserAuthRoomList
    @POST(DD_USER_AUTH + "room/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<DDResponseList<UserRoom>>> getUserAuthRoomList(@Field("page") int page,
                                                                       @Field("limit") int limit);

    // getUserOwnerRoomList
    @POST(DD_USER + "room/owner-room/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<DDResponseList<OwnerRoom>>> getUserOwnerRoomList(@Field("limit") int limit,
                                                                         @Field("page") int page);

    //getRoomList
    @POST(DD_USER + "room/list" + DD_VERSION)
    Observable<DDHttpResponse<TopicAndRoomList>> getRoomList();

    // getOtherAuthList
    @POST(DD_USER_AUTH + "other-auth/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<DDResponseList<OtherAuthInfo>>> getOtherAuthList(@Field("faceAuthOnly") String faceAuthOnly,
                                                                         @Field("roomId") String roomId,
                                                                         @Field("page") String page,
                                                                         @Field("limit") String limit);


    // syvoVoCheckRoom
    @POST(DD_USER_AUTH + "self-auth/room/check" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<AuthRoomCheckInfo>> syvoVoCheckRoom(@Field("roomId") String roomId);

    // sendSMSCode
    @POST(DD_USER_AUTH + "self-auth/sms-vcode/send" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<SmsCodeInfo>> sendSMSCode(@Field("nationCode") String nationCode,
                                                  @Field("mobileNo") String mobileNo,
                                                  @Field("captchaVcode") String captchaVcode);

    // verifySMSCode
    @POST(DD_USER_AUTH + "self-auth/sms-vcode/verify" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse> verifySMSCode(@Field("nationCode") String nationCode,
                                          @Field("mobileNo") String mobileNo,
                                          @Field("code") String verificationCode);

    // cardList
    @POST(DD_USER_AUTH + "self-auth/card/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<DDResponseList<CardInfo>>> cardList(@Field("roomId") String roomId,
                                                            @Field("depId") String depId);

    // authApplyPassport
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "self-auth/application-by-passport" + DD_VERSION)
    Observable<DDHttpResponse> authApplyPassport(@FieldMap Map<String,Object> map);

    // authApplyIcard
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "self-auth/application-by-icard/add" + DD_VERSION)
    Observable<DDHttpResponse> authApplyIcard(@FieldMap Map<String,Object> map);

    // getAuthApplyRecordList
    @POST(DD_USER_AUTH + "self-auth/application/get" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<DDResponseList<AuthApplyRecordInfo>>> getAuthApplyRecordList(@Field("limit") int limit,
                                                                                     @Field("page") int page,
                                                                                     @Field("status") int status);

    // commitOtherAuth
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "other-auth/add" + DD_VERSION)
    Observable<DDHttpResponse<OtherAuthAdd>> commitOtherAuth(@FieldMap Map<String, Object> map);

    // getSyvovoRoomList
    @POST(DD_USER_AUTH + "self-auth/room/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<DDResponseList<SyvoVoRoom>>> getSyvovoRoomList(@Field("keyword") String keyword,
                                                                           @Field("unitId") String unitId,
                                                                           @Field("page") int page,
                                                                           @Field("limit") int limit);

    // getSyvovoListApplication
    @POST(DD_USER_AUTH + "self-auth/application/list" + DD_VERSION)
    @FormUrlEncoded
    Observable<DDHttpResponse<DDResponseList<SyvoVoInfo>>> getSyvovoListApplication(@Field("page") int page,
                                                                                  @Field("limit") int limit);

    // searchAllDepartment
    @FormUrlEncoded
    @POST(DD_ESTATE + "department/list/search" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<SearchDepartment>>> searchAllDepartment(@Field("keyWord") String keyword,
                                                                               @Field("page") int page,
                                                                               @Field("limit") int limit);

    // searchDepartmentWithExcluded
    @FormUrlEncoded
    @POST(DD_ESTATE + "department/list/search-by-keyword" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<SearchDepartmentNew>>> searchDepartmentWithExcluded(@Field("keyWord") String keyword,
                                                                                           @Field("excludedDepIds") String id,
                                                                                           @Field("page") int page,
                                                                                           @Field("limit") int limit);

    //searchDepartmentByGPS
    @FormUrlEncoded
    @POST(DD_ESTATE + "department/list/search-by-gps" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<SearchDepartmentNew>>> searchDepartmentByGPS(@Field("latitude") String latitude,
                                                                                    @Field("longitude") String longitude,
                                                                                    @Field("page") int page,
                                                                                    @Field("limit") int limit);

    // searchUserAuthorizationRoom
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "room/list/search" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<SearchRoom>>> searchUserAuthorizationRoom(@Field("keyword") String keyword,
                                                                                  @Field("page") int page,
                                                                                  @Field("limit") int limit);

    // getVisitorsInfoList
    @FormUrlEncoded
    @POST(DD_DOOR + "room-inout-log/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<VisitorsInfo>>> getVisitorsInfoList(@Field("roomIds") String roomIds,
                                                                           @Field("openTypes") String openTypes,
                                                                           @Field("page") int page,
                                                                           @Field("limit") int limit);

    // getUserVisitorsInfoList
    @FormUrlEncoded
    @POST(DD_DOOR + "user-inout-log/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<VisitorsInfo>>> getUserVisitorsInfoList(@Field("roomIds") String roomIds,
                                                                               @Field("openTypes") String openTypes,
                                                                               @Field("page") int page,
                                                                               @Field("limit") int limit);

    // getOpenTypeDictList
    @FormUrlEncoded
    @POST(DD_PREF + "comm/dict/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<OpenTypeData>>> getOpenTypeDictList(@Field("type") String type);

    // getMessageList
    @FormUrlEncoded
    @POST(DD_ESTATE + "feedback/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<DepMessage>>> getMessageList(@Field("depId") String depId,
                                                                    @Field("page") int page,
                                                                    @Field("limit") int limit);

    // getBuildingList
    @FormUrlEncoded
    @POST(DD_ESTATE + "building/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<BuildingInfo>>> getBuildingList(@Field("keyWord") String keyword,
                                                                       @Field("depId") String depId,
                                                                       @Field("page") int page,
                                                                       @Field("limit") int limit);

    // getCityList
    @FormUrlEncoded
    @POST(DD_ESTATE + "city/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<CityInfo>>> getCityList(@Field("keyWord") String keyword,
                                                               @Field("page") int page,
                                                               @Field("limit") int limit);

    // getUnitList
    @FormUrlEncoded
    @POST(DD_ESTATE + "unit/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<UnitInfo>>> getUnitList(@Field("keyWords") String keyword,
                                                               @Field("buildId") String buildId,
                                                               @Field("page") int page,
                                                               @Field("limit") int limit);

    // getBuildingUnitList
    @FormUrlEncoded
    @POST(DD_ESTATE + "building-unit/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<BuildingInfo>>> getBuildingUnitList(@Field("keyWord") String keyword,
                                                                           @Field("depId") String depId,
                                                                           @Field("page") int page,
                                                                           @Field("limit") int limit);

    // getRoomListByUnitId
    @FormUrlEncoded
    @POST(DD_ESTATE + "room/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<RoomInfo>>> getRoomListByUnitId(@Field("keyword") String keyword,
                                                                       @Field("unitId") String unitId,
                                                                       @Field("page") int page,
                                                                       @Field("limit") int limit);

    // getDepartmentListByCityId
    @FormUrlEncoded
    @POST(DD_ESTATE + "department/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<DepartmentInfo>>> getDepartmentListByCityId(@Field("keyword") String keyword,
                                                                                   @Field("cityId") String cityId,
                                                                                   @Field("page") int page,
                                                                                   @Field("limit") int limit);

    // setPasswordOpen
    @POST(DD_DOOR + "password/open-the-door" + DD_VERSION)
    Observable<DDHttpResponse<PasswordOpenData>> passwordOpen(@Body RequestBody requestBody);

    // getPasswordOpenHistory
    @FormUrlEncoded
    @POST(DD_DOOR + "password/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<PasswordOpenInfo>>> getPasswordOpenHistory(@Field("roomId") String roomId);

    // getPasswordOpenDetail
    @FormUrlEncoded
    @POST(DD_DOOR + "password/get" + DD_VERSION)
    Observable<DDHttpResponse<PasswordOpenDetailData>> getPasswordOpenDetail(@Field("roomId") String roomId,
                                                                       @Field("passwordId") String passwordId);

    // getOtherAuthDetailUsa
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "other-auth/application/get" + DD_VERSION)
    Observable<DDHttpResponse<OtherAuthApplicationDetail>> getOtherAuthDetailUsa(@Field("recordId") String recordId);

    // otherAuthReject
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "other-auth/application/reject" + DD_VERSION)
    Observable<DDHttpResponse> otherAuthReject(@Field("usaId") String usaId, @Field("reason")String reason);

    // otherAuthApprove
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "other-auth/application/approve" + DD_VERSION)
    Observable<DDHttpResponse> otherAuthApprove(@Field("usaId") String usaId, @Field("months")int months,
                                            @Field("appBeginTime") String appBeginTime, @Field("appEndTime") String appEndTime);

    // getOtherAuthTotal
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "other-auth/count" + DD_VERSION)
    Observable<DDHttpResponse<OtherAuthCountInfo>> getOtherAuthTotal(@Field("status") int status);

    // getOwnerPhone
    @FormUrlEncoded
    @POST(DD_USER + "room/owner-mobile/get" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<MobilePhoneInfo>>> getOwnerPhone(@Field("roomId") String roomId);

    // otherAuthRemove
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "other-auth/application/remove" + DD_VERSION)
    Observable<DDHttpResponse> otherAuthRemove(@Field("roomBindingId") String roomBindingId);

    // getOtherAuthDetailBinding
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "other-auth/get" + DD_VERSION)
    Observable<DDHttpResponse<OtherAuthBindDetail>> getOtherAuthDetailBinding(@Field("recordId") String recordId);

    // otherAuthUpdate
    @FormUrlEncoded
    @POST(DD_USER_AUTH + "other-auth/application/update" + DD_VERSION)
    Observable<DDHttpResponse> otherAuthUpdate(@Field("roomBindingId") String roomBindingId,@Field("months") int months,
                                            @Field("appBeginTime") String appBeginTime,@Field("appEndTime") String appEndTime);

    // checkMobileNoHasRoomAuth
    @FormUrlEncoded
    @POST(DD_USER + "call-setup/calltransfer-number/auth/exists" + DD_VERSION)
    Observable<DDHttpResponse> checkMobileNoHasRoomAuth(@Field("roomId") String roomId,
                                                     @Field("mobileNo") String mobileNo,
                                                     @Field("nationCode") String nationCode);

    // sendCodeWithTransfer
    @FormUrlEncoded
    @POST(DD_USER + "call-setup/calltransfer-number/sms-vcode/send" + DD_VERSION)
    Observable<DDHttpResponse<SmsCodeInfo>> sendCodeWithTransfer(@Field("roomId") String roomId,
                                                          @Field("mobileNo") String mobileNo,
                                                          @Field("nationCode") String nationCode,
                                                          @Field("captchaVcode") String captchaVcode);

    // setCallTransfer
    @FormUrlEncoded
    @POST(DD_USER + "call-setup/calltransfer-number/set" + DD_VERSION)
    Observable<DDHttpResponse<SetCallTransferResp>> setCallTransfer(@Field("roomId") String roomId,
                                                              @Field("mobileNo") String mobileNo,
                                                              @Field("nationCode") String nationCode,
                                                              @Field("isMobileNo") String isMobileNo,
                                                              @Field("smsVerificationCode") String code);

    // deleteTransferNumber
    @FormUrlEncoded
    @POST(DD_USER + "call-setup/calltransfer-number/clear" + DD_VERSION)
    Observable<DDHttpResponse> deleteTransferNumber(@Field("roomId") String roomId);

    // getCallTransfer
    @FormUrlEncoded
    @POST(DD_USER + "call-setup/calltransfer-number/get" + DD_VERSION)
    Observable<DDHttpResponse<CallTransferData>> getCallTransfer(@Field("roomId") String roomId);

    // getCallTransferNumberList
    @POST(DD_USER + "room/calltransfer-number/list" + DD_VERSION)
    Observable<DDHttpResponse<CallTransferNumberData>> getCallTransferNumberList();

    // doorsAlias
    @FormUrlEncoded
    @POST(DD_DOOR + "key-package/alias/set" + DD_VERSION)
    Observable<DDHttpResponse> doorsAlias(@Field("doorId") String doorId, @Field("alias") String alias);

    // getAccessToken
    @FormUrlEncoded
    @POST(DD_OPEN_AUTH + "token/get" + DD_VERSION)
    Observable<DDHttpResponse<TokenInfoData>> getAccessToken(@Field("appId") String appId,
                                                       @Field("secret") String secret,
                                                       @Field("packageName") String packageName);

    // checkToken
    @FormUrlEncoded
    @POST(DD_OPEN_AUTH + "token/check" + DD_VERSION)
    Observable<DDHttpResponse<String>> checkToken(@Field("token") String token);

    // getElevatorList
    @FormUrlEncoded
    @POST(DD_DOOR + "elevator/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<ElevatorData>>> getElevatorList(@Field("roomId") String roomId);

    // getNoticeList
    @FormUrlEncoded
    @POST(DD_ESTATE + "notice/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<NoticeInfo>>> getNoticeList(@Field("roomId") String roomId,
                                                                   @Field("page") int page,
                                                                   @Field("limit") int limit);

    // publishMessage
    @FormUrlEncoded
    @POST(DD_ESTATE + "feedback/add" + DD_VERSION)
    Observable<DDHttpResponse> publishMessage(@Field("content") String content,
                                        @Field("imagesName") String imagesName,
                                        @Field("tagType") int tagType,
                                        @Field("roomId") String roomId);


    // getOssToken
    @FormUrlEncoded
    @POST(DD_DEVICE + "aliyun-oss/sts/get" + DD_VERSION)
    Observable<DDHttpResponse<OssTokenData>> getOssToken(@Field("bucketName") String bucketName);

    // getNoticeDetail
    @FormUrlEncoded
    @POST(DD_ESTATE + "notice/get" + DD_VERSION)
    Observable<DDHttpResponse<NoticeDetailData>> getNoticeDetail(@Field("noticeId") String noticeID);

    // ************************************************************************************

    // getConfigInfo
    @POST(DD_USER_AUTH + "config/department/mget" + DD_VERSION)
    Observable<DDHttpResponse<SDKConfig>> getConfigInfo();

    // get keyList
    @FormUrlEncoded
    @POST(DD_DOOR + "key-package/list" + DD_VERSION)
    Observable<DDHttpResponse<KeyListInfo>> getKeyList(@Field("roomId") String roomId);

    // keySort
    @FormUrlEncoded
    @POST(DD_DOOR + "key-package/sort" + DD_VERSION)
    Observable<DDHttpResponse> keySort(@Field("roomId") String roomId,
                                    @Field("doorIds") String doorIds);

    // identity number of the user registered with this phone number
    @FormUrlEncoded
    @POST(DD_USER + "identity-card-number/get" + DD_VERSION)
    Observable<DDHttpResponse<UserIdentifyInfo>> getIdentifyInfoByPhone(@Field("nationCode") String nationCode,
                                                                  @Field("mobileNo") String mobileNo);

    // getPermissionSettings
    @FormUrlEncoded
    @POST(DD_USER + "open-door-settings/get" + DD_VERSION)
    Observable<DDHttpResponse<OpenDoorPermissionData>> getPermissionSettings(@Field("roomId") String roomId);

    // getUserFaceRoomList
    @FormUrlEncoded
    @POST(DD_USER + "face/room/list" + DD_VERSION)
    Observable<DDHttpResponse<DDResponseList<FaceSupportRoomInfo>>> getUserFaceRoomList(@Field("page") int page,
                                                                                  @Field("limit") int limit);

    // callElevator
    @FormUrlEncoded
    @POST(DD_DOOR + "elevator/take" + DD_VERSION)
    Observable<DDHttpResponse> callElevator(@Field("roomNumber") String roomNumber,
                                         @Field("roomNumberId") String roomNumberId,
                                         @Field("userSelectedRoomId") String userSelectedRoomId);

}
