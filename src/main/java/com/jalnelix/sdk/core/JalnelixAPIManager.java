/*
 * Exposes the SDK's IJalnelixAPIManagerV2 operations by handing each call, with its arguments
 * unchanged and in the same order, to one JalnelixAPIImpl created in the constructor. Every method
 * except createTotpPin and checkTotpPin is void and hands its JalnelixAPICallBack straight
 * through, so when and on which thread results or errors arrive is decided by the implementation,
 * not here. The implementation reference is the only state this class holds, and all calls share
 * it. This class checks no call order, such as starting the engine before sending requests.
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
 * 管理DoorduAPI 接口，所有调用转发给 JalnelixAPIImpl
 */
class JalnelixAPIManager implements IJalnelixAPIManagerV2 {

    /**
     * Every method delegates to this one implementation. It is assigned only in the constructor,
     * so requests, clearRequest and the engine start and stop calls all act on the same instance.
     * The class itself is package-private, so outside com.jalnelix.sdk.core it can only be used
     * through the interface type.
     */
    private JalnelixAPIImpl mApi;

    /**
     * The implementation is built eagerly. Creating a manager therefore runs the JalnelixAPIImpl
     * constructor, before startJalneLixEngine is ever called.
     */
    public JalnelixAPIManager(){
        // Because the field is set here, mApi is non-null for every later call on a constructed
        // manager. If the JalnelixAPIImpl constructor throws, no manager exists to call.
        mApi = new JalnelixAPIImpl();
    }

    /**
     * This class keeps no started flag, so repeated or out-of-order start and stop calls reach the
     * implementation exactly as the caller makes them.
     */
    @Override
    public void startJalneLixEngine() {
        mApi.startJalneLixEngine();
    }

    /**
     * Stopping neither clears nor replaces mApi, so a later startJalneLixEngine call goes to the
     * same implementation instance.
     */
    @Override
    public void stopJalneLixEngine() {
        mApi.stopJalneLixEngine();
    }

    /**
     * This method is not an interface override, so it can only be reached through a
     * JalnelixAPIManager reference. It forwards to getAccessToken on the implementation.
     */
    public void getAccessToke(JalnelixAPICallBack<String> callBack) {
        // The public modifier does not widen access beyond the package-private class. The callback
        // is passed through untouched and receives whatever String the implementation delivers.
        mApi.getAccessToken(callBack);
    }

    /**
     * All three leading parameters are Strings, so swapping phone and nobile_id at a call site
     * still compiles. Each value is forwarded in the position it was given.
     */
    @Override
    public void sendSMSCode(String accessToken, String phone, String nobile_id, JalnelixAPICallBack<SmsCodeInfo> callback) {
        mApi.sendSMSCode(accessToken, phone, nobile_id, callback);
    }

    @Override
    public void verifySMSCode(String accessToken, String phone, String smsCode, JalnelixAPICallBack<String> callback) {
        mApi.verifySMSCode(accessToken, phone, smsCode, callback);
    }

    /**
     * This overload passes no size, so any default sizing is left to the implementation's
     * single-path downloadImage.
     */
    @Override
    public void downloadImage(String imagePath, JalnelixAPICallBack<Bitmap> callBack) {
        mApi.downloadImage(imagePath, callBack);
    }

    /**
     * width and height are forwarded as given, with no range check here. Zero or negative values
     * reach the implementation unchanged.
     */
    @Override
    public void downloadImage(String imagePath, int width, int height, JalnelixAPICallBack<Bitmap> callBack) {
        mApi.downloadImage(imagePath, width, height, callBack);
    }

    /**
     * The timeout JSONObject reference is handed on without a copy being made in this class.
     */
    @Override
    public void appOpen(String accessToken, String voipNumber, int weight, String keySn, JSONObject timeout, JalnelixAPICallBack<String> callBack) {
        mApi.appOpen(accessToken, voipNumber, weight, keySn, timeout, callBack);
    }

    /**
     * This method matches appOpen except for the extra transactionId, which sits between keySn and
     * timeout. Both forward to separate implementation methods.
     */
    @Override
    public void appOpenWithTransactionId(String accessToken, String voipNumber, int weight, String keySn, String transactionId, JSONObject timeout, JalnelixAPICallBack<String> callback) {
        mApi.appOpenWithTransactionId(accessToken, voipNumber, weight, keySn, transactionId, timeout, callback);
    }

    /**
     * The boolean onduty sits between the String roomNumber and the String voipNumber. The
     * callback type here is a List of String, not the single String most other setters use.
     */
    @Override
    public void setCallTransfer(String accessToken, String phone, String roomNumber, boolean onduty,
                                String voipNumber, JalnelixAPICallBack<List<String>> callback) {
        mApi.setCallTransfer(accessToken, phone, roomNumber, onduty, voipNumber, callback);
    }

