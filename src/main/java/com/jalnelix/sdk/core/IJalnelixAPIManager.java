/*
 * Declares the full set of calls an implementation must offer. Nearly every method returns void
 * and delivers its result through a JalnelixAPICallBack typed with the result model. A few act
 * directly: the TOTP pin pair, engine start and stop, Bluetooth sending and request clearing.
 * Several names are overloaded with different parameter lists or result types, so callers pick the
 * variant by its arguments. Paging values are passed as strings, while family, room and device ids
 * are ints in some calls and strings in others.
 */
package com.jalnelix.sdk.core;

import android.graphics.Bitmap;
import android.text.TextUtils;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.IJalnelixAPIManagerV2;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.model.AllDisturbData;
import com.jalnelix.sdk.model.AnswerRecordInfo;
import com.jalnelix.sdk.model.AuthApplyRecordInfo;
import com.jalnelix.sdk.model.AuthListData;
import com.jalnelix.sdk.model.BuildingInfo;
import com.jalnelix.sdk.model.CallRecordInfo;
import com.jalnelix.sdk.model.CallTransferData;
import com.jalnelix.sdk.model.CardType;
import com.jalnelix.sdk.model.Cardinfo;
import com.jalnelix.sdk.model.CityInfo;
import com.jalnelix.sdk.model.DepMessage;
import com.jalnelix.sdk.model.DepartmentInfo;
import com.jalnelix.sdk.model.DisturbData;
import com.jalnelix.sdk.model.ElevatorData;
import com.jalnelix.sdk.model.FaceSupportRoomInfo;
import com.jalnelix.sdk.model.FaceUploadResult;
import com.jalnelix.sdk.model.IDCardData;
import com.jalnelix.sdk.model.IdCardVerifyInfo;
import com.jalnelix.sdk.model.KeyInfo;
import com.jalnelix.sdk.model.KeyListInfo;
import com.jalnelix.sdk.model.MobilePhoneInfo;
import com.jalnelix.sdk.model.NearestRoomList;
import com.jalnelix.sdk.model.NotReadCallRecordInfo;
import com.jalnelix.sdk.model.NoticeDetailData;
import com.jalnelix.sdk.model.NoticeInfo;
import com.jalnelix.sdk.model.OpenDoorPermissionData;
import com.jalnelix.sdk.model.OpenTypeData;
import com.jalnelix.sdk.model.OtherAuthCountInfo;
import com.jalnelix.sdk.model.OtherAuthDetail;
import com.jalnelix.sdk.model.OtherAuthInfo;
import com.jalnelix.sdk.model.PasswordOpenData;
import com.jalnelix.sdk.model.PasswordOpenDetailData;
import com.jalnelix.sdk.model.PasswordOpenInfo;
import com.jalnelix.sdk.model.Room;
import com.jalnelix.sdk.model.RoomDisturbData;
import com.jalnelix.sdk.model.RoomInfo;
import com.jalnelix.sdk.model.SearchDepartment;
import com.jalnelix.sdk.model.SearchDepartmentNew;
import com.jalnelix.sdk.model.SearchRoom;
import com.jalnelix.sdk.model.SyvoVoApplicationRecordInfo;
import com.jalnelix.sdk.model.SyvoVoRoomCheckInfo;
import com.jalnelix.sdk.model.SmsCodeInfo;
import com.jalnelix.sdk.model.UnitInfo;
import com.jalnelix.sdk.model.UserFaceInfo;
import com.jalnelix.sdk.model.UserIdentifyInfo;
import com.jalnelix.sdk.model.VisitorsInfo;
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
import com.jalnelix.sdk.modelv2.AuthRoomCheckInfo;
import com.jalnelix.sdk.modelv2.CardInfo;
import com.jalnelix.sdk.modelv2.OtherAuthApplicationDetail;
import com.jalnelix.sdk.modelv2.OtherAuthBindDetail;
import com.jalnelix.sdk.modelv2.OwnerRoom;
import com.jalnelix.sdk.modelv2.PageList;
import com.jalnelix.sdk.modelv2.SyvoVoInfo;
import com.jalnelix.sdk.modelv2.SyvoVoRoom;
import com.jalnelix.sdk.modelv2.UserRoom;
import java.util.List;
import org.json.JSONObject;

