package com.jalnelix.sdk.core.mapper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.IJalnelixAPIManager;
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
 * Adapts the legacy {@link IJalnelixAPIManager} interface onto an {@link IJalnelixAPIManagerV2} implementation.
 */
public class JalneLixAPIManagerConvertAdapter implements IJalnelixAPIManager {

    /**
     * The V2 manager that receives every forwarded call; it is fixed at construction and shared by
     * all methods, and the adapter keeps no other state of its own.
     */
    private final IJalnelixAPIManagerV2 mTarget;

    /**
     * Stores the given manager without a null check, so a null argument only shows up as a
     * NullPointerException when a forwarding method first dereferences mTarget.
     */
    public JalneLixAPIManagerConvertAdapter(IJalnelixAPIManagerV2 manager) {
        mTarget = manager;
    }

    /**
     * Parses a decimal string with 0 as the fallback: null or "" gives 0.0, and "31.25" gives
     * 31.25.
     */
    private static double toDouble(String value) {
        return toDouble(value, 0);
    }

    /**
     * Only null and zero-length strings take the default; any other text goes to
     * Double.parseDouble, which throws NumberFormatException for non-numeric input such as " ".
     * That exception escapes from the calling adapter method before any request is made. The int
     * default is widened to double.
     */
    private static double toDouble(String value, int def) {
        return (value == null || value.length() == 0) ? def : Double.parseDouble(value);
    }

    /**
     * Integer counterpart with 0 as the fallback, used where a legacy flag or id string has no
     * explicit default; toInt(null) and toInt("") give 0, and toInt("7") gives 7.
     */
    private static int toInt(String value) {
        return toInt(value, 0);
    }

    private static int toInt(String value, int def) {
        return (value == null || value.length() == 0) ? def : Integer.parseInt(value);
    }

    /**
     * Page index conversion: missing text means page 1, so paging here is 1-based, and "3" yields
     * 3. Several methods also route non-paging arguments through this helper, and those arguments
     * get the same default of 1.
     */
    private static int toPageStart(String start) {
        return (start == null || start.length() == 0) ? 1 : Integer.parseInt(start);
    }

    /**
     * Page size conversion that defaults to 20 rows when the text is null or empty; "50" yields
     * 50. Non-numeric text throws, as in toInt.
     */
    private static int toPageLimit(String limit) {
        return (limit == null || limit.length() == 0) ? 20 : Integer.parseInt(limit);
    }

    /**
     * Unsupported here: the callback fails synchronously with code 1012 and a fixed message, and
     * none of the arguments are used or sent to the target.
     */
    @Override
    public void addAuth(String userId, String userName, String OwnerRealName, String OwnerPhone, String comId,
                        String buildingId, String unitId, JalnelixAPICallBack<String> callBack) {
        callBack.onFailure(new CustomerThrowable(1012, "不支持该操作"));
    }

    @Override
    public void appOpen(String communityId, String deviceId, JalnelixAPICallBack<String> back) {
        // The short form fixes the open type at 1 and passes no room id and no options to the
        // target.
        mTarget.appOpen(communityId, deviceId, 1, null,null, back);
    }

    @Override
    public void appOpenWithTransactionId(String communityId, String deviceId, final String openType,
                                         String transactionId, String extra, JSONObject options, JalnelixAPICallBack<String> back) {
        // openType arrives as text and is parsed with a default of 2, so null or "" becomes 2 and
        // "5" becomes 5. The transaction id, extra and options are handed through untouched.
        mTarget.appOpenWithTransactionId(communityId, deviceId, toInt(openType, 2), transactionId, extra, options, back);
    }

    @Override
    public void authApply(String communityId, String buildingId, String unitId, String roomId,
                          String userID, String tel, String Iduri, String Iddistrict,
                          String idType, String idNo, String realName, String email,
                          String identifyId, String identifyCode, String type, String remark,
                          JalnelixAPICallBack<String> callBack) {
        // Maps the legacy form onto authApplyIcard's longer parameter list. idNo moves to second
        // place, and the constants 111 and 0 fill numeric slots. userID and tel are parsed as ints
        // with defaults 1 and 2, realName appears in two positions, and roomId sits near the end.
        // buildingId and unitId are not forwarded, and the nulls occupy target parameters the
        // legacy call has no value for.
        mTarget.authApplyIcard(communityId, idNo, 111, identifyId, identifyCode, realName, email,
                Iduri, Iddistrict, idType, type, remark, null, toInt(userID, 1), 0,
                null, null, null, null, null, toInt(tel, 2), roomId, null, realName, callBack);
    }

    @Override
    public void bindPush(String token, JalnelixAPICallBack<String> back) {
        // The push token and callback go to the target unchanged, so the result string comes
        // straight from it.
        mTarget.bindPush(token, back);
    }

    @Override
    public void callElevator(String communityId, String elevatorId, String deviceId, JalnelixAPICallBack<String> back) {
        // All three ids stay as text and the caller's callback is handed over directly.
        mTarget.callElevator(communityId, elevatorId, deviceId, back);
    }

    @Override
    public void checkInfraredCode(String communityId, int deviceId, String code, JalnelixAPICallBack<String> back) {
        // deviceId is already an int in the legacy signature, so nothing is parsed.
        mTarget.checkInfraredCode(communityId, deviceId, code, back);
    }

    @Override
    public void checkMobileNoHasRoomAuth(String mobileNo, String community_id, String building_id, JalnelixAPICallBack<Boolean> callBack) {
        // The Boolean answer reaches the caller directly from the target without any mapping.
        mTarget.checkMobileNoHasRoomAuth(mobileNo, community_id, building_id, callBack);
    }

    /**
     * Synchronous call: the int result comes straight from the target's checkTotpPin with no
     * conversion, unlike most methods here, which report through callbacks.
     */
    @Override
    public int checkTotpPin(String pin) {
        return mTarget.checkTotpPin(pin);
    }

    @Override
    public void clearRequest() {
        mTarget.clearRequest();
    }

    /**
     * Both spellings lead to the same target clearRequest, so callers of either name get identical
     * behaviour.
     */
    @Override
    public void clearRequst() {
        mTarget.clearRequest();
    }

    @Override
    public void connectDoorWiFi(KeyInfo keyInfo, JalnelixAPICallBack<String> callBack) {
        // Wi-Fi door connection is not offered: the callback fails at once with code 1012 and a
        // fixed message, and keyInfo is not read.
        callBack.onFailure(new CustomerThrowable(1012, "不支持Wifi开门功能"));
    }

    @Override
    public String createTotpPin(String deviceName, int deviceId, int deviceType) {
        // Returns the target's generated pin string directly; the name, id and type are forwarded
        // in their given order.
        return mTarget.createTotpPin(deviceName, deviceId, deviceType);
    }

    @Override
    public void deleteAuth(String userId, String authId, JalnelixAPICallBack<String> callBack) {
        // Rejected with code 1012 like the other unsupported authorisation operations; the target
        // is not contacted.
        callBack.onFailure(new CustomerThrowable(1012, "不支持该操作"));
    }

    @Override
    public void deleteTransferNumber(String userId, JalnelixAPICallBack<String> back) {
        // Forwarded unchanged; the callback receives whatever string the target reports.
        mTarget.deleteTransferNumber(userId, back);
    }