    @Override
    public void getCallTransfer(String accessToken, JalnelixAPICallBack<CallTransferData> callback) {
        mApi.getCallTransfer(accessToken, callback);
    }

    /**
     * No number argument is taken, so the only transfer-specific input is the token; what gets
     * deleted is decided by the implementation.
     */
    @Override
    public void deleteTransferNumber(String accessToken, JalnelixAPICallBack<String> callback) {
        mApi.deleteTransferNumber(accessToken, callback);
    }

    /**
     * Because this overload takes a unit number and paging values, Java picks it at compile time
     * over the callback-only getRoomList further down. The result is a PageList of RoomInfo, not
     * the List of Room that overload returns.
     */
    @Override
    public void getRoomList(String accessToken, String unitNumber, int offset, int limit, JalnelixAPICallBack<PageList<RoomInfo>> callback) {
        mApi.getRoomList(accessToken, unitNumber, offset, limit, callback);
    }

    @Override
    public void getElevatorList(String accessToken, JalnelixAPICallBack<List<ElevatorData>> callback) {
        mApi.getElevatorList(accessToken, callback);
    }

    @Override
    public void userLogin(String accessToken, String phone, String smsCode, JalnelixAPICallBack<String> callback) {
        mApi.userLogin(accessToken, phone, smsCode, callback);
    }

    @Override
    public void callElevator(String accessToken, String elevatorSerialNo, String floor, JalnelixAPICallBack<String> callback) {
        mApi.callElevator(accessToken, elevatorSerialNo, floor, callback);
    }

    /**
     * timestamp and events are forwarded as opaque Strings. No formatting or batching happens in
     * this class.
     */
    @Override
    public void reportPvData(String accessToken, String timestamp, String events, JalnelixAPICallBack<String> callback) {
        mApi.reportPvData(accessToken, timestamp, events, callback);
    }

    /**
     * No token argument is taken, and this class adds none before forwarding.
     */
    @Override
    public void getOpenTypeList(JalnelixAPICallBack<List<OpenTypeData>> callback) {
        mApi.getOpenTypeList(callback);
    }

    @Override
    public void getPasswordOpenHistory(String accessToken, JalnelixAPICallBack<PageList<PasswordOpenInfo>> callback) {
        mApi.getPasswordOpenHistory(accessToken, callback);
    }

    @Override
    public void getPasswordOpenDetail(String accessToken, String passwordId, JalnelixAPICallBack<PasswordOpenDetailData> callback) {
        mApi.getPasswordOpenDetail(accessToken, passwordId, callback);
    }

    /**
     * refreshDeviceNetStatus and smartDeviceAiotCheck each forward a single String identifier and
     * a String callback.
     */
    @Override
    public void refreshDeviceNetStatus(String deviceSerialNo, JalnelixAPICallBack<String> callback) {
        mApi.refreshDeviceNetStatus(deviceSerialNo, callback);
    }

    @Override
    public void smartDeviceAiotCheck(String deviceId, JalnelixAPICallBack<String> callback) {
        mApi.smartDeviceAiotCheck(deviceId, callback);
    }

    /**
     * Eleven values precede the callback, several of them adjacent Strings, such as unitNumber,
     * roomNumber and roomId. A reordering at a call site therefore compiles, so callers must match
     * this exact order, which is kept one-to-one in the forwarded call.
     */
    @Override
    public void smartDeviceAdd(String accessToken, String iot_id, String unitNumber, String roomNumber, String roomId, String deviceName, String wifiName, int type, int weight, String deviceId, String supportMode, JalnelixAPICallBack<String> callback) {
        mApi.smartDeviceAdd(accessToken, iot_id, unitNumber, roomNumber, roomId, deviceName, wifiName,
                type, weight, deviceId, supportMode, callback);
    }

    @Override
    public void smartDeviceEdit(int type, int id, String deviceName, int weight, String deviceId, JalnelixAPICallBack<String> callback) {
        mApi.smartDeviceEdit(type, id, deviceName, weight, deviceId, callback);
    }

    @Override
    public void smartDeviceRemove(int type, int id, JalnelixAPICallBack<String> callback) {
        mApi.smartDeviceRemove(type, id, callback);
    }

    @Override
    public void getCategoryTree(JalnelixAPICallBack<CategoryTreeData> callback) {
        mApi.getCategoryTree(callback);
    }