/**
 * 门禁 SDK 接口（旧版数据模型），由 JalneLixAPIManagerConvertAdapter 转到 IJalnelixAPIManagerV2
 */
public interface IJalnelixAPIManager {

    /**
     * The result is a String; the owner's name and phone are passed alongside the target building
     * and unit ids.
     */
    void addAuth(String userId, String userName, String OwnerRealName, String OwnerPhone, String comId, String buildingId, String unitId, JalnelixAPICallBack<String> callBack);

    /**
     * Smallest of the appOpen overloads; the others add a device address, then a room id and JSON
     * options.
     */
    void appOpen(String communityId, String deviceId, JalnelixAPICallBack<String> back);

    /**
     * Like appOpen, but also carries an open type, a caller-supplied transaction id and an extra
     * string beside the options.
     */
    void appOpenWithTransactionId(String communityId, String deviceId, String openType, String transactionId, String extra, JSONObject options, JalnelixAPICallBack<String> back);

    /**
     * Takes sixteen strings before the callback, so argument order must match the declaration
     * exactly; every value, type included, is a String.
     */
    void authApply(String communityId, String buildingId, String unitId, String roomId, String userID, String tel, String Iduri, String Iddistrict, String idType, String idNo, String realName, String email, String identifyId, String identifyCode, String type, String remark, JalnelixAPICallBack<String> callBack);

    /**
     * Hands a single token string to the implementation; the String callback carries its answer.
     */
    void bindPush(String token, JalnelixAPICallBack<String> back);

    void callElevator(String communityId, String elevatorId, String deviceId, JalnelixAPICallBack<String> back);

    /**
     * deviceId is an int here, as in getInfraredCodeList and saveInfraredCode, but a String in the
     * door calls such as appOpen.
     */
    void checkInfraredCode(String communityId, int deviceId, String code, JalnelixAPICallBack<String> back);

    /**
     * The only lookup here whose callback carries a Boolean.
     */
    void checkMobileNoHasRoomAuth(String mobileNo, String community_id, String building_id, JalnelixAPICallBack<Boolean> callBack);

    /**
     * Synchronous: returns an int straight away rather than using a callback, and pairs with
     * createTotpPin.
     */
    int checkTotpPin(String pin);

    /**
     * Void and argument-free. It is declared beside clearRequst, which has the same shape, so
     * implementations provide both.
     */
    void clearRequest();

    /**
     * Identical signature to clearRequest.
     */
    void clearRequst();

    void connectDoorWiFi(KeyInfo keyInfo, JalnelixAPICallBack<String> callBack);

    /**
     * Synchronous: builds a pin string from a device name, an int id and an int type.
     */
    String createTotpPin(String deviceName, int deviceId, int deviceType);

    /**
     * Takes userId and authId, whereas stopAuth and otherAuthRemove take userId alone.
     */
    void deleteAuth(String userId, String authId, JalnelixAPICallBack<String> callBack);

    void deleteTransferNumber(String userId, JalnelixAPICallBack<String> back);

    void doorsAlias(String keyId, String newName, JalnelixAPICallBack<String> callBack);

    /**
     * Same parameters and Bitmap callback as downloadImage(String, callback); the interface sets
     * no difference between them.
     */
    void dowloadImage(String url, JalnelixAPICallBack<Bitmap> callBack);

    /**
     * Plain two-argument form; the overload near the end adds a maximum width and height.
     */
    void downloadImage(String url, JalnelixAPICallBack<Bitmap> callBack);

    /**
     * Family calls from here on take familyId as an int, unlike the string community ids
     * elsewhere.
     */
    void familyClose(int familyId, JalnelixAPICallBack<String> back);

    void familyCreate(String name, int intimateLevel, JalnelixAPICallBack<String> back);

    /**
     * Returns FamilyMemberInviteData, the same type that familyMemberInvite yields.
     */
    void familyMemberApply(int familyId, int inviteId, JalnelixAPICallBack<FamilyMemberInviteData> back);

    void familyMemberApplyAccept(int familyId, int applyId, int type, JalnelixAPICallBack<String> back);

    void familyMemberEdit(int familyId, int relationId, String relation, JalnelixAPICallBack<String> back);

