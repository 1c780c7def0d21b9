/*
 * Declares an RxJava client interface whose methods take request values, mostly plain Strings, and
 * return the SDK's model types. Return types differ from method to method (Observable, Flowable,
 * Single or Completable), so callers must subscribe in the matching way. A Single gives one value
 * or an error, a Completable gives only completion, and Observable and Flowable may emit any
 * number of items. The two TOTP methods return their results directly, and paging is passed as
 * String pageIndex and pageSize values rather than numbers.
 */
package com.lordavo.mobile.business.doordusdk;

import com.jalnelix.sdk.model.AllDisturbData;
import com.jalnelix.sdk.model.AnswerRecordInfo;
import com.jalnelix.sdk.model.AuthApplyRecordInfo;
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

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.json.JSONObject;

public interface IRxJalnelixAPIManager {

    /**
     * @return String 手机号
     */
    Observable<String> getContactNumber();

    /**
     * Keyed only by deviceId, while the setter below also needs token and roomId.
     */
    Observable<CallTransferData> getCallTransfer(String deviceId);

    /**
     * @return List< String > 电话转移列表 电话1，电话2
     */
    Observable<List<String>> setCallTransfer(String token, String roomId, String deviceId, boolean enabled, String number);

    Observable<NoticeDetailData> getNoticeDetail(String noticeRecordId);

    /**
     * Paging values are Strings, so callers convert numbers themselves.
     */
    Observable<List<NoticeInfo>> getNoticeList(String deviceId, String pageIndex, String pageSize);

    /**
     * Returns a Flowable, unlike most list queries here, and filters by roomId, userId and phone.
     */
    Flowable<List<SearchRoom>> searchUserAuthorizationRoom(String roomId, String userId, String phone);

    Observable<List<UnitInfo>> getUnitList(String deviceId, String blockCode, String userId);

    Observable<List<RoomInfo>> getRoomList(String deviceId, String blockCode, String units);

    /**
     * Same inputs as getRoomList(deviceId, blockCode, units), plus a processStatus filter.
     */
    Observable<List<RoomInfo>> getRoomListByUnitId(String deviceId, String blockCode, String units, String processStatus);

    Observable<List<BuildingInfo>> getBuildingList(String deviceId, String pageIndex, String pageSize);

    Observable<List<BuildingInfo>> getBuildingUnitList(String deviceId, String blockCode, String pageIndex, String pageSize);

    /**
     * Single with no parameters: one list or an error.
     */
    Single<List<OpenTypeData>> getOpenTypeList();

    Flowable<String> publishMessage(String msgType, String desc, String title, String msg);

    /**
     * Returns an Observable, so a caller that needs exactly one KeyListInfo must reduce it, for
     * example with singleOrError.
     */
    Observable<KeyListInfo> getKeyList(String roomId);

    Observable<AllDisturbData> setAllDisturb(String token, String disturbStatus);

    Observable<DisturbData> getDisturbList();

    Observable<List<ElevatorData>> getElevatorList(String deviceId);

    /**
     * Completable: it signals only success or failure and carries no value.
     */
    Completable bindPush(String deviceToken);

    Observable<List<VisitorsInfo>> getUserVisitorsInfoList(String userId, String roomId, String pageIndex, String pageSize);

    Observable<List<VisitorsInfo>> getRoomVisitorsInfoList(String userId, String roomId, String pageIndex, String pageSize);

    /**
     * The otherAuth calls return plain Strings rather than models; approve and update take the
     * same four arguments, reject takes only roomId and authId, and remove takes only authId.
     */
    Observable<List<OtherAuthInfo>> getOtherAuthList(String roomId, String pageIndex, String pageSize);

    Observable<String> otherAuthApprove(String roomId, String authId, String authDoorKey, String authAvailableDate);

    Observable<String> otherAuthReject(String roomId, String authId);

    Observable<String> otherAuthUpdate(String roomId, String authId, String authDoorKey, String authAvailableDate);

    Observable<String> otherAuthRemove(String authId);