    @Override
    public void getBrandList(int typeId, JalnelixAPICallBack<BrandListData> callback) {
        mApi.getBrandList(typeId, callback);
    }

    /**
     * Only hasBrand and offset are passed; this signature has no limit argument.
     */
    @Override
    public void getSmartDeviceList(int hasBrand, int offset, JalnelixAPICallBack<SmartDeviceListData> callback) {
        mApi.getSmartDeviceList(hasBrand, offset, callback);
    }

    @Override
    public void checkInfraredCode(String accessToken, int typeId, String code, JalnelixAPICallBack<String> callback) {
        mApi.checkInfraredCode(accessToken, typeId, code, callback);
    }

    /**
     * The int values typeId, id and brandId come first, followed by five Strings that include
     * humidity and tempMax. Everything is passed through without parsing.
     */
    @Override
    public void saveInfraredCode(int typeId, int id, int brandId, String categoryId, String categoryName, String title, String humidity, String tempMax, JalnelixAPICallBack<String> callback) {
        mApi.saveInfraredCode(typeId, id, brandId, categoryId, categoryName, title, humidity, tempMax, callback);
    }

    @Override
    public void getInfraredCodeList(int typeId, int id, JalnelixAPICallBack<InfraredCodeListData> callback) {
        mApi.getInfraredCodeList(typeId, id, callback);
    }

    /**
     * Coordinates arrive as Strings in longitude, latitude order. getNearestRoom also uses
     * longitude first but with doubles, while searchDepartmentByGPS takes latitude first.
     */
    @Override
    public void getWeatherInfo(String accessToken, String city, String longitude, String latitude, JalnelixAPICallBack<WeatherInfoData> callback) {
        mApi.getWeatherInfo(accessToken, city, longitude, latitude, callback);
    }

    /**
     * getFamilyList and the family methods below take no token. Most identify the target by int
     * ids that are forwarded unchanged.
     */
    @Override
    public void getFamilyList(JalnelixAPICallBack<FamilyListData> callback) {
        mApi.getFamilyList(callback);
    }

    @Override
    public void getFamilyRoomList(int familyId, JalnelixAPICallBack<FamilyRoomListData> callback) {
        mApi.getFamilyRoomList(familyId, callback);
    }

    @Override
    public void getFamilyMemberList(int familyId, JalnelixAPICallBack<FamilyMemberListData> callback) {
        mApi.getFamilyMemberList(familyId, callback);
    }

    @Override
    public void familyCreate(String familyName, int autoDeviceSync, JalnelixAPICallBack<String> callback) {
        mApi.familyCreate(familyName, autoDeviceSync, callback);
    }

    @Override
    public void familyUpdate(int familyId, String familyName, int autoDeviceSync, JalnelixAPICallBack<String> callback) {
        mApi.familyUpdate(familyId, familyName, autoDeviceSync, callback);
    }

    @Override
    public void familyClose(int familyId, JalnelixAPICallBack<String> callback) {
        mApi.familyClose(familyId, callback);
    }

    @Override
    public void familyRoomCreate(int familyId, String roomName, JalnelixAPICallBack<String> callback) {
        mApi.familyRoomCreate(familyId, roomName, callback);
    }

    @Override
    public void familyRoomDelete(int roomId, JalnelixAPICallBack<String> callback) {
        mApi.familyRoomDelete(roomId, callback);
    }

    @Override
    public void familyRoomUpdate(int roomId, String roomName, JalnelixAPICallBack<String> callback) {
        mApi.familyRoomUpdate(roomId, roomName, callback);
    }

    /**
     * roomIds is a single String rather than a list, and is forwarded as given.
     */
    @Override
    public void familyMemberInvite(int familyId, String mobile, String nickName, String roomIds, JalnelixAPICallBack<FamilyMemberInviteData> callback) {
        mApi.familyMemberInvite(familyId, mobile, nickName, roomIds, callback);
    }

    /**
     * All three parameters are ints, ordered inviteId, familyId, memberId. That differs from
     * familyMemberRemove, which starts with familyId, so an order mistake compiles without
     * warning.
     */
    @Override
    public void familyMemberInviteRrevoke(int inviteId, int familyId, int memberId, JalnelixAPICallBack<String> callback) {
        mApi.familyMemberInviteRrevoke(inviteId, familyId, memberId, callback);
    }

    @Override
    public void familyMemberInviteAccept(int familyId, int code, JalnelixAPICallBack<String> callback) {
        mApi.familyMemberInviteAccept(familyId, code, callback);
    }

    @Override
    public void familyMemberQuit(int familyId, JalnelixAPICallBack<String> callback) {
        mApi.familyMemberQuit(familyId, callback);
    }

