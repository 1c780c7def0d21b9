/*
 * Adapts the SDK's RxApiManager to the AuthService interface, turning SDK models into the app's
 * auth entries, room lists, ID card data and commit results. Every method fetches the manager from
 * the AdStateManager singleton on each call and wraps one SDK request. Calls that only need to
 * succeed are reduced to Completables that require exactly one emission. The mapping methods
 * translate status strings into labels and flags, and they convert selected SDK error codes into
 * flagged results instead of errors.
 */
package syravik;

import jalnelix.sdk.AdStateManager;

import android.util.Log;

import com.lordavo.mobile.domain.model.authmanager.AuthIDCardData;
import com.lordavo.mobile.domain.model.authmanager.SyraVikCommitResult;
import com.lordavo.mobile.domain.model.authmanager.SyraVikEntry;
import com.lordavo.mobile.domain.model.authmanager.AuthOwnerRoom;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.model.CardType;
import com.jalnelix.sdk.model.IDCardData;
import com.jalnelix.sdk.model.IdCardVerifyInfo;
import com.jalnelix.sdk.model.OtherAuthDetail;
import com.jalnelix.sdk.model.OtherAuthInfo;
import com.jalnelix.sdk.model.Room;
import com.jalnelix.sdk.model.UserIdentifyInfo;