    /**
     * The request content is passed as an org.json JSONObject alongside roomId.
     */
    Observable<PasswordOpenData> passwordOpen(String roomId, JSONObject resultObj);

    Observable<List<PasswordOpenInfo>> getPasswordOpenHistory(String roomId);

    /**
     * guids is a single String, not a list.
     */
    Observable<String> keySort(String roomId, String guids);

    /**
     * 获取开门权限
     */
    Observable<OpenDoorPermissionData> getPermissionData(String roomId);

    /**
     * appOpenWithTransactionId takes the same arguments plus a transactionId between doorAesKey
     * and openObj.
     */
    Observable<String> appOpen(String resultData, String type, String roomId, String doorAesKey, JSONObject openObj);

    Observable<String> appOpenWithTransactionId(String resultData, String type, String roomId, String doorAesKey, String transactionId, JSONObject openObj);

    /**
     * 获取社区所有的房间列表
     */
    Observable<List<Room>> getRoomList();

    /**
     * Coordinates are passed as Strings, not numbers.
     */
    Observable<NearestRoomList> getNearestRoom(String longitude, String latitude);

    /**
     * Observable overload of getCardList; the one-argument overload below returns a Single and
     * drops deviceId.
     */
    Observable<List<Cardinfo>> getCardList(String userId, String deviceId);

    /**
     * 获取卡片列表
     */
    Single<List<Cardinfo>> getCardList(String userId);


    /**
     * The answer and call record queries share one parameter order: roomId, deviceId, pageIndex,
     * pageSize.
     */
    Observable<List<AnswerRecordInfo>> getAnswerRecordList(String roomId, String deviceId, String pageIndex, String pageSize);

    Observable<List<CallRecordInfo>> getCallRecordList(String roomId, String deviceId, String pageIndex, String pageSize);

    /**
     * The date bounds are Strings, so the signature does not fix their format.
     */
    Observable<NotReadCallRecordInfo> getNotReadCallRecordCount(String roomId, String deviceId, String beginDate, String endDate);

    /**
     * 自助授权检查房号
     */
    Observable<SyvoVoRoomCheckInfo> syvoVoCheckRoom(String room_id);

    /**
     * 获取用户认证用户信息
     */
    Observable<UserIdentifyInfo> getIdentifyInfoByPhone(String phoneMobile, String userId);

    /**
     * 获取自助授权列表
     */
    Observable<List<SyvoVoApplicationRecordInfo>> getSyvoVoRecordList(String userId, String blockCode);

    /**
     * 获取其他自助授权数量
     */
    Observable<OtherAuthCountInfo> getOtherSyvoVoCount(String userId, String blockCode);

    Observable<SmsCodeInfo> sendSMSCode(String authType, String phone, String authKey);

    /**
     * Returns a plain String rather than a model.
     */
    Observable<String> verifySMSCode(String phone, String code, String codeType);

    /**
     * Single with one String result or an error; all seven parameters are Strings, so arguments
     * swapped by position still compile.
     */
    Single<String> submitSyvoVoIntelligentCommunity(String blockCode, String roomId, String certificateType, String userName, String userType, String authDate, String cardNumber);

    Observable<PasswordOpenDetailData> getPasswordOpenDetail(String roomId, String pfid);

    /**
     * Seventeen String parameters in a fixed order; the compiler cannot catch a misplaced
     * argument, so callers must match positions exactly.
     */
    Single<String> submitSyvoVoSafeCommunity(String blockCode, String roomId, String userName, String userType, String phone,
                                               String birthday, String cardFront, String cardBack, String certificateType, String cardNum, String startDate, String address,
                                               String certNum, String endDate, String zhengFanZhang, String auditStatus, String remark);

    /**
     * Fifteen String parameters, which follow the same positional rule as above.
     */
    Single<String> submitOtherAuth(String userPhone, String homeCode, String userName, String userType, String userCertificateType, String userCertificateBirthday,
                                   String userCertificateFront, String userCertificateBack, String userCertificateNo, String userCertificateStartDate, String userCertificateEndDate, String userCertificateAddres,
                                   String userCertificateSign, String otherPhone, String authType);