    @Override
    public void familyMemberRemove(int familyId, int memberId, JalnelixAPICallBack<String> callback) {
        mApi.familyMemberRemove(familyId, memberId, callback);
    }

    @Override
    public void familyMemberEdit(int familyId, int memberId, String nickName, JalnelixAPICallBack<String> callback) {
        mApi.familyMemberEdit(familyId, memberId, nickName, callback);
    }

    @Override
    public void familyMemberApply(int familyId, int inviteId, JalnelixAPICallBack<FamilyMemberInviteData> callback) {
        mApi.familyMemberApply(familyId, inviteId, callback);
    }

    /**
     * accept is an int, not a boolean. It is passed through after familyId and inviteId without
     * any mapping.
     */
    @Override
    public void familyMemberApplyAccept(int familyId, int inviteId, int accept, JalnelixAPICallBack<String> callback) {
        mApi.familyMemberApplyAccept(familyId, inviteId, accept, callback);
    }

    /**
     * lastMsgId is forwarded unchanged alongside familyId; this method takes no separate page
     * size.
     */
    @Override
    public void getFamilyMsgList(int familyId, int lastMsgId, JalnelixAPICallBack<FamilyMsgListData> callback) {
        mApi.getFamilyMsgList(familyId, lastMsgId, callback);
    }

    /**
     * This callback-only overload takes no token or paging and yields a plain List of Room.
     */
    @Override
    public void getRoomList(JalnelixAPICallBack<List<Room>> callback) {
        mApi.getRoomList(callback);
    }

    /**
     * doorsAlias and keySort share the same parameters (token, keyId, callback) but forward to
     * different implementation methods.
     */
    @Override
    public void doorsAlias(String accessToken, String keyId, JalnelixAPICallBack<String> callback) {
        mApi.doorsAlias(accessToken, keyId, callback);
    }

    @Override
    public void keySort(String accessToken, String keyId, JalnelixAPICallBack<String> callback) {
        mApi.keySort(accessToken, keyId, callback);
    }

    /**
     * The result arrives as a boxed Boolean through the callback.
     */
    @Override
    public void checkMobileNoHasRoomAuth(String accessToken, String roomNumber, String mobileNo, JalnelixAPICallBack<Boolean> callback) {
        mApi.checkMobileNoHasRoomAuth(accessToken, roomNumber, mobileNo, callback);
    }

    @Override
    public void quit(JalnelixAPICallBack<String> callback) {
        mApi.quit(callback);
    }

    @Override
    public void getCallNotification(JalnelixAPICallBack<String> callback) {
        mApi.getCallNotification(callback);
    }

    @Override
    public void startSendBluetoothOpenDoor(String mac, boolean isPhoneAsKey){
        mApi.startSendBluetoothOpenDoor(mac, isPhoneAsKey);
    }

    /**
     * The annotation makes Android lint flag calls from code that may run below API level 21. The
     * manager itself performs no runtime version check before forwarding.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void startSendBluetoothOpenDoor(String macAddress) {
        mApi.startSendBluetoothOpenDoor(macAddress);
    }

    /**
     * Takes no MAC address, so it covers whichever send either start overload began, as the
     * implementation tracks it.
     */
    @Override
    public void stopSendBluetoothOpenDoor(){
        mApi.stopSendBluetoothOpenDoor();
    }

    @Override
    public void getAuthApplyRecordList(int accessToken, int offset, int limit, JalnelixAPICallBack<PageList<AuthApplyRecordInfo>> callback) {
        mApi.getAuthApplyRecordList(accessToken, offset, limit, callback);
    }

    /**
     * Twenty-four values precede the callback and are forwarded in exactly the same order. Most
     * are Strings, so only the int positions (the first argument, nationality, remark,
     * authorityType) get any compiler check against a misordered call.
     */
    @Override
    public void authApplyPassport(int accessToken, String idCardFrontPath, String idCardBackPath, String idNumber, String name, String address, String type, String provinceId,
                                  String cityId, String districtId, String communityId, String communityName, String buildingId, String unit, String room,
                                  int nationality, String birthday, String user, String registerOrg, String passportValidDate,
                                  int remark, int authorityType, String latitude, String longitude, JalnelixAPICallBack<String> callback) {
        mApi.authApplyPassport(accessToken, idCardFrontPath, idCardBackPath, idNumber,name, address, type, provinceId, cityId, districtId,
         communityId, communityName, buildingId, unit, room, nationality, birthday,user, registerOrg,
         passportValidDate, remark, authorityType, latitude, longitude,
                callback);
    }