    void familyMemberInvite(int familyId, String name, String userId, String relation, JalnelixAPICallBack<FamilyMemberInviteData> back);

    /**
     * Takes only applyId and type, with no familyId, unlike familyMemberApplyAccept.
     */
    void familyMemberInviteAccept(int applyId, int type, JalnelixAPICallBack<String> back);

    void familyMemberInviteRrevoke(int familyId, int inviteId, int type, JalnelixAPICallBack<String> back);

    void familyMemberQuit(int familyId, JalnelixAPICallBack<String> back);

    void familyMemberRemove(int familyId, int member, JalnelixAPICallBack<String> back);

    void familyRoomCreate(int familyId, String name, JalnelixAPICallBack<String> back);

    void familyRoomDelete(int roomId, JalnelixAPICallBack<String> back);

    void familyRoomUpdate(int roomId, String name, JalnelixAPICallBack<String> back);

    void familyUpdate(int familyId, String name, int intimateLevel, JalnelixAPICallBack<String> back);

    /**
     * Paging start and limit are strings here, as in every list call that pages this way.
     */
    void getAnswerRecordList(String communityId, String unitId, String start, String limit, JalnelixAPICallBack<List<AnswerRecordInfo>> callBack);

    void getAuthApplyRecordList(String start, String limit, JalnelixAPICallBack<List<AuthApplyRecordInfo>> callBack);

    /**
     * Takes key, user and community ids and yields one AuthListData rather than a list.
     */
    void getAuthList(String keyId, String userId, String comId, JalnelixAPICallBack<AuthListData> callBack);

    void getBrandList(int categoryId, JalnelixAPICallBack<BrandListData> back);

    void getBuildingList(String comId, String start, String limit, JalnelixAPICallBack<List<BuildingInfo>> callBack);

    void getBuildingUnitList(String buildingNo, String communityId, String start, String limit, JalnelixAPICallBack<List<BuildingInfo>> callBack);

    void getCallNotification(JalnelixAPICallBack<String> back);

    /**
     * Pages by a start string only, with no limit parameter.
     */
    void getCallRecordList(String userId, String countryCode, String phone, String start, JalnelixAPICallBack<List<CallRecordInfo>> callBack);

    void getCallTransfer(String userId, JalnelixAPICallBack<CallTransferData> callBack);

    /**
     * The result is the old Cardinfo list; a two-string overload with the same callback type is
     * declared further down.
     */
    void getCardList(String userId, JalnelixAPICallBack<List<Cardinfo>> callBack);

    void getCategoryTree(JalnelixAPICallBack<CategoryTreeData> back);

    void getCityList(String comId, String start, String limit, JalnelixAPICallBack<List<CityInfo>> callBack);

    void getContactNumber(JalnelixAPICallBack<String> back);

    void getContactNumberList(JalnelixAPICallBack<List<String>> back);

    void getDepartmentListByCityId(String comId, String buildingId, String start, String limit, JalnelixAPICallBack<List<DepartmentInfo>> callBack);

    void getDisturbList(JalnelixAPICallBack<DisturbData> callBack);

    void getElevatorList(String keyId, JalnelixAPICallBack<List<ElevatorData>> back);

    void getFacePromotionData(String communityId, String buildingId, String unitId, JalnelixAPICallBack<String> back);

    void getFamilyList(JalnelixAPICallBack<FamilyListData> back);

    void getFamilyMemberList(int familyId, JalnelixAPICallBack<FamilyMemberListData> back);

    /**
     * Pages by an int pageIndex, unlike the string start and limit used elsewhere.
     */
    void getFamilyMsgList(int familyId, int pageIndex, JalnelixAPICallBack<FamilyMsgListData> back);

    void getFamilyRoomList(int familyId, JalnelixAPICallBack<FamilyRoomListData> back);

    void getIdentifyInfoByPhone(String tel, String countryCode, JalnelixAPICallBack<UserIdentifyInfo> back);

    void getInfraredCodeList(int familyId, int deviceId, JalnelixAPICallBack<InfraredCodeListData> back);

    void getKeyList(String userId, JalnelixAPICallBack<KeyListInfo> callBack);