    Observable<String> deleteTransferNumber(String deviceId);

    Observable<List<DepMessage>> getMessageList(String deviceId, String pageIndex, String pageSize);

    Observable<List<MobilePhoneInfo>> getOwnerPhone(String deviceId);

    /**
     * The auth and owner room queries take the same userId and deviceId and return the same Room
     * model.
     */
    Observable<List<Room>> getUserAuthRoomList(String userId, String deviceId);

    Observable<List<Room>> getUserOwnerRoomList(String userId, String deviceId);

    Observable<String> doorsAlias(String doorGuid, String alias);

    /**
     * Department searches return Flowables, and the GPS coordinates are Strings here too.
     */
    Flowable<List<SearchDepartmentNew>> searchDepartmentByGPS(String type, String fieldType, String latitude, String longitude);

    Flowable<List<SearchDepartmentNew>> searchDepartmentWithExcluded(String type, String value, String searchPhone, String searchNewVersion);

    Observable<List<SearchDepartment>> searchDepartment(String keyword, String pageIndex, String pageSize);

    Observable<List<CityInfo>> getCityList(String level, String keyword, String parentId);

    Observable<List<DepartmentInfo>> getDepartmentListByCityId(String fieldCode, String code, String level, String areaId);

    /**
     * idCardOCROnly and idCardOCR share one signature: a file path String and a CardType.
     */
    Observable<IDCardData> idCardOCROnly(String path, CardType cardType);
    Observable<IDCardData> idCardOCR(String path, CardType cardType);

    Observable<IdCardVerifyInfo> verifyIDCardNo(String idcardNo);

    /**
     * Sixteen String parameters, mostly file names, with authReason placed between the
     * ownership-certificate images and the renting images; the order must match exactly.
     */
    Observable<String> authApply(String deviceId, String onePointFiveMeterImgFront_fileName, String onePointFiveMeterImgSide_fileName
            , String onePointMeterImg_fileName, String onePointMeterImg_code
            , String doorKeyImgFront_fileName, String doorKeyImgBack_fileName
            , String doorKeyImgOtherFront_fileName, String doorKeyImgOtherBack_fileName
            , String doorKeyImgCurrentFront_fileName, String doorKeyImgCurrentBack_fileName
            , String houseOwnershipCertificateImgFront_fileName, String houseOwnershipCertificateImgBack_fileName
            , String authReason, String rentingImgFront_fileName, String rentingImgBack_fileName);


    /**
     * The photo is given as a path String, not as image data.
     */
    Observable<FaceUploadResult> uploadUserFaceImage(String userId, String photoPath, String phone, String type, String deviceId, String unitGuid);

    Observable<List<FaceSupportRoomInfo>> getUserFaceRoomList();

    Observable<UserFaceInfo> getUserFaceInfo(String userId);

    Observable<String> getFacePromotionData(String communityId, String buildingId, String unitId);

    /**
     * Synchronous: it returns the PIN directly instead of a reactive source, and digitCount and
     * intervalSecond are ints.
     */
    String createTotpPin(String devId, int digitCount, int intervalSecond);

    /**
     * Also synchronous, returning an int.
     */
    int checkTotpPin(String totpPin);

    /**
     * Per-room counterpart of setAllDisturb, with roomId added.
     */
    Observable<RoomDisturbData> setRoomDisturb(String token, String roomId, String disturbStatus);

    Observable<String> getCallNotification();

    Observable<String> reportPvData(String user_guid, String access_token, String session_guid);

    Observable<String> callElevator(String deviceId, String blockCode, String lift_no);

    Observable<SmsCodeInfo> sendCodeWithTransfer(String deviceId, String countryCode, String phoneNumber, String phoneString);

    Observable<List<AuthApplyRecordInfo>> getAuthApplyRecordList(String deviceId, String userToken);

    Observable<OtherAuthDetail> getOtherAuthDetail(String token, String roomId);

    /**
     * The Boolean answer is wrapped in an Observable.
     */
    Observable<Boolean> checkMobileNoHasRoomAuth(String deviceId, String currentUser, String recipientMobileNo);
}