    /**
     * Twenty-four values precede the callback here as well. The order differs from
     * authApplyPassport: the card image paths come near the end rather than after the token.
     */
    @Override
    public void authApplyIcard(String accessToken, String idNumber,int name, String address,
                               String provinceId, String cityId, String districtId,
                               String communityId, String communityName, String buildingId, String unit, String room, String type, int birthday,
                               int nationality, String ethnic, String registerOrg, String passportValidDate, String remark,
                               String icardFrontPath, int icardBackPath, String authorityType, String latitude, String longitude, JalnelixAPICallBack<String> callback) {
        mApi.authApplyIcard(accessToken, idNumber,name, address, provinceId, cityId, districtId, communityId, communityName,
                buildingId, unit, room, type, birthday, nationality, ethnic, registerOrg, passportValidDate,
                remark, icardFrontPath, icardBackPath, authorityType,latitude, longitude, callback);
    }

    @Override
    public void getCardList(String accessToken, String mobileNo, JalnelixAPICallBack<PageList<CardInfo>> callback) {
        mApi.getCardList(accessToken, mobileNo, callback);
    }

    @Override
    public void getKeyList(String accessToken, JalnelixAPICallBack<KeyListInfo> callback) {
        mApi.getKeyList(accessToken, callback);
    }

    /**
     * Coordinates are doubles here, longitude first, and are passed through as is.
     */
    @Override
    public void getNearestRoom(double longitude, double latitude, JalnelixAPICallBack<NearestRoomList> callback) {
        mApi.getNearestRoom(longitude, latitude, callback);
    }

    @Override
    public void getSyvovoListApplication(int offset, int limit, JalnelixAPICallBack<PageList<SyvoVoInfo>> callback) {
        mApi.getSyvovoListApplication(offset, limit, callback);
    }

    @Override
    public void getSyvovoRoomList(String accessToken, String mobileNo, int offset, int limit, JalnelixAPICallBack<PageList<SyvoVoRoom>> callback) {
        mApi.getSyvovoRoomList(accessToken, mobileNo, offset, limit, callback);
    }

    @Override
    public void syvoVoCheckRoom(String roomNumber, JalnelixAPICallBack<AuthRoomCheckInfo> callback) {
        mApi.syvoVoCheckRoom(roomNumber, callback);
    }

    @Override
    public void searchAllDepartment(String departmentName, int offset, int limit, JalnelixAPICallBack<PageList<SearchDepartment>> callback) {
        mApi.searchAllDepartment(departmentName, offset, limit, callback);
    }

    /**
     * The paging order here is limit and then offset, the reverse of most list calls. A call with
     * 20 and 0 forwards limit 20 and offset 0, so swapping them compiles but requests different
     * paging.
     */
    @Override
    public void searchUserAuthorizationRoom(String userMobile, int limit, int offset, JalnelixAPICallBack<PageList<SearchRoom>> callback) {
        mApi.searchUserAuthorizationRoom(userMobile, limit, offset, callback);
    }

    /**
     * The final modifiers on offset and limit only stop reassignment inside this method; callers
     * see no difference. Latitude comes before longitude here.
     */
    @Override
    public void searchDepartmentByGPS(String latitude, String longitude, final int offset, final int limit, JalnelixAPICallBack<PageList<SearchDepartmentNew>> callback) {
        mApi.searchDepartmentByGPS(latitude, longitude, offset, limit, callback);
    }

    @Override
    public void getContactNumber(JalnelixAPICallBack<List<String>> callback) {
        mApi.getContactNumber(callback);
    }

    @Override
    public void getBuildingUnitList(String accessToken, String mobileNo, int offset, int limit, JalnelixAPICallBack<PageList<BuildingInfo>> callback) {
        mApi.getBuildingUnitList(accessToken, mobileNo, offset, limit, callback);
    }

    @Override
    public void getRoomListByUnitId(String accessToken, String baseNumber, int offset, int limit, JalnelixAPICallBack<PageList<RoomInfo>> callback) {
        mApi.getRoomListByUnitId(accessToken, baseNumber, offset, limit, callback);
    }

    /**
     * The int type comes before the token, unlike most methods, where the token leads.
     */
    @Override
    public void getCallRecordList(int type, String accessToken, int offset, int limit, JalnelixAPICallBack<PageList<CallRecordInfo>> callback) {
        mApi.getCallRecordList(type, accessToken, offset, limit, callback);
    }

    @Override
    public void getAnswerRecordList(String accessToken, String voip, int offset, int limit, JalnelixAPICallBack<PageList<AnswerRecordInfo>> callback) {
        mApi.getAnswerRecordList(accessToken, voip, offset, limit, callback);
    }