    /**
     * Also pages with strings, here named pageIndex and pageSize.
     */
    void getMessageList(String userId, String pageIndex, String pageSize, JalnelixAPICallBack<List<DepMessage>> callBack);

    void getNearestRoom(String lat, String lng, JalnelixAPICallBack<NearestRoomList> callBack);

    void getNotReadCallRecordCount(String userId, String countryCode, String phoneNumber, String start, JalnelixAPICallBack<NotReadCallRecordInfo> callBack);

    void getNoticeDetail(String noticeId, JalnelixAPICallBack<NoticeDetailData> callBack);

    /**
     * Three-string form with userId; a two-string overload without it appears near the end.
     */
    void getNoticeList(String userId, String start, String limit, JalnelixAPICallBack<List<NoticeInfo>> callBack);

    void getOpenTypeList(JalnelixAPICallBack<List<OpenTypeData>> back);

    void getOtherAuthDetail(String userId, String code, JalnelixAPICallBack<OtherAuthDetail> callBack);

    /**
     * Three-string form; a one-string overload taking only userId is declared near the end.
     */
    void getOtherAuthList(String comId, String userId, String communityAddress, JalnelixAPICallBack<List<OtherAuthInfo>> callBack);

    void getOtherSyvoVoCount(String userId, String code, JalnelixAPICallBack<OtherAuthCountInfo> callBack);

    void getOwnerPhone(String communityId, JalnelixAPICallBack<List<MobilePhoneInfo>> callBack);

    void getPasswordOpenDetail(String communityId, String passwordId, JalnelixAPICallBack<PasswordOpenDetailData> back);

    void getPasswordOpenHistory(String communityId, JalnelixAPICallBack<List<PasswordOpenInfo>> callBack);

    void getPermissionData(String communityId, JalnelixAPICallBack<OpenDoorPermissionData> back);

    /**
     * No-argument form that yields List<Room>. The three-string overload near the end yields
     * List<RoomInfo>, so the result type depends on the overload.
     */
    void getRoomList(JalnelixAPICallBack<List<Room>> callBack);

    /**
     * x and y are passed as strings ahead of the paging pair.
     */
    void getRoomListByUnitId(String x, String y, String start, String limit, JalnelixAPICallBack<List<RoomInfo>> callBack);

    void getRoomVisitorsInfoList(String communityId, String address, String start, String limit, JalnelixAPICallBack<List<VisitorsInfo>> callBack);

    void getSyvoVoRecordList(String start, String limit, JalnelixAPICallBack<List<SyvoVoApplicationRecordInfo>> callBack);

    void getSmartDeviceList(int familyId, int roomId, JalnelixAPICallBack<SmartDeviceListData> back);

    void getUnitList(String buildingId, String start, String limit, JalnelixAPICallBack<List<UnitInfo>> callBack);

    /**
     * getUserAuthRoomList and getUserOwnerRoomList share this shape, and both yield List<Room>.
     */
    void getUserAuthRoomList(String start, String limit, JalnelixAPICallBack<List<Room>> callBack);

    void getUserFaceInfo(String userId, JalnelixAPICallBack<UserFaceInfo> back);

    void getUserFaceRoomList(JalnelixAPICallBack<List<FaceSupportRoomInfo>> callBack);

    void getUserOwnerRoomList(String start, String limit, JalnelixAPICallBack<List<Room>> callBack);

    /**
     * Same parameters and result type as getRoomVisitorsInfoList.
     */
    void getUserVisitorsInfoList(String communityId, String address, String start, String limit, JalnelixAPICallBack<List<VisitorsInfo>> callBack);

    void getWeatherInfo(String id, String cLat, String cLon, String sLat, JalnelixAPICallBack<WeatherInfoData> back);

    /**
     * Same parameters and result as idCardOCROnly; only the name separates them here.
     */
    void idCardOCR(String image, CardType type, JalnelixAPICallBack<IDCardData> callBack);

    void idCardOCROnly(String image, CardType type, JalnelixAPICallBack<IDCardData> callBack);

    void initUserInfo(String userId, String cName, String cMobile, JalnelixAPICallBack<String> callBack);

    void keySort(String vNetid1, String vNetid2, JalnelixAPICallBack<String> callBack);

    void modifyAuth(String tel, String name, String comId, String buildingId, String unitId, String doorNoId, JalnelixAPICallBack<String> callBack);

