/*
 * Declares the asynchronous client side of the SDK. Almost every call takes its inputs plus a
 * JalnelixAPICallBack and returns void, so the result arrives later: onResponse receives the typed
 * model, and onFailure receives a CustomerThrowable carrying a code. Some calls take an
 * accessToken explicitly and others take none. List calls page through offset and limit and
 * usually answer with a PageList of the row model. JalnelixSDKManager.initSDK builds the shared
 * implementation, hands it out through getJalnelixAPIManagerV2, and wraps it in the adapter behind
 * the older interface. Only createTotpPin and checkTotpPin return a value directly, and the engine
 * and Bluetooth calls take no callback.
 */
package com.jalnelix.sdk.core;

import android.graphics.Bitmap;
import android.os.Build;
import androidx.annotation.RequiresApi;
import com.jalnelix.sdk.model.CallRecordInfo;
import com.jalnelix.sdk.model.CardType;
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
import com.jalnelix.sdk.modelv2.AllDisturbData;
import com.jalnelix.sdk.modelv2.AnswerRecordInfo;
import com.jalnelix.sdk.modelv2.AuthApplyRecordInfo;
import com.jalnelix.sdk.modelv2.AuthRoomCheckInfo;
import com.jalnelix.sdk.modelv2.BuildingInfo;
import com.jalnelix.sdk.modelv2.CallTransferData;
import com.jalnelix.sdk.modelv2.CardInfo;
import com.jalnelix.sdk.modelv2.CityInfo;
import com.jalnelix.sdk.modelv2.DepartmentInfo;
import com.jalnelix.sdk.modelv2.DisturbData;
import com.jalnelix.sdk.modelv2.FaceSupportRoomInfo;
import com.jalnelix.sdk.modelv2.IDCardData;
import com.jalnelix.sdk.modelv2.KeyListInfo;
import com.jalnelix.sdk.modelv2.MobilePhoneInfo;
import com.jalnelix.sdk.modelv2.NoticeDetailData;
import com.jalnelix.sdk.modelv2.NoticeInfo;
import com.jalnelix.sdk.modelv2.OtherAuthApplicationDetail;
import com.jalnelix.sdk.modelv2.OtherAuthBindDetail;
import com.jalnelix.sdk.modelv2.OtherAuthCountInfo;
import com.jalnelix.sdk.modelv2.OtherAuthInfo;
import com.jalnelix.sdk.modelv2.OwnerRoom;
import com.jalnelix.sdk.modelv2.PageList;
import com.jalnelix.sdk.modelv2.PasswordOpenData;
import com.jalnelix.sdk.modelv2.Room;
import com.jalnelix.sdk.modelv2.RoomDisturbData;
import com.jalnelix.sdk.modelv2.RoomInfo;
import com.jalnelix.sdk.modelv2.SearchDepartment;
import com.jalnelix.sdk.modelv2.SearchDepartmentNew;
import com.jalnelix.sdk.modelv2.SearchRoom;
import com.jalnelix.sdk.modelv2.SyvoVoInfo;
import com.jalnelix.sdk.modelv2.SyvoVoRoom;
import com.jalnelix.sdk.modelv2.UnitInfo;
import com.jalnelix.sdk.modelv2.UserFaceInfo;
import com.jalnelix.sdk.modelv2.UserRoom;
import com.jalnelix.sdk.modelv2.VisitorsInfo;
import java.util.List;
import org.json.JSONObject;

/**
 * 门禁 SDK 接口（新版数据模型）
 */
public interface IJalnelixAPIManagerV2 {

    /**
     * Starts the engine with no callback and no return value, so a failure is never reported
     * through this interface; stopJalneLixEngine is its counterpart.
     */
    void startJalneLixEngine();

    void stopJalneLixEngine();

    /**
     * Requests an SMS code for phone and delivers SmsCodeInfo through the callback; verifySMSCode
     * and userLogin each take a phone together with an smsCode. nobile_id is passed on as given.
     */
    void sendSMSCode(String accessToken, String phone, String nobile_id, JalnelixAPICallBack<SmsCodeInfo> callback);