    @Override
    public void getOwnerPhone(String roomId, JalnelixAPICallBack<PageList<MobilePhoneInfo>> callback) {
        mApi.getOwnerPhone(roomId, callback);
    }

    @Override
    public void getDisturbList(JalnelixAPICallBack<DisturbData> callback) {
        mApi.getDisturbList(callback);
    }


    /**
     * getUserOwnerRoomList and getUserAuthRoomList take only paging and no token. They differ in
     * the page element type, OwnerRoom versus UserRoom.
     */
    @Override
    public void getUserOwnerRoomList(int offset, int limit, JalnelixAPICallBack<PageList<OwnerRoom>> callback) {
        mApi.getUserOwnerRoomList(offset, limit, callback);
    }

    @Override
    public void getUserAuthRoomList(int offset, int limit, JalnelixAPICallBack<PageList<UserRoom>> callback) {
        mApi.getUserAuthRoomList(offset, limit, callback);
    }

    /**
     * callId, mode and weight are forwarded as given; the result type is RoomDisturbData.
     */
    @Override
    public void setRoomDisturb(String callId, int mode, int weight, JalnelixAPICallBack<RoomDisturbData> callback) {
        mApi.setRoomDisturb(callId, mode, weight, callback);
    }

    /**
     * limit precedes offset here, and the values are forwarded in that order.
     */
    @Override
    public void setAllDisturb(int limit, int offset, JalnelixAPICallBack<AllDisturbData> callback) {
        mApi.setAllDisturb(limit, offset, callback);
    }

    @Override
    public void getMessageList(String accessToken, int offset, int limit, JalnelixAPICallBack<PageList<DepMessage>> callback) {
        mApi.getMessageList(accessToken, offset, limit, callback);
    }

    @Override
    public void bindPush(String accessToken, JalnelixAPICallBack<String> callback) {
        mApi.bindPush(accessToken, callback);
    }

    /**
     * uuid sits between the first int argument and the offset and limit pair, and all four are
     * forwarded unchanged.
     */
    @Override
    public void getNotReadCallRecordCount(int accessToken, String uuid, int offset, int limit, JalnelixAPICallBack<NotReadCallRecordInfo> callback) {
        mApi.getNotReadCallRecordCount(accessToken, uuid, offset, limit, callback);
    }

    /**
     * answered is an int passed through without mapping.
     */
    @Override
    public void setAnswer(String uuid, int answered, JalnelixAPICallBack<String> callback) {
        mApi.setAnswer(uuid, answered, callback);
    }

    @Override
    public void getNoticeList(String mobileNo, int offset, int limit, JalnelixAPICallBack<PageList<NoticeInfo>> callback) {
        mApi.getNoticeList(mobileNo, offset, limit, callback);
    }

    @Override
    public void getNoticeDetail(String noticeId, JalnelixAPICallBack<NoticeDetailData> callback) {
        mApi.getNoticeDetail(noticeId, callback);
    }

    /**
     * As with searchUserAuthorizationRoom, limit comes before offset and the order is kept when
     * forwarding.
     */
    @Override
    public void getUnitList(String auth_id, String mobile_id, int limit, int offset, JalnelixAPICallBack<PageList<UnitInfo>> callback) {
        mApi.getUnitList(auth_id, mobile_id, limit, offset, callback);
    }

    @Override
    public void publishMessage(String content, String level, int type, String title, JalnelixAPICallBack<String> callback) {
        mApi.publishMessage(content, level, type, title, callback);
    }

    /**
     * idCardOCR and idCardOCROnly have identical signatures and each forwards to its own
     * implementation method, so only the name decides which one runs.
     */
    @Override
    public void idCardOCR(String faceImg, CardType cardType, JalnelixAPICallBack<IDCardData> OCRCallBack) {
        mApi.idCardOCR(faceImg, cardType, OCRCallBack);
    }

    @Override
    public void idCardOCROnly(String faceImg, CardType cardType, JalnelixAPICallBack<IDCardData> OCRCallBack) {
        mApi.idCardOCROnly(faceImg, cardType, OCRCallBack);
    }

    @Override
    public void getPermissionData(String mobile,
                                  JalnelixAPICallBack<OpenDoorPermissionData> OpenDoorPermissionDataCallBack) {
        mApi.getPermissionData(mobile, OpenDoorPermissionDataCallBack);
    }

    @Override
    public void getIdentifyInfoByPhone(String accessToken, String phone, JalnelixAPICallBack<UserIdentifyInfo> async) {
        mApi.getIdentifyInfoByPhone(accessToken, phone, async);
    }