    /**
     * otherAuthUpdate has exactly the same parameters and String callback.
     */
    void otherAuthApprove(String userId, String applyId, String authId, String code, JalnelixAPICallBack<String> callBack);

    void otherAuthReject(String userId, String applyId, JalnelixAPICallBack<String> back);

    void otherAuthRemove(String userId, JalnelixAPICallBack<String> back);

    void otherAuthUpdate(String userId, String applyId, String authId, String code, JalnelixAPICallBack<String> callBack);

    /**
     * Options-free form; the overload near the end adds a JSONObject.
     */
    void passwordOpen(String communityId, JalnelixAPICallBack<PasswordOpenData> back);

    /**
     * Adds a device address to the two-id form.
     */
    void appOpen(String communityId, String deviceId, String deviceAddress, JalnelixAPICallBack<String> back);

    /**
     * Fullest appOpen, with address, room id and JSON options; the callback still yields a String.
     */
    void appOpen(String communityId, String deviceId, String deviceAddress, String roomId, JSONObject options, JalnelixAPICallBack<String> back);

    void publishMessage(String toId, String messageId, String isClear, String userId, JalnelixAPICallBack<String> back);

    void quit(JalnelixAPICallBack<String> callBack);

    void refreshDeviceNetStatus(String deviceId, JalnelixAPICallBack<String> back);

    void reportPvData(String communityId, String deviceId, String roomId, JalnelixAPICallBack<String> back);

    /**
     * Mixes int ids for family, device and brand with string code, picture, type, key map and
     * remark.
     */
    void saveInfraredCode(int familyId, int deviceId, int brandId, String code, String pic, String type, String keyMap, String remark, JalnelixAPICallBack<String> back);

    /**
     * Yields the older SearchDepartment list, while searchDepartmentByGPS and
     * searchDepartmentWithExcluded yield SearchDepartmentNew instead.
     */
    void searchDepartment(String communityId, String keywords, String latLng, JalnelixAPICallBack<List<SearchDepartment>> callBack);

    void searchDepartmentByGPS(String communityId, String addressCode, String keywords, String latLng, JalnelixAPICallBack<List<SearchDepartmentNew>> callBack);

    void searchDepartmentWithExcluded(String communityId, String keywords, String communityWithoutMobileNoId, String mobileNo, JalnelixAPICallBack<List<SearchDepartmentNew>> callBack);

    void searchUserAuthorizationRoom(String communityId, String keywords, String latLng, JalnelixAPICallBack<List<SearchRoom>> callBack);

    void syvoVoCheckRoom(String roomId, JalnelixAPICallBack<SyvoVoRoomCheckInfo> callBack);

    /**
     * Takes phone before countryCode, the reverse of sendSMSCode and verifySMSCode.
     */
    void sendCodeWithTransfer(String phone, String countryCode, String transferNumber, String type, JalnelixAPICallBack<SmsCodeInfo> callBack);

    void sendSMSCode(String countryCode, String phone, String type, JalnelixAPICallBack<SmsCodeInfo> callBack);

    void setAllDisturb(String count, String type, JalnelixAPICallBack<AllDisturbData> callBack);

    void setAnswer(String callId, String type, JalnelixAPICallBack<String> callBack);

    /**
     * Three-string form with a String callback; the six-argument overload at the end takes a
     * boolean status and yields List<String>.
     */
    void setCallTransfer(String code, String call, String enable, JalnelixAPICallBack<String> callBack);

    /**
     * Differs from setAllDisturb by an extra time string and a RoomDisturbData result.
     */
    void setRoomDisturb(String count, String time, String type, JalnelixAPICallBack<RoomDisturbData> callBack);

    /**
     * Eleven arguments: familyId and deviceId are strings here, while deviceRoomId and brandId are
     * ints.
     */
    void smartDeviceAdd(String name, String familyId, String deviceType, String deviceId, String deviceName, String apiType, String apiCode, int deviceRoomId, int brandId, String deviceVersion, String deviceIp, JalnelixAPICallBack<String> back);

    void smartDeviceAiotCheck(String deviceId, JalnelixAPICallBack<String> back);