    void verifySMSCode(String accessToken, String phone, String smsCode, JalnelixAPICallBack<String> callback);

    /**
     * Fetches the image at imagePath and delivers a Bitmap through the callback rather than
     * returning it; the overload below adds a target width and height.
     */
    void downloadImage(String imagePath, JalnelixAPICallBack<Bitmap> callBack);

    void downloadImage(String imagePath, int width, int height, JalnelixAPICallBack<Bitmap> callBack);

    /**
     * weight is an int and timeout is a JSONObject rather than a number, so the caller builds the
     * timeout data itself.
     */
    void appOpen(String accessToken, String voipNumber, int weight, String keySn, JSONObject timeout, JalnelixAPICallBack<String> callBack);

    /**
     * Same parameters as appOpen plus a caller-supplied transactionId, placed just before timeout.
     */
    void appOpenWithTransactionId(String accessToken, String voipNumber, int weight, String keySn, String transactionId, JSONObject timeout, JalnelixAPICallBack<String> callback);

    /**
     * The reply is a list of strings rather than a single status. getCallTransfer reads the
     * setting back as CallTransferData, and deleteTransferNumber takes only the token.
     */
    void setCallTransfer(String accessToken, String phone, String roomNumber, boolean onduty, String voipNumber, JalnelixAPICallBack<List<String>> callback);

    void getCallTransfer(String accessToken, JalnelixAPICallBack<CallTransferData> callback);

    void deleteTransferNumber(String accessToken, JalnelixAPICallBack<String> callback);

    /**
     * Paged room list for one unit, answered as a PageList of RoomInfo. Do not confuse it with the
     * callback-only getRoomList further down, which returns a plain List of Room.
     */
    void getRoomList(String accessToken, String unitNumber, int offset, int limit, JalnelixAPICallBack<PageList<RoomInfo>> callback);

    void getElevatorList(String accessToken, JalnelixAPICallBack<List<ElevatorData>> callback);

    void userLogin(String accessToken, String phone, String smsCode, JalnelixAPICallBack<String> callback);

    void callElevator(String accessToken, String elevatorSerialNo, String floor, JalnelixAPICallBack<String> callback);

    void reportPvData(String accessToken, String timestamp, String events, JalnelixAPICallBack<String> callback);

    void getOpenTypeList(JalnelixAPICallBack<List<OpenTypeData>> callback);

    /**
     * Answers with a PageList but takes no offset or limit, so the caller cannot choose which page
     * comes back.
     */
    void getPasswordOpenHistory(String accessToken, JalnelixAPICallBack<PageList<PasswordOpenInfo>> callback);

    void getPasswordOpenDetail(String accessToken, String passwordId, JalnelixAPICallBack<PasswordOpenDetailData> callback);

    /**
     * Takes only a device serial number and no access token, as do smartDeviceAiotCheck and most
     * of the smart-device and family calls below.
     */
    void refreshDeviceNetStatus(String deviceSerialNo, JalnelixAPICallBack<String> callback);

    void smartDeviceAiotCheck(String deviceId, JalnelixAPICallBack<String> callback);

    /**
     * Registers a device against a unit, a room number and a roomId in one call. type and weight
     * are ints, while every identifier, including deviceId and supportMode, is a String.
     */
    void smartDeviceAdd(String accessToken, String iot_id, String unitNumber, String roomNumber, String roomId, String deviceName, String wifiName, int type, int weight, String deviceId, String supportMode, JalnelixAPICallBack<String> callback);

    /**
     * Edit and remove identify a device by the int pair type and id rather than by deviceId.
     */
    void smartDeviceEdit(int type, int id, String deviceName, int weight, String deviceId, JalnelixAPICallBack<String> callback);

    void smartDeviceRemove(int type, int id, JalnelixAPICallBack<String> callback);