    /**
     * One of only two synchronous methods. It blocks for as long as the implementation takes and
     * returns its String as is.
     */
    @Override
    public String createTotpPin(String secretKey,int pinDuration,int windowSize) {
        return mApi.createTotpPin(secretKey,pinDuration,windowSize);
    }

    /**
     * Returns the implementation's int result directly, with no translation in this class.
     */
    @Override
    public int checkTotpPin(String totpString) {
        return mApi.checkTotpPin(totpString);
    }

    /**
     * Seven values precede the callback, and all are Strings, so the compiler cannot catch a
     * misordered call.
     */
    @Override
    public void submitSyvoVoIntelligentCommunity(String accessToken, String userName, String userPhone, String idNumber, String roomNumber,
                                                   String authType, String remark, JalnelixAPICallBack<String> async) {
        mApi.submitSyvoVoIntelligentCommunity(accessToken, userName, userPhone, idNumber, roomNumber,
                authType, remark, async);
    }

    /**
     * Seventeen String values precede the callback, forwarded in the same order. The province,
     * city and district id and name pairs are spread through the list, not grouped.
     */
    @Override
    public void submitSyvoVoSafeCommunity( String accessToken, String cityId, String authId, String baseNumber, String authAddress, String authName,
                                             String authTel, String authIdCard, String recommendUserTel, String provinceId, String recommendMark,
                                             String provinceName, String cityName, String districtId, String districtName, String authType,
                                             String remark, JalnelixAPICallBack<String> async) {
        mApi.submitSyvoVoSafeCommunity(accessToken, cityId, authId, baseNumber, authAddress, authName,
                authTel, authIdCard, recommendUserTel, provinceId, recommendMark,
                provinceName, cityName, districtId, districtName, authType, remark, async);
    }

    /**
     * Takes only an offset and no limit or token.
     */
    @Override
    public void getOtherAuthTotal(int offset, JalnelixAPICallBack<OtherAuthCountInfo> async) {
        mApi.getOtherAuthTotal(offset, async);
    }

    @Override
    public void getOtherAuthList(String token, String cityId, JalnelixAPICallBack<PageList<OtherAuthInfo>> async) {
        mApi.getOtherAuthList(token, cityId, async);
    }

    /**
     * Eighteen values precede the callback. The int positions are querySource, houseRoomUniqueId
     * and querySwitch, and every other argument is a String forwarded in place.
     */
    @Override
    public void submitOtherAuth( String accessToken, int querySource, String jsonAnswer, String userName, String identityCard, String mobileNumber,
                                 String cityId, String baseId, String baseName, String baseAlias, String baseCode, String unit,
                                 int houseRoomUniqueId, String houseRoomNumber, String owner, String identityCardImg1, String identityCardImg2,
                                 int querySwitch, JalnelixAPICallBack<String> async) {
        mApi.submitOtherAuth(accessToken, querySource, jsonAnswer, userName, identityCard, mobileNumber, cityId,
                baseId, baseName, baseAlias, baseCode, unit, houseRoomUniqueId,
                houseRoomNumber, owner, identityCardImg1, identityCardImg2, querySwitch, async);
    }

    /**
     * otherAuthApprove and otherAuthUpdate take identical parameters and forward to separate
     * implementation methods. Here querySwitch is a String, whereas submitOtherAuth takes it as an
     * int.
     */
    @Override
    public void otherAuthApprove(String accessToken, int querySource, String querySwitch, String queryResult, JalnelixAPICallBack<String> async) {
        mApi.otherAuthApprove(accessToken, querySource, querySwitch, queryResult, async);
    }

    @Override
    public void otherAuthRemove(String accessToken, JalnelixAPICallBack<String> async) {
        mApi.otherAuthRemove(accessToken, async);
    }

    @Override
    public void otherAuthUpdate(String accessToken, int querySource, String querySwitch, String queryResult, JalnelixAPICallBack<String> async) {
        mApi.otherAuthUpdate(accessToken, querySource, querySwitch, queryResult, async);
    }

    /**
     * Only the token and queryResult are forwarded; there is no querySource or querySwitch.
     */
    @Override
    public void otherAuthReject(String accessToken, String queryResult, JalnelixAPICallBack<String> async) {
        mApi.otherAuthReject(accessToken, queryResult, async);
    }


    @Override
    public void verifyIDCardNo(String idCardNo, JalnelixAPICallBack<IdCardVerifyInfo> callback) {
        mApi.verifyIDCardNo(idCardNo, callback);
    }