import app.data.AuthService;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class OtherAuthRepository implements AuthService {


    /**
     * Replaces every hyphen with a slash, so a yyyy-MM-dd value becomes yyyy/MM/dd. Null and empty
     * strings are returned unchanged, and strings without hyphens come back as they are.
     */
    public static String formatDate(String date) {
        if (date == null || date.length() == 0) return date;
        return date.replaceAll("-", "/");
    }

    @Override
    public Completable submitOwnerAuth(String id, String reason) {
        // Sends the reject request with the given id and reason. singleOrError fails if the SDK
        // stream completes empty or emits more than once, and the emitted value itself is
        // discarded.
        return AdStateManager.getInstance().getRxApiManager().otherAuthReject(id, reason)
                .singleOrError()
                .ignoreElement();
    }

    @Override
    public Observable<SyraVikEntry> getOtherAuthEntry(String recordId, String recordType) {
        // Maps one detail record into an entry. recordId is not set here, and the validity text
        // depends on whether recordType is "usa".
        return AdStateManager.getInstance().getRxApiManager().getOtherAuthDetail(recordId, recordType)
                .map(new Function<OtherAuthDetail, SyraVikEntry>() {
                    @Override
                    public SyraVikEntry apply(OtherAuthDetail detail) throws Exception {
                        SyraVikEntry entry = new SyraVikEntry();
                        entry.authType = detail.getAuthType();
                        entry.userName = detail.getUserName();
                        entry.authPhone = detail.getMobileNo();
                        entry.cityName = detail.getCityName();
                        entry.depName = detail.getDepName();
                        entry.roomFullName = StringUtils.joinToString(detail.getBuildingName(),
                                detail.getUnitName(), detail.getRoomNumber());
                        // Only the apply time goes through formatDate; birthday and card validity
                        // are copied as received.
                        entry.authApplyTime = formatDate(detail.getCreateTime());
                        // Falls back to the requested recordType when the new entry carries none.
                        if (StringUtils2.isEmpty(entry.recordType)) {
                            entry.recordType = recordType;
                        }
                        // For "usa" records the status drives both fields: "0" is under review
                        // (isAuditState true, 审核中), "2" is rejected (已拒绝), and every other value,
                        // null included, reads as passed (已通过).
                        if ("usa".equals(recordType)) {
                            entry.isAuditState = "0".equals(detail.getStatus());
                            entry.authValidity = "0".equals(detail.getStatus()) ? "审核中"
                                    : ("2".equals(detail.getStatus()) ? "已拒绝" : "已通过");
                        } else {
                            entry.isAuditState = false;
                            // Other record types are never in audit state. Status "-2" shows
                            // expired (已过期) before the validity time is considered.
                            if ("-2".equals(detail.getStatus())) {
                                entry.authValidity = "已过期";
                            }
                            else {
                                // An appAuthTimeValid of "0" shows permanent (永久). Otherwise the
                                // from and to times, each with hyphens turned into slashes, are
                                // joined around a "-" separator.
                                entry.authValidity = "0".equals(detail.getAppAuthTimeValid()) ? "永久"
                                        : StringUtils.joinToString(formatDate(detail.getAppAuthTimeFrom()),
                                                "-", formatDate(detail.getAppAuthTimeTo()));
                            }
                        }
                        // Always false here, even when the status above was "-2"; only the list
                        // mapping sets it from the status.
                        entry.authOutOfDate = false;
                        entry.idNumber = detail.getCardNo();
                        entry.birthday = detail.getBirthday();
                        entry.nation = detail.getNation();
                        entry.gender = detail.getGender();
                        entry.idCardValidity = detail.getValidity();
                        // Any depType other than "1", null included, counts as a safe community.
                        entry.isSafeCommunity = !"1".equals(detail.getDepType());
                        return entry;
                    }
                });
    }

    @Override
    public Completable commitAuthInfo(String type, String res, String name, String phone) {
        // Uses the same single-emission pattern as the reject call: the update result is
        // discarded, and only success or failure reaches the caller.
        return AdStateManager.getInstance().getRxApiManager().otherAuthUpdate(type, res, name, phone)
                .singleOrError().ignoreElement();
    }

    @Override
    public Completable deleteAuth(String id) {
        // Removes the record by id, and fails if the SDK stream does not emit exactly one item.
        return AdStateManager.getInstance().getRxApiManager().otherAuthRemove(id)
                .singleOrError().ignoreElement();
    }

    @Override
    public Observable<AuthIDCardData> getIdCardInfo(String path, final byte cardType) {
        // Only 0 selects the front side; any other byte requests OCR of the back.
        CardType type = cardType == 0 ? CardType.front : CardType.back;
        return AdStateManager.getInstance().getRxApiManager().idCardOCROnly(path, type)
                .map(new Function<IDCardData, AuthIDCardData>() {
                    @Override
                    public AuthIDCardData apply(IDCardData data) throws Exception {
                        AuthIDCardData result = new AuthIDCardData();
                        result.imageType = cardType;
                        // Front results fill the personal fields, and back results fill the
                        // validity and issuer. A cardType other than 0 or 1 yields a result with
                        // only imageType set.
                        switch (cardType) {
                            case 0:
                                result.cardName = data.getName();
                                result.nation = data.getRace();
                                result.gender = data.getGender();
                                result.birthday = data.getBirthday();
                                result.cardAddress = data.getAddress();
                                result.cardNo = data.getId_card_number();
                                break;

                            case 1:
                                result.validityDate = data.getValid_date();
                                result.issueBy = data.getIssued_by();
                                break;
                        }
                        return result;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends AuthIDCardData>>() {
                    @Override
                    public ObservableSource<? extends AuthIDCardData> apply(Throwable throwable) throws Exception {
                        // Every OCR failure is logged before it is classified.
                        Log.e("SyraVik", "idCardOCR: ", throwable);
                        if (throwable instanceof CustomerThrowable) {
                            int code = ((CustomerThrowable) throwable).getCode();
                            // SDK error code 1017 is turned into a normal emission flagged with
                            // ocrError, so the caller can react without handling an error. All
                            // other failures, including non-SDK throwables, are passed on.
                            if (code == 1017) {
                                AuthIDCardData result = new AuthIDCardData();
                                result.imageType = cardType;
                                result.ocrError = true;
                                return Observable.just(result);
                            }
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    @Override
    public Observable<AuthIDCardData> getIdCardAuth(String name, String type) {
        return AdStateManager.getInstance().getRxApiManager().getIdentifyInfoByPhone(name, type)
                .map(new Function<UserIdentifyInfo, AuthIDCardData>() {
                    @Override
                    public AuthIDCardData apply(UserIdentifyInfo info) throws Exception {
                        AuthIDCardData authIDCardData = new AuthIDCardData();
                        // Fields are copied only when both the name and the ID number are present.
                        // Otherwise an empty object is emitted instead of an error, so callers
                        // must check for blank fields.
                        if (!StringUtils2.isEmpty(info.getName()) && !StringUtils2.isEmpty(info.getIdCardNo())) {
                            authIDCardData.cardNo = info.getIdCardNo();
                            authIDCardData.cardName = info.getName();
                            authIDCardData.gender = info.getGender();
                            authIDCardData.birthday = info.getBirthday();
                            authIDCardData.nation = info.getNation();
                            authIDCardData.validityDate = info.getValidity();
                        }
                        return authIDCardData;
                    }
                });
    }

    @Override
    public Observable<List<AuthOwnerRoom>> getOwnerRooms() {
        // Requests the room list with the fixed string arguments "1" and "10000", then maps each
        // Room in order; an empty list maps to an empty list.
        return AdStateManager.getInstance().getRxApiManager().getUserOwnerRoomList("1", String.valueOf(10000)).map(new Function<List<Room>, List<AuthOwnerRoom>>() {
            @Override
            public List<AuthOwnerRoom> apply(List<Room> rooms) throws Exception {
                List<AuthOwnerRoom> ownerRoomList = new ArrayList<>(rooms.size());
                for (Room room : rooms) {
                    AuthOwnerRoom ownerRoom = new AuthOwnerRoom();
                    ownerRoom.depName = room.getDep_name();
                    ownerRoom.roomId = room.getRoom_number_id();
                    ownerRoom.authType = room.getAuth_type();
                    ownerRoom.roomFullName = StringUtils.joinToString(room.getBuilding_name(), room.getUnit_name(),
                            room.getRoom_number());
                    ownerRoom.isSafeCommunity = !"1".equals(room.getDep_type());
                    ownerRoomList.add(ownerRoom);
                }
                return ownerRoomList;
            }
        });
    }

    @Override
    public Observable<List<SyraVikEntry>> getOtherAuthEntries(int page, int rows) {
        // The first filter argument is passed as null, and page and rows are sent as strings.
        return AdStateManager.getInstance().getRxApiManager().getOtherAuthList(null, String.valueOf(page), String.valueOf(rows))
                .map(new Function<List<OtherAuthInfo>, List<SyraVikEntry>>() {
                    @Override
                    public List<SyraVikEntry> apply(List<OtherAuthInfo> list) throws Exception {
                        List<SyraVikEntry> entries = new ArrayList<>(list.size());
                        for (OtherAuthInfo otherAuthInfo : list) {
                            SyraVikEntry entry = new SyraVikEntry();
                            entry.recordId = otherAuthInfo.getRecordId();
                            entry.recordType = otherAuthInfo.getRecordType();
                            entry.authType = otherAuthInfo.getAuthType();
                            entry.userName = otherAuthInfo.getUserName();
                            entry.authPhone = otherAuthInfo.getMobileNo();
                            entry.cityName = null;
                            // Each item must carry house info, because its name parts are read
                            // without a null check.
                            entry.depName = otherAuthInfo.getHouseInfo().depName;
                            entry.roomFullName = StringUtils.joinToString(otherAuthInfo.getHouseInfo().buildingName, otherAuthInfo.getHouseInfo().unitName,
                                    otherAuthInfo.getHouseInfo().roomNumber);
                            // Unlike the detail mapping, the apply time is copied without
                            // formatDate, and cityName stays null.
                            entry.authApplyTime = otherAuthInfo.getCreatedAt();
                            entry.authValidity = otherAuthInfo.getAppAuthValidity();
                            // In the list, audit state follows the record type alone, and
                            // out-of-date follows status "-2". For example, a "usa" item with
                            // status "2" is still flagged as in audit.
                            entry.isAuditState = "usa".equals(otherAuthInfo.getRecordType());
                            entry.authOutOfDate = "-2".equals(otherAuthInfo.getStatus());
                            entries.add(entry);
                        }
                        return entries;
                    }
                });
    }

    @Override
    public Observable<SyraVikCommitResult> commitOtherAuthResult(String depId, String depType, String uuid,
                                                                   String roomNumberId, String countryCode, String mobileNo,
                                                                   String verify, String userName, String sex,
                                                                   String cardAddress, String cardTime, String cardNo,
                                                                   String bCardUrl, String fCardUrl, String group) {
        // A success response body is ignored and yields a result with no flags set, so callers
        // tell outcomes apart only by the flags.
        return AdStateManager.getInstance().getRxApiManager().submitOtherAuth(depId, depType, uuid,
                        roomNumberId, countryCode, mobileNo, verify, userName, sex, cardAddress,
                        cardTime, cardNo, bCardUrl, fCardUrl, group)
                .map(new Function<String, SyraVikCommitResult>() {
                    @Override
                    public SyraVikCommitResult apply(String s) throws Exception {
                        return new SyraVikCommitResult();
                    }
                })
                .onErrorResumeNext(new Function<Throwable, SingleSource<SyraVikCommitResult>>() {
                    @Override
                    public SingleSource<SyraVikCommitResult> apply(Throwable throwable) throws Exception {
                        // Known SDK codes become a normal result with one flag: 40095 or 40096 set
                        // hasOldAuth, 40109 sets isUpperLimit and 40110 sets outOfOwnerDate. Any
                        // other code, and any non-SDK error, stays an error.
                        if (throwable instanceof CustomerThrowable) {
                            SyraVikCommitResult result = new SyraVikCommitResult();
                            switch (((CustomerThrowable) throwable).getCode()) {
                                case 40095:
                                case 40096:
                                    result.hasOldAuth = true;
                                    break;
                                case 40109:
                                    result.isUpperLimit = true;
                                    break;
                                case 40110:
                                    result.outOfOwnerDate = true;
                                    break;
                                default:
                                    return Single.error(throwable);
                            }
                            return Single.just(result);
                        }
                        return Single.error(throwable);
                    }
                })
                .toObservable();
    }

    @Override
    public Completable submitAuthApplication(String id, String type, String phone, String cardName) {
        // Approves the record with the given id, type, phone and card name; like the other
        // Completable calls, it needs exactly one emission.
        return AdStateManager.getInstance().getRxApiManager().otherAuthApprove(id, type, phone, cardName)
                .singleOrError().ignoreElement();
    }

    @Override
    public Observable<AuthIDCardData> verifyIDCardNo(String cardNo) {
        // Only gender, area (stored as cardAddress) and birthday are copied from the verification;
        // the name and number fields stay unset.
        return AdStateManager.getInstance().getRxApiManager().verifyIDCardNo(cardNo)
                .map(new Function<IdCardVerifyInfo, AuthIDCardData>() {
                    @Override
                    public AuthIDCardData apply(IdCardVerifyInfo info) throws Exception {
                        AuthIDCardData data = new AuthIDCardData();
                        data.gender = info.getGender();
                        data.cardAddress = info.getArea();
                        data.birthday = info.getBirthday();
                        return data;
                    }
                });
    }
}