    void getCategoryTree(JalnelixAPICallBack<CategoryTreeData> callback);

    void getBrandList(int typeId, JalnelixAPICallBack<BrandListData> callback);

    /**
     * Takes an offset but no limit, so the caller does not choose the page size; hasBrand is an
     * int rather than a boolean.
     */
    void getSmartDeviceList(int hasBrand, int offset, JalnelixAPICallBack<SmartDeviceListData> callback);

    void checkInfraredCode(String accessToken, int typeId, String code, JalnelixAPICallBack<String> callback);

    /**
     * humidity and tempMax travel as Strings, so the signature enforces no numeric range.
     */
    void saveInfraredCode(int typeId, int id, int brandId, String categoryId, String categoryName, String title, String humidity, String tempMax, JalnelixAPICallBack<String> callback);

    void getInfraredCodeList(int typeId, int id, JalnelixAPICallBack<InfraredCodeListData> callback);

    /**
     * Coordinates are Strings here, with longitude before latitude.
     */
    void getWeatherInfo(String accessToken, String city, String longitude, String latitude, JalnelixAPICallBack<WeatherInfoData> callback);

    void getFamilyList(JalnelixAPICallBack<FamilyListData> callback);

    void getFamilyRoomList(int familyId, JalnelixAPICallBack<FamilyRoomListData> callback);

    void getFamilyMemberList(int familyId, JalnelixAPICallBack<FamilyMemberListData> callback);

    /**
     * autoDeviceSync is an int in both familyCreate and familyUpdate.
     */
    void familyCreate(String familyName, int autoDeviceSync, JalnelixAPICallBack<String> callback);

    void familyUpdate(int familyId, String familyName, int autoDeviceSync, JalnelixAPICallBack<String> callback);

    void familyClose(int familyId, JalnelixAPICallBack<String> callback);

    void familyRoomCreate(int familyId, String roomName, JalnelixAPICallBack<String> callback);

    void familyRoomDelete(int roomId, JalnelixAPICallBack<String> callback);

    void familyRoomUpdate(int roomId, String roomName, JalnelixAPICallBack<String> callback);

    /**
     * roomIds is a single String rather than a list. The reply is FamilyMemberInviteData, the same
     * type familyMemberApply returns.
     */
    void familyMemberInvite(int familyId, String mobile, String nickName, String roomIds, JalnelixAPICallBack<FamilyMemberInviteData> callback);

    /**
     * Withdrawing an invite needs inviteId, familyId and memberId together.
     */
    void familyMemberInviteRrevoke(int inviteId, int familyId, int memberId, JalnelixAPICallBack<String> callback);

    /**
     * Accepting takes the family and an int code rather than an invite id.
     */
    void familyMemberInviteAccept(int familyId, int code, JalnelixAPICallBack<String> callback);

    void familyMemberQuit(int familyId, JalnelixAPICallBack<String> callback);

    void familyMemberRemove(int familyId, int memberId, JalnelixAPICallBack<String> callback);

    void familyMemberEdit(int familyId, int memberId, String nickName, JalnelixAPICallBack<String> callback);

    void familyMemberApply(int familyId, int inviteId, JalnelixAPICallBack<FamilyMemberInviteData> callback);

    /**
     * Answers an application made through familyMemberApply; accept is an int, so the caller
     * encodes the decision as a number.
     */
    void familyMemberApplyAccept(int familyId, int inviteId, int accept, JalnelixAPICallBack<String> callback);

    /**
     * Pages by lastMsgId instead of offset and limit.
     */
    void getFamilyMsgList(int familyId, int lastMsgId, JalnelixAPICallBack<FamilyMsgListData> callback);

    /**
     * Overload of getRoomList with neither token nor paging. Its result is a plain List of Room, a
     * different model from RoomInfo.
     */
    void getRoomList(JalnelixAPICallBack<List<Room>> callback);

    void doorsAlias(String accessToken, String keyId, JalnelixAPICallBack<String> callback);