    @Override
    public void sendCodeWithTransfer(String accessToken, String phone, String transferType, String transferNumber, JalnelixAPICallBack<SmsCodeInfo> callback) {
        mApi.sendCodeWithTransfer(accessToken, phone, transferType, transferNumber, callback);
    }

    @Override
    public void postUserFaceImageUrl(String accessToken, String imageUrl, String roomNumber, JalnelixAPICallBack<FaceUploadResult> callback) {
        mApi.postUserFaceImageUrl(accessToken, imageUrl, roomNumber, callback);
    }

    /**
     * The JSONObject is handed on by reference; this class neither copies nor inspects it.
     */
    @Override
    public void passwordOpen(String accessToken, JSONObject jsonObject, JalnelixAPICallBack<PasswordOpenData> callback) {
        mApi.passwordOpen(accessToken, jsonObject, callback);
    }

    @Override
    public void getFacePromotion(String accessToken, String roomId, String role, JalnelixAPICallBack<String> callback) {
        mApi.getFacePromotion(accessToken, roomId, role, callback);
    }

    @Override
    public void getOtherAuthDetailUsa(String applicationId, JalnelixAPICallBack<OtherAuthApplicationDetail> callback) {
        mApi.getOtherAuthDetailUsa(applicationId, callback);
    }

    @Override
    public void getOtherAuthDetailBinding(String bindingUniqueId, JalnelixAPICallBack<OtherAuthBindDetail> callback) {
        mApi.getOtherAuthDetailBinding(bindingUniqueId, callback);
    }

    @Override
    public void getUserFaceRoomList(int offset, int limit, JalnelixAPICallBack<PageList<FaceSupportRoomInfo>> callback) {
        mApi.getUserFaceRoomList(offset, limit, callback);
    }

    /**
     * Overload resolution chooses between this callback-only form and the token-taking one below
     * purely by argument count.
     */
    @Override
    public void getUserFaceInfo(JalnelixAPICallBack<UserFaceInfo> callback) {
        mApi.getUserFaceInfo(callback);
    }

    @Override
    public void getUserFaceInfo(String accessToken, JalnelixAPICallBack<UserFaceInfo> callback) {
        mApi.getUserFaceInfo(accessToken, callback);
    }

    /**
     * Six String values precede the callback. The image path and the two URLs come first, then the
     * identity fields and remark.
     */
    @Override
    public void uploadUserFaceImage(String faceFrontPath, String faceUrl, String thumbnailUrl, String idCardName, String idCardNo, String remark, JalnelixAPICallBack<FaceUploadResult> callback) {
        mApi.uploadUserFaceImage(faceFrontPath, faceUrl, thumbnailUrl, idCardName, idCardNo, remark, callback);
    }

    /**
     * Visitor lists can be fetched by room number or, in getUserVisitorsInfoList, by mobile phone.
     * Both use offset then limit.
     */
    @Override
    public void getRoomVisitorsInfoList(String accessToken, String roomNumber,int offset, int limit, JalnelixAPICallBack<PageList<VisitorsInfo>> callback) {
        mApi.getRoomVisitorsInfoList(accessToken, roomNumber, offset, limit, callback);
    }

    @Override
    public void getUserVisitorsInfoList(String accessToken, String mobilePhone, int offset, int limit, JalnelixAPICallBack<PageList<VisitorsInfo>> callback) {
        mApi.getUserVisitorsInfoList(accessToken, mobilePhone, offset, limit, callback);
    }

    @Override
    public void getCityList(String accessToken, int offset, int limit, JalnelixAPICallBack<PageList<CityInfo>> callback) {
        mApi.getCityList(accessToken, offset, limit, callback);
    }

    @Override
    public void getDepartmentListByCityId(String accessToken,String cityId, int offset, int limit, JalnelixAPICallBack<PageList<DepartmentInfo>> callback) {
        mApi.getDepartmentListByCityId(accessToken, cityId, offset, limit, callback);
    }

    @Override
    public void getBuildingList(String accessToken,int offset, int limit, JalnelixAPICallBack<PageList<BuildingInfo>> callback) {
        mApi.getBuildingList(accessToken, offset, limit, callback);
    }

    /**
     * excludedId is forwarded as a single String between the name and the paging values.
     */
    @Override
    public void searchDepartmentWithExcluded(String departmentName, String excludedId, int offset, int limit, JalnelixAPICallBack<PageList<SearchDepartmentNew>> async) {
        mApi.searchDepartmentWithExcluded(departmentName, excludedId, offset, limit, async);
    }

    /**
     * Forwards to the shared implementation, so whatever request tracking it keeps is the same one
     * that every method in this class feeds.
     */
    @Override
    public void clearRequest() {
        mApi.clearRequest();
    }
}