    @Override
    public void doorsAlias(String keyId, String newName, JalnelixAPICallBack<String> callBack) {
        mTarget.doorsAlias(keyId, newName, callBack);
    }

    /**
     * The misspelled legacy name and downloadImage below make the same target call, so both behave
     * identically.
     */
    @Override
    public void dowloadImage(String url, JalnelixAPICallBack<Bitmap> callBack) {
        mTarget.downloadImage(url, callBack);
    }

    @Override
    public void downloadImage(String url, JalnelixAPICallBack<Bitmap> callBack) {
        mTarget.downloadImage(url, callBack);
    }


    /**
     * The family management calls take int identifiers already, so no parsing is needed, and the
     * values go to the target in the same order.
     */
    @Override
    public void familyClose(int familyId, JalnelixAPICallBack<String> back) {
        mTarget.familyClose(familyId, back);
    }

    @Override
    public void familyCreate(String name, int intimateLevel, JalnelixAPICallBack<String> back) {
        mTarget.familyCreate(name, intimateLevel, back);
    }

    @Override
    public void familyMemberApply(int familyId, int inviteId, final JalnelixAPICallBack<FamilyMemberInviteData> back) {
        // The anonymous callback only relays: failures and the FamilyMemberInviteData result reach
        // back as received, with no DataMapper step, so the effect matches passing back directly.
        mTarget.familyMemberApply(familyId, inviteId, new JalnelixAPICallBack<FamilyMemberInviteData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(FamilyMemberInviteData data) {
                back.onResponse(data);
            }
        });
    }

    @Override
    public void familyMemberApplyAccept(int familyId, int applyId, int type, JalnelixAPICallBack<String> back) {
        mTarget.familyMemberApplyAccept(familyId, applyId, type, back);
    }

    @Override
    public void familyMemberEdit(int familyId, int relationId, String relation, JalnelixAPICallBack<String> back) {
        mTarget.familyMemberEdit(familyId, relationId, relation, back);
    }

    @Override
    public void familyMemberInvite(int familyId, String name, String userId, String relation, final JalnelixAPICallBack<FamilyMemberInviteData> back) {
        // Same relay pattern as familyMemberApply: name, userId and relation stay text, and the
        // invite data is delivered unmapped.
        mTarget.familyMemberInvite(familyId, name, userId, relation, new JalnelixAPICallBack<FamilyMemberInviteData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(FamilyMemberInviteData data) {
                back.onResponse(data);
            }
        });
    }

    @Override
    public void familyMemberInviteAccept(int applyId, int type, JalnelixAPICallBack<String> back) {
        mTarget.familyMemberInviteAccept(applyId, type, back);
    }

    @Override
    public void familyMemberInviteRrevoke(int familyId, int inviteId, int type, JalnelixAPICallBack<String> back) {
        // Name and argument order match the target method one to one; type is passed as an int
        // without change.
        mTarget.familyMemberInviteRrevoke(familyId, inviteId, type, back);
    }

    @Override
    public void familyMemberQuit(int familyId, JalnelixAPICallBack<String> back) {
        mTarget.familyMemberQuit(familyId, back);
    }

    @Override
    public void familyMemberRemove(int familyId, int member, JalnelixAPICallBack<String> back) {
        mTarget.familyMemberRemove(familyId, member, back);
    }

    @Override
    public void familyRoomCreate(int familyId, String name, JalnelixAPICallBack<String> back) {
        mTarget.familyRoomCreate(familyId, name, back);
    }

    @Override
    public void familyRoomDelete(int roomId, JalnelixAPICallBack<String> back) {
        mTarget.familyRoomDelete(roomId, back);
    }

    @Override
    public void familyRoomUpdate(int roomId, String name, JalnelixAPICallBack<String> back) {
        mTarget.familyRoomUpdate(roomId, name, back);

    }

    @Override
    public void familyUpdate(int familyId, String name, int intimateLevel, JalnelixAPICallBack<String> back) {
        mTarget.familyUpdate(familyId, name, intimateLevel, back);
    }

    @Override
    public void getAnswerRecordList(String communityId, String unitId, String start, String limit, final JalnelixAPICallBack<List<AnswerRecordInfo>> callBack) {
        // Legacy paging strings become ints for the target (start defaults to 1 and limit to 20
        // when empty). Only the page's item list reaches the caller, converted into legacy
        // AnswerRecordInfo objects by DataMapper.
        mTarget.getAnswerRecordList(communityId, unitId, toPageStart(start), toPageLimit(limit), new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.AnswerRecordInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.AnswerRecordInfo> answerRecordInfos) {
                List<AnswerRecordInfo> result = DataMapper.mapperAnswerRecordList(answerRecordInfos.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getAuthApplyRecordList(String start, String limit, final JalnelixAPICallBack<List<AuthApplyRecordInfo>> callBack) {
        // The converted limit is passed before the converted start, followed by -1; the other
        // paged calls here put start before limit. With both strings empty the target receives 20,
        // 1, -1.
        mTarget.getAuthApplyRecordList(toPageLimit(limit), toPageStart(start), -1, new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.AuthApplyRecordInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.AuthApplyRecordInfo> authApplyRecordInfoList) {
                List<AuthApplyRecordInfo> result = DataMapper.mapperAuthApplyRecordList(authApplyRecordInfoList.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getAuthList(String keyId, String userId, String comId, JalnelixAPICallBack<AuthListData> callBack) {
        // Answered with code 1012 without calling the target; keyId, userId and comId are not
        // used.
        callBack.onFailure(new CustomerThrowable(1012, "不支持该操作"));
    }

    @Override
    public void getBrandList(int categoryId, JalnelixAPICallBack<BrandListData> back) {
        // Relays the brand list unchanged, since the target already produces the legacy
        // BrandListData type.
        mTarget.getBrandList(categoryId, new JalnelixAPICallBack<BrandListData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(BrandListData data) {
                back.onResponse(data);
            }
        });
    }

    @Override
    public void getBuildingList(String comId, String start, String limit, final JalnelixAPICallBack<List<BuildingInfo>> callBack) {
        // Uses the same paging conversion as getAnswerRecordList; building items are converted by
        // DataMapper.mapperBuildingList.
        mTarget.getBuildingList(comId, toPageStart(start), toPageLimit(limit), new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.BuildingInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.BuildingInfo> buildingInfos) {
                List<BuildingInfo> result = DataMapper.mapperBuildingList(buildingInfos.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getBuildingUnitList(String buildingNo, String communityId, String start, String limit, final JalnelixAPICallBack<List<BuildingInfo>> callBack) {
        // Shares mapperBuildingList with getBuildingList, so units come back to the caller as
        // BuildingInfo objects. buildingNo and communityId are forwarded as text.
        mTarget.getBuildingUnitList(buildingNo, communityId, toPageStart(start), toPageLimit(limit), new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.BuildingInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.BuildingInfo> buildingInfos) {
                List<BuildingInfo> result = DataMapper.mapperBuildingList(buildingInfos.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getCallNotification(JalnelixAPICallBack<String> back) {
        mTarget.getCallNotification(back);
    }

    @Override
    public void getCallRecordList(String userId, String countryCode, String phone, String start, final JalnelixAPICallBack<List<CallRecordInfo>> callBack) {
        // Every legacy string except countryCode goes through the paging helpers: userId and phone
        // through toPageStart (empty gives 1), and start through toPageLimit (empty gives 20). For
        // example, userId "", phone "" and start null reach the target as 1, 1, 20. Non-numeric
        // userId or phone text throws NumberFormatException before the request.
        mTarget.getCallRecordList(toPageStart(userId), countryCode, toPageStart(phone), toPageLimit(start), new JalnelixAPICallBack<PageList<CallRecordInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<CallRecordInfo> callRecordInfos) {
                // The page already holds legacy CallRecordInfo items, yet they still pass through
                // DataMapper.mapperCallRecordList before delivery.
                List<CallRecordInfo> result = DataMapper.mapperCallRecordList(callRecordInfos.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getCallTransfer(String userId, final JalnelixAPICallBack<CallTransferData> callBack) {
        // Returns a single object: the V2 CallTransferData is converted by the DataMapper.mapper
        // overload matching its static type.
        mTarget.getCallTransfer(userId, new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.CallTransferData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.CallTransferData result) {
                CallTransferData mapper = DataMapper.mapper(result);
                callBack.onResponse(mapper);
            }
        });
    }

    @Override
    public void getCardList(String userId, final JalnelixAPICallBack<List<Cardinfo>> callBack) {
        // The target's second argument is null here, and both getCardList overloads end in this
        // call.
        mTarget.getCardList(userId, null, new JalnelixAPICallBack<PageList<CardInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<CardInfo> cardInfo) {
                // V2 CardInfo items become legacy Cardinfo objects; the two class names differ
                // only in the capital letter.
                List<Cardinfo> result = DataMapper.mapperCardList(cardInfo.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getCategoryTree(JalnelixAPICallBack<CategoryTreeData> back) {
        // Relays the category tree as received; the type is shared by both interfaces.
        mTarget.getCategoryTree(new JalnelixAPICallBack<CategoryTreeData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(CategoryTreeData data) {
                back.onResponse(data);
            }
        });
    }

    @Override
    public void getCityList(String comId, String start, String limit, final JalnelixAPICallBack<List<CityInfo>> callBack) {
        // City lookups use the same start and limit defaults. The inner parameter is named
        // buildingInfos but holds CityInfo items, which mapperCityList converts.
        mTarget.getCityList(comId, toPageStart(start), toPageLimit(limit), new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.CityInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.CityInfo> buildingInfos) {
                List<CityInfo> result = DataMapper.mapperCityList(buildingInfos.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getContactNumber(final JalnelixAPICallBack<String> back) {
        // Built on getContactNumberList rather than on the target directly, so both legacy contact
        // methods share one request path.
        getContactNumberList(new JalnelixAPICallBack<List<String>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(List<String> response) {
                // Joins the numbers with commas and no spaces: ["110","119"] gives "110,119", a
                // single entry gives just that entry, and an empty list gives an empty string.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < response.size(); i++) {
                    // The separator is written before every element except the first, so no
                    // trailing comma appears.
                    if (i != 0) {
                        builder.append(",");
                    }
                    builder.append(response.get(i));
                }
                back.onResponse(builder.toString());
            }
        });
    }

    @Override
    public void getContactNumberList(JalnelixAPICallBack<List<String>> back) {
        // The target already reports a List<String>, so the caller's callback is handed over
        // directly.
        mTarget.getContactNumber(back);
    }

    @Override
    public void getDepartmentListByCityId(String comId, String buildingId, String start, String limit,
                                          final JalnelixAPICallBack<List<DepartmentInfo>> callBack) {
        // comId and buildingId pass as text, start and limit get the usual 1 and 20 defaults, and
        // department items are converted by mapperDepartmentList.
        mTarget.getDepartmentListByCityId(comId, buildingId, toPageStart(start), toPageLimit(limit),
                new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.DepartmentInfo>>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                        callBack.onFailure(throwable);
                    }

                    @Override
                    public void onResponse(PageList<com.jalnelix.sdk.modelv2.DepartmentInfo> departmentInfos) {
                        List<DepartmentInfo> result = DataMapper.mapperDepartmentList(departmentInfos.getList());
                        callBack.onResponse(result);
                    }
                });
    }

    @Override
    public void getDisturbList(final JalnelixAPICallBack<DisturbData> callBack) {
        // Do-not-disturb settings come back as the V2 DisturbData and are converted to the legacy
        // class with the same simple name; the fully qualified name tells them apart.
        mTarget.getDisturbList(new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.DisturbData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.DisturbData result) {
                DisturbData mapper = DataMapper.mapper(result);
                callBack.onResponse(mapper);
            }
        });
    }

    @Override
    public void getElevatorList(String keyId, JalnelixAPICallBack<List<ElevatorData>> back) {
        // keyId and the list callback go straight through, since the target accepts a callback of
        // the same List<ElevatorData> type.
        mTarget.getElevatorList(keyId, back);
    }

    @Override
    public void getFacePromotionData(String communityId, String buildingId, String unitId, JalnelixAPICallBack<String> back) {
        // The legacy getFacePromotionData maps to the target's getFacePromotion, with the three
        // ids in the same order.
        mTarget.getFacePromotion(communityId, buildingId, unitId, back);
    }

    @Override
    public void getFamilyList(JalnelixAPICallBack<FamilyListData> back) {
        // The family and smart-device list methods below all relay their results unchanged,
        // because the target already yields the types the caller expects.
        mTarget.getFamilyList(new JalnelixAPICallBack<FamilyListData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(FamilyListData response) {
                back.onResponse(response);
            }
        });
    }

    @Override
    public void getFamilyMemberList(int familyId, JalnelixAPICallBack<FamilyMemberListData> back) {
        mTarget.getFamilyMemberList(familyId, new JalnelixAPICallBack<FamilyMemberListData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(FamilyMemberListData response) {
                back.onResponse(response);
            }
        });
    }

    @Override
    public void getFamilyMsgList(int familyId, int pageIndex, JalnelixAPICallBack<FamilyMsgListData> back) {
        // pageIndex is already an int and goes through as given, without the 1-based default the
        // string paging helpers apply.
        mTarget.getFamilyMsgList(familyId, pageIndex, new JalnelixAPICallBack<FamilyMsgListData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(FamilyMsgListData response) {
                back.onResponse(response);
            }
        });
    }

    @Override
    public void getFamilyRoomList(int familyId, JalnelixAPICallBack<FamilyRoomListData> back) {
        mTarget.getFamilyRoomList(familyId, new JalnelixAPICallBack<FamilyRoomListData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(FamilyRoomListData response) {
                back.onResponse(response);
            }
        });
    }

    @Override
    public void getIdentifyInfoByPhone(String tel, String countryCode, JalnelixAPICallBack<UserIdentifyInfo> back) {
        // Phone and country code go through as text, and the UserIdentifyInfo result reaches the
        // caller unchanged.
        mTarget.getIdentifyInfoByPhone(tel, countryCode, back);
    }

    @Override
    public void getInfraredCodeList(int familyId, int deviceId, JalnelixAPICallBack<InfraredCodeListData> back) {
        mTarget.getInfraredCodeList(familyId, deviceId, new JalnelixAPICallBack<InfraredCodeListData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(InfraredCodeListData response) {
                back.onResponse(response);
            }
        });
    }

    @Override
    public void getKeyList(final String userId, final JalnelixAPICallBack<KeyListInfo> callBack) {
        // userId is declared final so the inner callback can pass it to DataMapper.mapper together
        // with the V2 key list when building the legacy KeyListInfo.
        mTarget.getKeyList(userId, new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.KeyListInfo>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.KeyListInfo result) {
                KeyListInfo mapper = DataMapper.mapper(result, userId);
                callBack.onResponse(mapper);
            }
        });
    }

    @Override
    public void getMessageList(String userId, String pageIndex, String pageSize, final JalnelixAPICallBack<List<DepMessage>> callBack) {
        // Messages are taken from the page with no DataMapper step, since DepMessage is the same
        // type on both sides. pageIndex and pageSize default to 1 and 20.
        mTarget.getMessageList(userId, toPageStart(pageIndex), toPageLimit(pageSize), new JalnelixAPICallBack<PageList<DepMessage>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<DepMessage> depMessages) {
                callBack.onResponse(depMessages.getList());
            }
        });
    }

    @Override
    public void getNearestRoom(String lat, String lng, final JalnelixAPICallBack<NearestRoomList> callBack) {
        // Coordinates are parsed as doubles: null or empty lat and lng become 0.0, and text like
        // "31.23" becomes 31.23, while unparseable text throws before the request. The result is
        // still passed through DataMapper.mapper even though both sides use NearestRoomList.
        mTarget.getNearestRoom(toDouble(lat), toDouble(lng), new JalnelixAPICallBack<NearestRoomList>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(NearestRoomList nearestRoomList) {
                NearestRoomList result = DataMapper.mapper(nearestRoomList);
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getNotReadCallRecordCount(String userId, String countryCode, String phoneNumber,
                                          String start, final JalnelixAPICallBack<NotReadCallRecordInfo> callBack) {
        // Converts its arguments exactly as getCallRecordList does: userId and phoneNumber through
        // toPageStart, start through toPageLimit, and countryCode as text.
        mTarget.getNotReadCallRecordCount(toPageStart(userId), countryCode, toPageStart(phoneNumber), toPageLimit(start),
                new JalnelixAPICallBack<NotReadCallRecordInfo>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                        callBack.onFailure(throwable);
                    }

                    @Override
                    public void onResponse(NotReadCallRecordInfo result) {
                        NotReadCallRecordInfo mapper = DataMapper.mapper(result);
                        callBack.onResponse(mapper);
                    }
                });
    }

    @Override
    public void getNoticeDetail(String noticeId, final JalnelixAPICallBack<NoticeDetailData> callBack) {
        // The V2 notice detail is converted to the legacy NoticeDetailData by the matching
        // DataMapper.mapper overload.
        mTarget.getNoticeDetail(noticeId, new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.NoticeDetailData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.NoticeDetailData result) {
                NoticeDetailData mapper = DataMapper.mapper(result);
                callBack.onResponse(mapper);
            }
        });
    }

    @Override
    public void getNoticeList(String userId, String start, String limit, final JalnelixAPICallBack<List<NoticeInfo>> callBack) {
        // userId may be null, since the two-argument getNoticeList overload passes it that way;
        // paging gets the usual defaults.
        mTarget.getNoticeList(userId, toPageStart(start), toPageLimit(limit), new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.NoticeInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.NoticeInfo> noticeInfos) {
                List<NoticeInfo> result = DataMapper.mapperNoticeList(noticeInfos.getList());
                callBack.onResponse(result);
            }
        });

    }

    @Override
    public void getOpenTypeList(JalnelixAPICallBack<List<OpenTypeData>> back) {
        // The open type list is forwarded with the caller's callback, with no conversion.
        mTarget.getOpenTypeList(back);
    }

    @Override
    public void getOtherAuthDetail(final String userId, String code, JalnelixAPICallBack<OtherAuthDetail> callBack) {
        // Chooses the target endpoint by code. Only the exact string "binding" selects the binding
        // detail; every other value, including null (equals is called on the literal), selects
        // getOtherAuthDetailUsa. Both branches map their distinct V2 detail types onto the one
        // legacy OtherAuthDetail.
        if ("binding".equals(code)) {
            mTarget.getOtherAuthDetailBinding(userId, new JalnelixAPICallBack<OtherAuthBindDetail>() {
                @Override
                public void onFailure(CustomerThrowable throwable) {
                    callBack.onFailure(throwable);
                }

                @Override
                public void onResponse(OtherAuthBindDetail result) {
                    OtherAuthDetail mapper = DataMapper.mapper(result);
                    callBack.onResponse(mapper);
                }
            });
        } else {
            mTarget.getOtherAuthDetailUsa(userId, new JalnelixAPICallBack<OtherAuthApplicationDetail>() {
                @Override
                public void onFailure(CustomerThrowable throwable) {
                    callBack.onFailure(throwable);
                }

                @Override
                public void onResponse(OtherAuthApplicationDetail result) {
                    OtherAuthDetail mapper = DataMapper.mapper(result);
                    callBack.onResponse(mapper);
                }
            });
        }
    }

    @Override
    public void getOtherAuthList(String comId, @Deprecated String userId, @Deprecated String communityAddress, final JalnelixAPICallBack<List<OtherAuthInfo>> callBack) {
        // The legacy userId and communityAddress are not forwarded; the target gets null followed
        // by comId. The two-argument overload further down calls this with its userId in the comId
        // position.
        mTarget.getOtherAuthList(null, comId, new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.OtherAuthInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.OtherAuthInfo> otherAuthInfo) {
                List<OtherAuthInfo> result = DataMapper.mapperOtherAuthList(otherAuthInfo.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getOtherSyvoVoCount(String userId, String code, final JalnelixAPICallBack<OtherAuthCountInfo> callBack) {
        // userId is not forwarded; code is parsed with a default of 0 and sent as the only
        // argument besides the callback.
        mTarget.getOtherAuthTotal(toInt(code), new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.OtherAuthCountInfo>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.OtherAuthCountInfo result) {
                // Builds a new legacy OtherAuthCountInfo by hand rather than through DataMapper,
                // turning the numeric count into text, so 4 becomes "4".
                OtherAuthCountInfo info = new OtherAuthCountInfo();
                info.setCount(String.valueOf(result.getCount()));
                callBack.onResponse(info);
            }
        });
    }

    @Override
    public void getOwnerPhone(String communityId, final JalnelixAPICallBack<List<MobilePhoneInfo>> callBack) {
        // Owner phone pages are reduced to their item list and converted by mapperOwnerPhoneList;
        // there are no paging parameters to convert.
        mTarget.getOwnerPhone(communityId, new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.MobilePhoneInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.MobilePhoneInfo> mobilePhoneInfos) {
                List<MobilePhoneInfo> result = DataMapper.mapperOwnerPhoneList(mobilePhoneInfos.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getPasswordOpenDetail(String communityId, String passwordId, JalnelixAPICallBack<PasswordOpenDetailData> back) {
        // Both ids stay text, and the detail object is delivered exactly as the target produces
        // it.
        mTarget.getPasswordOpenDetail(communityId, passwordId, back);
    }

    @Override
    public void getPasswordOpenHistory(String communityId, final JalnelixAPICallBack<List<PasswordOpenInfo>> callBack) {
        // Password records are the same PasswordOpenInfo type on both sides, so only the page
        // wrapper is removed before delivery.
        mTarget.getPasswordOpenHistory(communityId, new JalnelixAPICallBack<PageList<PasswordOpenInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<PasswordOpenInfo> response) {
                List<PasswordOpenInfo> result = response.getList();
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getPermissionData(String communityId, JalnelixAPICallBack<OpenDoorPermissionData> back) {
        // Forwards the community id, and the permission data reaches the caller unchanged.
        mTarget.getPermissionData(communityId, back);
    }

    @Override
    public void getRoomList(final JalnelixAPICallBack<List<Room>> callBack) {
        // The target returns a plain List rather than a PageList here, so the rooms go to
        // mapperRoomList without a getList call.
        mTarget.getRoomList(new JalnelixAPICallBack<List<com.jalnelix.sdk.modelv2.Room>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(List<com.jalnelix.sdk.modelv2.Room> rooms) {
                List<Room> result = DataMapper.mapperRoomList(rooms);
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getRoomListByUnitId(String x, String y, String start, String limit, final JalnelixAPICallBack<List<RoomInfo>> callBack) {
        // x and y are forwarded as text in the first two positions, and start and limit get their
        // 1 and 20 defaults. Rooms become legacy RoomInfo through mapperSyvoVoRoomInfoList, the
        // same conversion the four-argument getRoomList uses.
        mTarget.getSyvovoRoomList(x, y, toPageStart(start), toPageLimit(limit),
                new JalnelixAPICallBack<PageList<SyvoVoRoom>>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                        callBack.onFailure(throwable);
                    }

                    @Override
                    public void onResponse(PageList<SyvoVoRoom> response) {
                        List<RoomInfo> result = DataMapper.mapperSyvoVoRoomInfoList(response.getList());
                        callBack.onResponse(result);
                    }
                });
    }

    @Override
    public void getRoomVisitorsInfoList(String communityId, String address, String start, String limit,
                                        final JalnelixAPICallBack<List<VisitorsInfo>> callBack) {
        // communityId and address pass as text; the visitor page is converted by
        // mapperVisitorList, which getUserVisitorsInfoList also uses.
        mTarget.getRoomVisitorsInfoList(communityId, address, toPageStart(start),
                toPageLimit(limit), new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.VisitorsInfo>>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                        callBack.onFailure(throwable);
                    }

                    @Override
                    public void onResponse(PageList<com.jalnelix.sdk.modelv2.VisitorsInfo> response) {
                        List<VisitorsInfo> result = DataMapper.mapperVisitorList(response.getList());
                        callBack.onResponse(result);
                    }
                });
    }

    @Override
    public void getSyvoVoRecordList(String start, String limit, final JalnelixAPICallBack<List<SyvoVoApplicationRecordInfo>> callBack) {
        // Only start and limit are converted; the application records are turned into
        // SyvoVoApplicationRecordInfo items by DataMapper.
        mTarget.getSyvovoListApplication(toPageStart(start), toPageLimit(limit), new JalnelixAPICallBack<PageList<SyvoVoInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<SyvoVoInfo> response) {
                List<SyvoVoApplicationRecordInfo> result = DataMapper.mapperSyvoVoApplicationList(response.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getSmartDeviceList(int familyId, int roomId, JalnelixAPICallBack<SmartDeviceListData> back) {
        // familyId and roomId are ints already, and the device list is relayed without mapping.
        mTarget.getSmartDeviceList(familyId, roomId, new JalnelixAPICallBack<SmartDeviceListData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(SmartDeviceListData response) {
                back.onResponse(response);
            }
        });
    }

    @Override
    public void getUnitList(String buildingId, String start, String limit, final JalnelixAPICallBack<List<UnitInfo>> callBack) {
        // The target's first argument is null, with buildingId after it. start and limit use the
        // default helpers, and unit items are converted by mapperUnitList.
        mTarget.getUnitList(null, buildingId, toPageStart(start), toPageLimit(limit),
                new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.UnitInfo>>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                        callBack.onFailure(throwable);
                    }

                    @Override
                    public void onResponse(PageList<com.jalnelix.sdk.modelv2.UnitInfo> unitInfos) {
                        List<UnitInfo> result = DataMapper.mapperUnitList(unitInfos.getList());
                        callBack.onResponse(result);
                    }
                });
    }

    @Override
    public void getUserAuthRoomList(String start, String limit, final JalnelixAPICallBack<List<Room>> callBack) {
        // Authorised rooms arrive as UserRoom pages and are converted to the legacy Room type, the
        // same output type that getRoomList and getUserOwnerRoomList deliver.
        mTarget.getUserAuthRoomList(toPageStart(start), toPageLimit(limit), new JalnelixAPICallBack<PageList<UserRoom>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<UserRoom> response) {
                List<Room> result = DataMapper.mapperUserRoomList(response.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getUserFaceInfo(String userId, JalnelixAPICallBack<UserFaceInfo> back) {
        // The V2 face info is converted inside the response handler, and the mapped object is
        // passed straight to back.
        mTarget.getUserFaceInfo(userId, new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.UserFaceInfo>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.UserFaceInfo response) {
                back.onResponse(DataMapper.mapper(response));
            }
        });
    }

    @Override
    public void getUserFaceRoomList(final JalnelixAPICallBack<List<FaceSupportRoomInfo>> callBack) {
        // The legacy signature has no paging inputs, so this asks for page 1 with up to 1000
        // entries in a single request; no later pages are requested.
        mTarget.getUserFaceRoomList(1, 1000, new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.FaceSupportRoomInfo>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.FaceSupportRoomInfo> faceSupportRoomInfos) {
                List<FaceSupportRoomInfo> result = DataMapper.mapperFaceRoomList(faceSupportRoomInfos.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void getUserOwnerRoomList(String start, String limit, final JalnelixAPICallBack<List<Room>> callBack) {
        // Owner rooms are converted from OwnerRoom pages to the legacy Room list by
        // mapperOwnerRoomList.
        mTarget.getUserOwnerRoomList(toPageStart(start), toPageLimit(limit),
                new JalnelixAPICallBack<PageList<OwnerRoom>>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                        callBack.onFailure(throwable);
                    }

                    @Override
                    public void onResponse(PageList<OwnerRoom> response) {
                        List<Room> result = DataMapper.mapperOwnerRoomList(response.getList());
                        callBack.onResponse(result);
                    }
                });
    }

    @Override
    public void getUserVisitorsInfoList(String communityId, String address, String start,
                                        String limit, final JalnelixAPICallBack<List<VisitorsInfo>> callBack) {
        // Same conversion as getRoomVisitorsInfoList, but routed to the target's user-level
        // visitor query.
        mTarget.getUserVisitorsInfoList(communityId, address, toPageStart(start), toPageLimit(limit),
                new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.VisitorsInfo>>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                        callBack.onFailure(throwable);
                    }

                    @Override
                    public void onResponse(PageList<com.jalnelix.sdk.modelv2.VisitorsInfo> response) {
                        List<VisitorsInfo> result = DataMapper.mapperVisitorList(response.getList());
                        callBack.onResponse(result);
                    }
                });
    }

    @Override
    public void getWeatherInfo(String id, String cLat, String cLon, String sLat, JalnelixAPICallBack<WeatherInfoData> back) {
        // The four strings are passed as text without parsing, and the weather data is relayed as
        // received.
        mTarget.getWeatherInfo(id, cLat, cLon, sLat, new JalnelixAPICallBack<WeatherInfoData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(WeatherInfoData response) {
                back.onResponse(response);
            }
        });
    }

    @Override
    public void idCardOCR(String image, CardType type, final JalnelixAPICallBack<IDCardData> callBack) {
        // The image string and CardType go to the full OCR call, and the V2 IDCardData result is
        // mapped to the legacy IDCardData with the same simple name.
        mTarget.idCardOCR(image, type, new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.IDCardData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.IDCardData response) {
                callBack.onResponse(DataMapper.mapper(response));
            }
        });
    }

    @Override
    public void idCardOCROnly(String image, CardType type, final JalnelixAPICallBack<IDCardData> callBack) {
        // Same mapping as idCardOCR, but routed to the target's idCardOCROnly.
        mTarget.idCardOCROnly(image, type, new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.IDCardData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.IDCardData idCardData) {
                callBack.onResponse(DataMapper.mapper(idCardData));
            }
        });
    }

    @Override
    public void initUserInfo(String userId, String cName, String cMobile, JalnelixAPICallBack<String> callBack) {
        // Legacy initialisation is carried out by the target's userLogin, with the same three
        // values in order.
        mTarget.userLogin(userId, cName, cMobile, callBack);
    }

    @Override
    public void keySort(String vNetid1, String vNetid2, JalnelixAPICallBack<String> callBack) {
        mTarget.keySort(vNetid1, vNetid2, callBack);
    }

    @Override
    public void modifyAuth(String tel, String name, String comId, String buildingId, String unitId, String doorNoId, JalnelixAPICallBack<String> callBack) {
        // Modifying an authorisation is rejected with code 1012 before any request; all six values
        // are unused.
        callBack.onFailure(new CustomerThrowable(1012, "不支持该操作"));
    }

    @Override
    public void otherAuthApprove(String userId, String applyId, String authId, String code, JalnelixAPICallBack<String> callBack) {
        // applyId is parsed as an int with a default of 0, while authId and code stay text.
        mTarget.otherAuthApprove(userId, toInt(applyId), authId, code, callBack);
    }

    @Override
    public void otherAuthReject(String userId, String applyId, JalnelixAPICallBack<String> back) {
        // Unlike approve and update, reject forwards applyId as a string without parsing.
        mTarget.otherAuthReject(userId, applyId, back);
    }

    @Override
    public void otherAuthRemove(String userId, JalnelixAPICallBack<String> back) {
        // Forwards userId unchanged; no other value is involved.
        mTarget.otherAuthRemove(userId, back);
    }

    @Override
    public void otherAuthUpdate(String userId, String applyId, String authId, String code, JalnelixAPICallBack<String> callBack) {
        mTarget.otherAuthUpdate(userId, toInt(applyId), authId, code, callBack);
    }

    @Override
    public void passwordOpen(String communityId, JalnelixAPICallBack<PasswordOpenData> back) {
        // Delegates to the options overload with null options, so both legacy forms share one
        // mapping path.
        passwordOpen(communityId, null, back);
    }

    @Override
    public void appOpen(String communityId, final String deviceId, final String deviceAddress, JalnelixAPICallBack<String> back) {
        // The five-argument call resolves to the private appOpen below, which passes null options.
        appOpen(communityId, deviceId, deviceAddress, null, back);
    }

    @Override
    public void appOpen(String communityId, String deviceId, String deviceAddress, String roomId, JSONObject options, JalnelixAPICallBack<String> back) {
        // deviceAddress is parsed as the target's open type with a default of 2, so an empty
        // address yields 2 and "3" yields 3; non-numeric addresses throw NumberFormatException.
        mTarget.appOpen(communityId, deviceId, toInt(deviceAddress, 2), roomId, options, back);
    }

    @Override
    public void publishMessage(String toId, String messageId, String isClear, String userId, JalnelixAPICallBack<String> back) {
        // isClear is parsed as an int with a default of 0; the ids stay text.
        mTarget.publishMessage(toId, messageId, toInt(isClear), userId, back);
    }

    @Override
    public void quit(JalnelixAPICallBack<String> callBack) {
        // Logout goes straight to the target's quit with the caller's callback.
        mTarget.quit(callBack);
    }

    @Override
    public void refreshDeviceNetStatus(String deviceId, JalnelixAPICallBack<String> back) {
        // deviceId is forwarded as text, and the status result comes from the target.
        mTarget.refreshDeviceNetStatus(deviceId, back);
    }

    @Override
    public void reportPvData(String communityId, String deviceId, String roomId, JalnelixAPICallBack<String> back) {
        mTarget.reportPvData(communityId, deviceId, roomId, back);
    }

    @Override
    public void saveInfraredCode(int familyId, int deviceId, int brandId, String code, String pic, String type, String keyMap, String remark, JalnelixAPICallBack<String> back) {
        // All eight values are forwarded in the declared order with no parsing.
        mTarget.saveInfraredCode(familyId, deviceId, brandId, code, pic, type, keyMap, remark, back);
    }

    @Override
    public void searchDepartment(String communityId, String keywords, String latLng, final JalnelixAPICallBack<List<SearchDepartment>> callBack) {
        // keywords goes through toPageStart and latLng through toPageLimit, so empty values reach
        // searchAllDepartment as 1 and 20, and non-numeric text throws NumberFormatException
        // before the request.
        mTarget.searchAllDepartment(communityId, toPageStart(keywords), toPageLimit(latLng), new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.SearchDepartment>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.SearchDepartment> searchDepartments) {
                List<SearchDepartment> result = DataMapper.mapperSearchDepList(searchDepartments.getList());
                callBack.onResponse(result);
            }
        });
    }

    @Override
    public void searchDepartmentByGPS(String communityId, String addressCode, String keywords, String latLng, final JalnelixAPICallBack<List<SearchDepartmentNew>> callBack) {
        // addressCode passes as text, while keywords and latLng are converted as in
        // searchDepartment; both empty gives 1 and 20.
        mTarget.searchDepartmentByGPS(communityId, addressCode, toPageStart(keywords), toPageLimit(latLng), new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.SearchDepartmentNew>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(PageList<com.jalnelix.sdk.modelv2.SearchDepartmentNew> searchDepartmentNews) {
                List<SearchDepartmentNew> result = DataMapper.mapperSearchDepNewList(searchDepartmentNews.getList());
                callBack.onResponse(result);
            }
        });

    }

    @Override
    public void searchDepartmentWithExcluded(String communityId, String keywords, String communityWithoutMobileNoId, String mobileNo, final JalnelixAPICallBack<List<SearchDepartmentNew>> callBack) {
        // keywords is forwarded as text here, while communityWithoutMobileNoId goes through
        // toPageStart and mobileNo through toPageLimit; for example "" and "" become 1 and 20.
        mTarget.searchDepartmentWithExcluded(communityId, keywords, toPageStart(communityWithoutMobileNoId), toPageLimit(mobileNo)
                , new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.SearchDepartmentNew>>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                        callBack.onFailure(throwable);
                    }

                    @Override
                    public void onResponse(PageList<com.jalnelix.sdk.modelv2.SearchDepartmentNew> searchDepartmentNews) {
                        List<SearchDepartmentNew> result = DataMapper.mapperSearchDepNewList(searchDepartmentNews.getList());
                        callBack.onResponse(result);
                    }
                });
    }

    @Override
    public void searchUserAuthorizationRoom(String communityId, String keywords, String latLng,
                                            final JalnelixAPICallBack<List<SearchRoom>> callBack) {
        // Same conversion as searchDepartment: keywords through toPageStart and latLng through
        // toPageLimit.
        mTarget.searchUserAuthorizationRoom(communityId, toPageStart(keywords), toPageLimit(latLng),
                new JalnelixAPICallBack<PageList<com.jalnelix.sdk.modelv2.SearchRoom>>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                        callBack.onFailure(throwable);
                    }

                    @Override
                    public void onResponse(PageList<com.jalnelix.sdk.modelv2.SearchRoom> response) {
                        List<SearchRoom> result = DataMapper.mapperSearchRoomList(response.getList());
                        callBack.onResponse(result);
                    }
                });
    }

    @Override
    public void syvoVoCheckRoom(String roomId, final JalnelixAPICallBack<SyvoVoRoomCheckInfo> callBack) {
        // The V2 AuthRoomCheckInfo result is mapped into the legacy SyvoVoRoomCheckInfo by
        // DataMapper.
        mTarget.syvoVoCheckRoom(roomId, new JalnelixAPICallBack<AuthRoomCheckInfo>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(AuthRoomCheckInfo result) {
                SyvoVoRoomCheckInfo mapper = DataMapper.mapper(result);
                callBack.onResponse(mapper);
            }
        });
    }

    @Override
    public void sendCodeWithTransfer(String phone, String countryCode, String transferNumber, String type, JalnelixAPICallBack<SmsCodeInfo> callBack) {
        // The four strings keep their order, and the SmsCodeInfo result is shared by both
        // interfaces.
        mTarget.sendCodeWithTransfer(phone, countryCode, transferNumber, type, callBack);
    }

    @Override
    public void sendSMSCode(String countryCode, String phone, String type, JalnelixAPICallBack<SmsCodeInfo> callBack) {
        // countryCode comes before phone in both this signature and the target call.
        mTarget.sendSMSCode(countryCode, phone, type, callBack);
    }

    @Override
    public void setAllDisturb(String count, String type, final JalnelixAPICallBack<AllDisturbData> callBack) {
        // count and type are both parsed as ints with a default of 0, so count "3" with type ""
        // sends 3 and 0.
        mTarget.setAllDisturb(toInt(count), toInt(type), new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.AllDisturbData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.AllDisturbData result) {
                AllDisturbData mapper = DataMapper.mapper(result);
                callBack.onResponse(mapper);
            }
        });
    }

    @Override
    public void setAnswer(String callId, String type, JalnelixAPICallBack<String> callBack) {
        // type defaults to 1 when absent, and callId stays text.
        mTarget.setAnswer(callId, toInt(type, 1), callBack);
    }

    @Override
    public void setCallTransfer(String code, String call, String enable, JalnelixAPICallBack<String> callBack) {
        // The legacy three-string form becomes the five-argument target call with status true and
        // no user id. The List<String> the target returns is not passed on; the caller receives
        // the literal "success" instead.
        mTarget.setCallTransfer(code, call, enable, true, null, new JalnelixAPICallBack<List<String>>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(List<String> strings) {
                callBack.onResponse("success");
            }
        });
    }

    @Override
    public void setRoomDisturb(String count, String time, String type, final JalnelixAPICallBack<RoomDisturbData> callBack) {
        // count is forwarded as text, while time and type are parsed with a default of 0.
        mTarget.setRoomDisturb(count, toInt(time), toInt(type), new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.RoomDisturbData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                callBack.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.RoomDisturbData result) {
                RoomDisturbData mapper = DataMapper.mapper(result);
                callBack.onResponse(mapper);
            }
        });
    }

    @Override
    public void smartDeviceAdd(String name, String familyId, String deviceType, String deviceId, String deviceName, String apiType, String apiCode, int deviceRoomId, int brandId, String deviceVersion, String deviceIp, JalnelixAPICallBack<String> back) {
        // All eleven values go through unchanged; deviceRoomId and brandId are ints here, the rest
        // text.
        mTarget.smartDeviceAdd(name, familyId, deviceType, deviceId, deviceName, apiType, apiCode, deviceRoomId, brandId, deviceVersion, deviceIp, back);
    }

    @Override
    public void smartDeviceAiotCheck(String deviceId, JalnelixAPICallBack<String> back) {
        // deviceId stays text, and the check result is reported by the target.
        mTarget.smartDeviceAiotCheck(deviceId, back);
    }

    @Override
    public void smartDeviceEdit(int familyId, int deviceId, String deviceName, int brandId, String deviceRoomId, JalnelixAPICallBack<String> back) {
        // deviceRoomId is a string in this method although smartDeviceAdd takes it as an int; each
        // is forwarded as given.
        mTarget.smartDeviceEdit(familyId, deviceId, deviceName, brandId, deviceRoomId, back);
    }

    @Override
    public void smartDeviceRemove(int familyId, int deviceId, JalnelixAPICallBack<String> back) {
        // Both ids are ints and are passed unchanged.
        mTarget.smartDeviceRemove(familyId, deviceId, back);
    }

    @Override
    public void startJalneLixEngine() {
        // Engine start and stop are forwarded with no arguments, and nothing is recorded in the
        // adapter.
        mTarget.startJalneLixEngine();
    }

    @Override
    public void startSendBluetoothOpenDoor(int timeOut) {
        // The int timeout becomes decimal text, so 3000 becomes "3000", since the target call
        // takes a string.
        mTarget.startSendBluetoothOpenDoor(String.valueOf(timeOut));
    }

    @Override
    public void startSendBluetoothOpenDoor(int timeOut, boolean printLog) {
        // Same conversion as the one-argument form, with printLog passed alongside.
        mTarget.startSendBluetoothOpenDoor(String.valueOf(timeOut), printLog);
    }

    @Override
    public void stopAuth(String userId, JalnelixAPICallBack<String> callBack) {
        // Stopping an authorisation is not supported, so the callback fails with code 1012 and the
        // target is not called.
        callBack.onFailure(new CustomerThrowable(1012, "不支持该操作"));
    }

    @Override
    public void stopJalneLixEngine() {
        mTarget.stopJalneLixEngine();
    }

    @Override
    public void stopSendBluetoothOpenDoor() {
        mTarget.stopSendBluetoothOpenDoor();
    }

    @Override
    public void submitOtherAuth(String cUserid, String code, String roomId, String uCommunityid, String cUnitid, String cRoomNo, String cName, String tel, String idType, String cIdno, String ageGroup, String gender, String categoryId, String subCategory, String remark, JalnelixAPICallBack<String> callBack) {
        // Picks the room value sent to the target: cUnitid is used when it has text, otherwise
        // cRoomNo. TextUtils.isEmpty treats null and "" alike, so with cUnitid "" and cRoomNo
        // "1203" the target gets "1203".
        String cRoomNo1 = (TextUtils.isEmpty(cUnitid)) ? cRoomNo : cUnitid;
        // code is parsed with a default of 2. The constant 1, two nulls and 0 fill target
        // parameters the legacy signature has no values for, and cRoomNo1 takes the slot after
        // uCommunityid.
        mTarget.submitOtherAuth(cUserid, toInt(code, 2), roomId, uCommunityid, cRoomNo1,
                cName, tel, idType, cIdno, ageGroup, gender, categoryId, 1, subCategory, remark, null, null, 0, callBack);
    }

    @Override
    public void submitSyvoVoIntelligentCommunity(String cName, String tel, String cIdno, String roomId, String uCommunityid, String cRoomNo, String cUnitid, JalnelixAPICallBack<String> callBack) {
        // The seven strings are forwarded in the same order with no parsing.
        mTarget.submitSyvoVoIntelligentCommunity(cName, tel, cIdno, roomId, uCommunityid, cRoomNo, cUnitid, callBack);
    }

    @Override
    public void submitSyvoVoSafeCommunity(String cName, String tel, String cIdno, String roomId, String cRoomid, String ucommunityId, String cUnitid, String identifyId, String bindAddFmt, String buildingName, String roomName, String code, String cIdnoType, String email, String remark, String residenceType, String residentDuration, JalnelixAPICallBack<String> callBack) {
        // All seventeen values are forwarded in their declared order with no parsing.
        mTarget.submitSyvoVoSafeCommunity(cName, tel, cIdno, roomId, cRoomid, ucommunityId, cUnitid, identifyId, bindAddFmt, buildingName, roomName, code, cIdnoType, email, remark, residenceType, residentDuration, callBack);
    }

    @Override
    public void uploadUserFaceImage(String imgPath, String communityId, String address, String deletePath, String recognizeResult, String userId, JalnelixAPICallBack<FaceUploadResult> callBack) {
        // Image path and ids go through unchanged, and FaceUploadResult is shared by both
        // interfaces.
        mTarget.uploadUserFaceImage(imgPath, communityId, address, deletePath, recognizeResult, userId, callBack);
    }

    @Override
    public void verifyIDCardNo(String idNo, JalnelixAPICallBack<IdCardVerifyInfo> callBack) {
        // The id number is passed as given, and the verification result is relayed by the target.
        mTarget.verifyIDCardNo(idNo, callBack);
    }

    @Override
    public void verifySMSCode(String countryCode, String phone, String verifyCode, JalnelixAPICallBack<String> callBack) {
        // countryCode, phone and verifyCode keep their order, and the caller's callback is handed
        // over directly.
        mTarget.verifySMSCode(countryCode, phone, verifyCode, callBack);
    }

    @Override
    public void wifiOpenDoor(KeyInfo keyInfo, JalnelixAPICallBack<String> callBack) {
        // Wi-Fi opening is rejected like connectDoorWiFi: code 1012, a fixed message, and keyInfo
        // is not used.
        callBack.onFailure(new CustomerThrowable(1012, "不支持Wifi开门功能"));
    }

    /**
     * Private helper behind the public four-argument appOpen: deviceAddress becomes the open type
     * (default 2) and options are null. Being private, it is not part of the legacy interface.
     */
    private void appOpen(String communityId, String deviceId, String deviceAddress, String roomId, JalnelixAPICallBack<String> back) {
        mTarget.appOpen(communityId, deviceId, toInt(deviceAddress, 2), roomId, null, back);
    }

    @Override
    public void downloadImage(String imgPath, int maxWidth, int maxHeight, JalnelixAPICallBack<Bitmap> back) {
        // The sized download forwards path and bounds unchanged, and the Bitmap arrives from the
        // target.
        mTarget.downloadImage(imgPath, maxWidth, maxHeight, back);
    }

    @Override
    public void getCardList(String userid, String s1, JalnelixAPICallBack<List<Cardinfo>> callBack) {
        // The extra s1 argument is not used; the call goes through the two-argument getCardList,
        // which sends null as the target's second value.
        getCardList(userid, callBack);
    }

    @Override
    public void getNoticeList(String start, String limit, JalnelixAPICallBack<List<NoticeInfo>> callBack) {
        // Passes null as userId to the four-argument getNoticeList, which then applies the paging
        // defaults.
        getNoticeList(null, start, limit, callBack);
    }

    @Override
    public void getOtherAuthList(String userId, JalnelixAPICallBack<List<OtherAuthInfo>> callBack) {
        // Its userId lands in the comId position of the four-argument overload, which sends null
        // and that value to the target.
        getOtherAuthList(userId, null, null, callBack);
    }

    @Override
    public void getRoomList(String comid, String buildingId, String start, final JalnelixAPICallBack<List<RoomInfo>> callBack) {
        // Arguments shift by one position: null goes first, comid second, buildingId is parsed as
        // the page start (default 1) and start as the page limit (default 20). For example, comid
        // "c1", buildingId "" and start "" reach the target as null, "c1", 1, 20.
        mTarget.getSyvovoRoomList(null, comid, toPageStart(buildingId), toPageLimit(start),
                new JalnelixAPICallBack<PageList<SyvoVoRoom>>() {
                    @Override
                    public void onFailure(CustomerThrowable throwable) {
                        callBack.onFailure(throwable);
                    }

                    @Override
                    public void onResponse(PageList<SyvoVoRoom> response) {
                        List<RoomInfo> result = DataMapper.mapperSyvoVoRoomInfoList(response.getList());
                        callBack.onResponse(result);
                    }
                });
    }

    @Override
    public void passwordOpen(String communityId, JSONObject options, JalnelixAPICallBack<PasswordOpenData> back) {
        // Both passwordOpen forms end here; options pass through as given, and the V2
        // PasswordOpenData is converted to the legacy type.
        mTarget.passwordOpen(communityId, options, new JalnelixAPICallBack<com.jalnelix.sdk.modelv2.PasswordOpenData>() {
            @Override
            public void onFailure(CustomerThrowable throwable) {
                back.onFailure(throwable);
            }

            @Override
            public void onResponse(com.jalnelix.sdk.modelv2.PasswordOpenData response) {
                back.onResponse(DataMapper.mapper(response));
            }
        });
    }

    @Override
    public void setCallTransfer(String keyid, String callNo, String callName, boolean status, String userId, JalnelixAPICallBack<List<String>> callBack) {
        // The full form forwards every value and the target's List<String> result straight to the
        // caller, unlike the three-argument setCallTransfer, which replaces that result with
        // "success".
        mTarget.setCallTransfer(keyid, callNo, callName, status, userId, callBack);
    }
}