    void keySort(String accessToken, String keyId, JalnelixAPICallBack<String> callback);

    void checkMobileNoHasRoomAuth(String accessToken, String roomNumber, String mobileNo, JalnelixAPICallBack<Boolean> callback);

    void quit(JalnelixAPICallBack<String> callback);

    void getCallNotification(JalnelixAPICallBack<String> callback);

    /**
     * Bluetooth opening runs with no callback. One overload adds isPhoneAsKey, and
     * stopSendBluetoothOpenDoor ends the sending.
     */
    void startSendBluetoothOpenDoor(String mac, boolean isPhoneAsKey);

    void startSendBluetoothOpenDoor(String macAddress);

    void stopSendBluetoothOpenDoor();

    void getAuthApplyRecordList(int accessToken, int offset, int limit, JalnelixAPICallBack<PageList<AuthApplyRecordInfo>> callback);

    void authApplyPassport(int accessToken, String idCardFrontPath, String idCardBackPath, String idNumber, String name, String address, String type, String provinceId, String cityId, String districtId, String communityId, String communityName, String buildingId, String unit, String room, int nationality, String birthday, String user, String registerOrg, String passportValidDate, int remark, int authorityType, String latitude, String longitude, JalnelixAPICallBack<String> callback);

    void authApplyIcard(String accessToken, String idNumber,int name, String address, String provinceId, String cityId, String districtId, String communityId, String communityName, String buildingId, String unit, String room, String type, int birthday, int nationality, String ethnic, String registerOrg, String passportValidDate, String remark, String icardFrontPath, int icardBackPath, String authorityType, String latitude, String longitude, JalnelixAPICallBack<String> callback);

    void getCardList(String accessToken, String mobileNo, JalnelixAPICallBack<PageList<CardInfo>> callback);

    void getKeyList(String accessToken, JalnelixAPICallBack<KeyListInfo> callback);

    /**
     * Coordinates are doubles here with longitude first, whereas searchDepartmentByGPS takes
     * Strings with latitude first; mixing the two up swaps the axes without any compile error.
     */
    void getNearestRoom(double longitude, double latitude, JalnelixAPICallBack<NearestRoomList> callback);

    void getSyvovoListApplication(int offset, int limit, JalnelixAPICallBack<PageList<SyvoVoInfo>> callback);

    void getSyvovoRoomList(String accessToken, String mobileNo, int offset, int limit, JalnelixAPICallBack<PageList<SyvoVoRoom>> callback);

    void syvoVoCheckRoom(String roomNumber, JalnelixAPICallBack<AuthRoomCheckInfo> callback);

    void searchAllDepartment(String departmentName, int offset, int limit, JalnelixAPICallBack<PageList<SearchDepartment>> callback);

    /**
     * Takes limit before offset, unlike most paged calls here. getUnitList and setAllDisturb share
     * this order, so swapped arguments still compile.
     */
    void searchUserAuthorizationRoom(String userMobile, int limit, int offset, JalnelixAPICallBack<PageList<SearchRoom>> callback);

    /**
     * Latitude comes before longitude, both as Strings.
     */
    void searchDepartmentByGPS(String latitude, String longitude, int offset, int limit, JalnelixAPICallBack<PageList<SearchDepartmentNew>> callback);

    void getContactNumber(JalnelixAPICallBack<List<String>> callback);

    void getBuildingUnitList(String accessToken, String mobileNo, int offset, int limit, JalnelixAPICallBack<PageList<BuildingInfo>> callback);

    void getRoomListByUnitId(String accessToken, String baseNumber, int offset, int limit, JalnelixAPICallBack<PageList<RoomInfo>> callback);

    /**
     * type comes first, ahead of the token.
     */
    void getCallRecordList(int type, String accessToken, int offset, int limit, JalnelixAPICallBack<PageList<CallRecordInfo>> callback);

    void getAnswerRecordList(String accessToken, String voip, int offset, int limit, JalnelixAPICallBack<PageList<AnswerRecordInfo>> callback);