    /**
     * Here familyId and deviceId are ints and deviceRoomId is a string, the reverse of
     * smartDeviceAdd.
     */
    void smartDeviceEdit(int familyId, int deviceId, String deviceName, int brandId, String deviceRoomId, JalnelixAPICallBack<String> back);

    void smartDeviceRemove(int familyId, int deviceId, JalnelixAPICallBack<String> back);

    /**
     * Void and synchronous; the interface gives no result for engine start or stop.
     */
    void startJalneLixEngine();

    /**
     * Single-argument form of the Bluetooth sender; the overload adds a printLog flag.
     */
    void startSendBluetoothOpenDoor(int timeOut);

    void startSendBluetoothOpenDoor(int timeOut, boolean printLog);

    void stopAuth(String userId, JalnelixAPICallBack<String> callBack);

    void stopJalneLixEngine();

    void stopSendBluetoothOpenDoor();

    /**
     * Fifteen strings before the callback, all positional.
     */
    void submitOtherAuth(String cUserid, String code, String roomId, String uCommunityid, String cUnitid, String cRoomNo, String cName, String tel, String idType, String cIdno, String ageGroup, String gender, String categoryId, String subCategory, String remark, JalnelixAPICallBack<String> callBack);

    void submitSyvoVoIntelligentCommunity(String cName, String tel, String cIdno, String roomId, String uCommunityid, String cRoomNo, String cUnitid, JalnelixAPICallBack<String> callBack);

    /**
     * Seventeen strings before the callback; argument order must follow the declaration exactly,
     * since the compiler cannot catch swapped strings.
     */
    void submitSyvoVoSafeCommunity(String cName, String tel, String cIdno, String roomId, String cRoomid, String ucommunityId, String cUnitid, String identifyId, String bindAddFmt, String buildingName, String roomName, String code, String cIdnoType, String email, String remark, String residenceType, String residentDuration, JalnelixAPICallBack<String> callBack);

    /**
     * The result is a FaceUploadResult; imgPath and deletePath are both plain strings.
     */
    void uploadUserFaceImage(String imgPath, String communityId, String address, String deletePath, String recognizeResult, String userId, JalnelixAPICallBack<FaceUploadResult> callBack);

    void verifyIDCardNo(String idNo, JalnelixAPICallBack<IdCardVerifyInfo> callBack);

    /**
     * Takes the country code, the phone, then the code itself; the String callback carries the
     * answer.
     */
    void verifySMSCode(String countryCode, String phone, String verifyCode, JalnelixAPICallBack<String> callBack);

    /**
     * Shares the KeyInfo parameter with connectDoorWiFi, and both answer with a String.
     */
    void wifiOpenDoor(KeyInfo keyInfo, JalnelixAPICallBack<String> callBack);

    /**
     * Adds an int maximum width and height to downloadImage; the result is still a Bitmap.
     */
    void downloadImage(String imgPath, int maxWidth, int maxHeight, JalnelixAPICallBack<Bitmap> back);

    /**
     * Two-string overload of getCardList with the same List<Cardinfo> result.
     */
    void getCardList(String userid, String s1, JalnelixAPICallBack<List<Cardinfo>> callBack);

    /**
     * Drops the userId of the three-string getNoticeList.
     */
    void getNoticeList(String start, String limit, JalnelixAPICallBack<List<NoticeInfo>> callBack);

    /**
     * One-string form of getOtherAuthList, which otherwise also takes a community id and address.
     */
    void getOtherAuthList(String userId, JalnelixAPICallBack<List<OtherAuthInfo>> callBack);

    /**
     * Takes community and building ids plus start, and yields List<RoomInfo>, not the List<Room>
     * of the no-argument form.
     */
    void getRoomList(String comid, String buildingId, String start, JalnelixAPICallBack<List<RoomInfo>> callBack);

    /**
     * Adds JSONObject options to passwordOpen; the result is still PasswordOpenData.
     */
    void passwordOpen(String communityId, JSONObject options, JalnelixAPICallBack<PasswordOpenData> back);

    /**
     * Its callback yields List<String>, unlike the String of the three-argument setCallTransfer.
     */
    void setCallTransfer(String keyid, String callNo, String callName, boolean status, String userId, JalnelixAPICallBack<List<String>> callBack);
}