    void getOwnerPhone(String roomId, JalnelixAPICallBack<PageList<MobilePhoneInfo>> callback);

    void getDisturbList(JalnelixAPICallBack<DisturbData> callback);

    void getUserOwnerRoomList(int offset, int limit, JalnelixAPICallBack<PageList<OwnerRoom>> callback);

    void getUserAuthRoomList(int offset, int limit, JalnelixAPICallBack<PageList<UserRoom>> callback);

    /**
     * callId selects the target, with mode and weight as ints; the reply is RoomDisturbData.
     */
    void setRoomDisturb(String callId, int mode, int weight, JalnelixAPICallBack<RoomDisturbData> callback);

    void setAllDisturb(int limit, int offset, JalnelixAPICallBack<AllDisturbData> callback);

    void getMessageList(String accessToken, int offset, int limit, JalnelixAPICallBack<PageList<DepMessage>> callback);

    void bindPush(String accessToken, JalnelixAPICallBack<String> callback);

    void getNotReadCallRecordCount(int accessToken, String uuid, int offset, int limit, JalnelixAPICallBack<NotReadCallRecordInfo> callback);

    /**
     * Marks a call record by uuid; answered is an int rather than a boolean.
     */
    void setAnswer(String uuid, int answered, JalnelixAPICallBack<String> callback);

    /**
     * Keyed by mobileNo with no token; getNoticeDetail then takes a noticeId.
     */
    void getNoticeList(String mobileNo, int offset, int limit, JalnelixAPICallBack<PageList<NoticeInfo>> callback);

    void getNoticeDetail(String noticeId, JalnelixAPICallBack<NoticeDetailData> callback);

    void getUnitList(String auth_id, String mobile_id, int limit, int offset, JalnelixAPICallBack<PageList<UnitInfo>> callback);

    void publishMessage(String content, String level, int type, String title, JalnelixAPICallBack<String> callback);

    /**
     * idCardOCR and idCardOCROnly share one signature, so the types alone do not tell them apart;
     * the image is passed as a String.
     */
    void idCardOCR(String faceImg, CardType cardType, JalnelixAPICallBack<IDCardData> OCRCallBack);

    void idCardOCROnly(String faceImg, CardType cardType, JalnelixAPICallBack<IDCardData> OCRCallBack);

    void getPermissionData(String mobile, JalnelixAPICallBack<OpenDoorPermissionData> OpenDoorPermissionDataCallBack);

    void getIdentifyInfoByPhone(String accessToken, String phone, JalnelixAPICallBack<UserIdentifyInfo> async);

    /**
     * Runs synchronously and returns the pin as a String; the signature does not fix the units of
     * pinDuration or windowSize.
     */
    String createTotpPin(String secretKey,int pinDuration,int windowSize);

    /**
     * Also synchronous; the result is an int code rather than a boolean.
     */
    int checkTotpPin(String totpString);

    void submitSyvoVoIntelligentCommunity(String accessToken, String userName, String userPhone, String idNumber, String roomNumber, String authType, String remark, JalnelixAPICallBack<String> async);

    /**
     * Every field is a String, and province, city and district each travel as an id and a name.
     */
    void submitSyvoVoSafeCommunity( String accessToken, String cityId, String authId, String baseNumber, String authAddress, String authName, String authTel, String authIdCard, String recommendUserTel, String provinceId, String recommendMark, String provinceName, String cityName, String districtId, String districtName, String authType, String remark, JalnelixAPICallBack<String> async);

    void getOtherAuthTotal(int offset, JalnelixAPICallBack<OtherAuthCountInfo> async);

    /**
     * Takes no paging arguments, yet the result is still a PageList of OtherAuthInfo, selected by
     * cityId.
     */
    void getOtherAuthList(String token, String cityId, JalnelixAPICallBack<PageList<OtherAuthInfo>> async);

    /**
     * querySource, houseRoomUniqueId and querySwitch are ints here, while otherAuthApprove and
     * otherAuthUpdate take querySwitch as a String.
     */
    void submitOtherAuth( String accessToken, int querySource, String jsonAnswer, String userName, String identityCard, String mobileNumber, String cityId, String baseId, String baseName, String baseAlias, String baseCode, String unit, int houseRoomUniqueId, String houseRoomNumber, String owner, String identityCardImg1, String identityCardImg2, int querySwitch, JalnelixAPICallBack<String> async);

    /**
     * otherAuthApprove and otherAuthUpdate have identical parameter lists, so only the method
     * chosen tells them apart.
     */
    void otherAuthApprove(String accessToken, int querySource, String querySwitch, String queryResult, JalnelixAPICallBack<String> async);

    void otherAuthRemove(String accessToken, JalnelixAPICallBack<String> async);

    void otherAuthUpdate(String accessToken, int querySource, String querySwitch, String queryResult, JalnelixAPICallBack<String> async);

    void otherAuthReject(String accessToken, String queryResult, JalnelixAPICallBack<String> async);

    void verifyIDCardNo(String idCardNo, JalnelixAPICallBack<IdCardVerifyInfo> callback);

    void sendCodeWithTransfer(String accessToken, String phone, String transferType, String transferNumber, JalnelixAPICallBack<SmsCodeInfo> callback);

    /**
     * Sends a face image URL for one room number; the reply is FaceUploadResult, the same type
     * uploadUserFaceImage returns.
     */
    void postUserFaceImageUrl(String accessToken, String imageUrl, String roomNumber, JalnelixAPICallBack<FaceUploadResult> callback);

    /**
     * Takes the request as a JSONObject, so the signature checks none of its fields.
     */
    void passwordOpen(String accessToken, JSONObject jsonObject, JalnelixAPICallBack<PasswordOpenData> callback);

    void getFacePromotion(String accessToken, String roomId, String role, JalnelixAPICallBack<String> callback);

    void getOtherAuthDetailUsa(String applicationId, JalnelixAPICallBack<OtherAuthApplicationDetail> callback);

    void getOtherAuthDetailBinding(String bindingUniqueId, JalnelixAPICallBack<OtherAuthBindDetail> callback);

    void getUserFaceRoomList(int offset, int limit, JalnelixAPICallBack<PageList<FaceSupportRoomInfo>> callback);

    /**
     * The two overloads differ only in whether the token is passed explicitly.
     */
    void getUserFaceInfo(JalnelixAPICallBack<UserFaceInfo> callback);

    void getUserFaceInfo(String accessToken, JalnelixAPICallBack<UserFaceInfo> callback);

    void uploadUserFaceImage(String faceFrontPath, String faceUrl, String thumbnailUrl, String idCardName, String idCardNo, String remark, JalnelixAPICallBack<FaceUploadResult> callback);

    /**
     * Lists visitors by room number; the next method lists them by mobile phone instead.
     */
    void getRoomVisitorsInfoList(String accessToken, String roomNumber,int offset, int limit, JalnelixAPICallBack<PageList<VisitorsInfo>> callback);

    void getUserVisitorsInfoList(String accessToken, String mobilePhone, int offset, int limit, JalnelixAPICallBack<PageList<VisitorsInfo>> callback);

    void getCityList(String accessToken, int offset, int limit, JalnelixAPICallBack<PageList<CityInfo>> callback);

    void getDepartmentListByCityId(String accessToken,String cityId, int offset, int limit, JalnelixAPICallBack<PageList<DepartmentInfo>> callback);

    void getBuildingList(String accessToken,int offset, int limit, JalnelixAPICallBack<PageList<BuildingInfo>> callback);

    /**
     * Searches departments by name, with excludedId naming one entry to leave out; the result type
     * matches searchDepartmentByGPS.
     */
    void searchDepartmentWithExcluded(String departmentName, String excludedId, int offset, int limit, JalnelixAPICallBack<PageList<SearchDepartmentNew>> async);

    void clearRequest();
}
