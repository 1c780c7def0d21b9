/*
 * Wraps the remote API client from AdStateManager behind the SyvoVo repository interface, turning
 * each SDK response into the app's SyvoVo domain objects. Most methods issue a single request;
 * checkRoom may chain a second call for the user's identity details. Some server error codes are
 * turned into flags on the result instead of errors. The building, unit, room and department
 * lookups do their mapping on ioScheduler and deliver on uiScheduler; the other methods leave
 * threading to the client and the subscriber.
 */
package app.syvovo;

import jalnelix.sdk.AdStateManager;

import android.util.Log;

import com.lordavo.mobile.domain.model.syvovo.SyvoVoApplicationRecord;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoBuilding;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoDepartment;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoIdCard;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoRoom;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoRoomCheck;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoUnit;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoVerifyCode;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.model.BuildingInfo;
import com.jalnelix.sdk.model.CardType;
import com.jalnelix.sdk.model.RoomInfo;
import com.jalnelix.sdk.model.SearchDepartmentNew;
import com.jalnelix.sdk.model.SyvoVoApplicationRecordInfo;
import com.jalnelix.sdk.model.UnitInfo;

import app.data.SyvoVoRepository;
import app.data.ServiceLocator;

import app.error.ErrorMapper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import app.session2.UserManager;

public class SyvoVoRepositoryImpl implements SyvoVoRepository {
    /**
     * Scheduler that the list conversions in getRooms, getBuildings, getUnits and
     * getSyvoVoDepartments run on, via observeOn placed before their map step.
     */
    public Scheduler ioScheduler;
    /**
     * Scheduler those same list lookups deliver results on; the observeOn after map moves
     * emissions here once conversion is done.
     */
    public Scheduler uiScheduler;

    public SyvoVoRepositoryImpl(ServiceLocator serviceLocator, Scheduler ioScheduler, Scheduler scheduler) {
        this.ioScheduler = ioScheduler;
        this.uiScheduler = scheduler;
    }

    @Override
    public Observable<SyvoVoRoomCheck> checkRoom(String phone, String roomId) {
        // The room check and the identity lookup run in sequence: flatMap starts the second
        // request only after the room response arrives. An error from either request reaches the
        // onErrorResumeNext below.
        return AdStateManager.getInstance().getRxApiManager().syvoVoCheckRoom(roomId).flatMap(response -> {
            final SyvoVoRoomCheck check = new SyvoVoRoomCheck();
            // Any department type other than "1", including null, counts as a safe community.
            check.isSafeCommunity = !"1".equals(response.getDepartmentType());
            // Self-service verification goes ahead only when at least one of the three flags
            // equals "1". For example, other "0", owner "1", family-only "0" gives
            // onlySupportFamily false, isSupportOwnerAuth true and isNotSupportSyvoVo true.
            if ("1".equals(response.getAllowOtherAuth()) || "1".equals(response.getAllowOwnerAuth()) || "1".equals(response.getAllowFamilyAuthOnly())) {
                check.onlySupportFamily = "1".equals(response.getAllowFamilyAuthOnly());
                check.isSupportOwnerAuth = "1".equals(response.getAllowOwnerAuth());
                // This flag is set only by an explicit "0". A null or any other value in
                // allowOtherAuth leaves it false.
                check.isNotSupportSyvoVo = "0".equals(response.getAllowOtherAuth());
                if (check.onlySupportFamily) {
                    // 只支持家人认证，清除业主认证和不支持本人认证的标记
                    check.isSupportOwnerAuth = false;
                    check.isNotSupportSyvoVo = false;
                }
                // The phone argument is not forwarded; both lookup arguments are null. The
                // identity response is mapped onto the same check object built above.
                return AdStateManager.getInstance().getRxApiManager().getIdentifyInfoByPhone(null, null).compose(ErrorMapper.createTransformer()).map(identifyInfo -> {
                    SyvoVoIdCard idCard = new SyvoVoIdCard();
                    // Identity details are attached only when both the card number and the name
                    // are non-empty. Otherwise check.idCard keeps the value the SyvoVoRoomCheck
                    // constructor gives it.
                    if (!StringUtils2.isEmpty(identifyInfo.getIdCardNo()) && !StringUtils2.isEmpty(identifyInfo.getName())) {
                        idCard.cardNo = identifyInfo.getIdCardNo();
                        idCard.birthday = identifyInfo.getBirthday();
                        idCard.gender = identifyInfo.getGender();
                        idCard.cardName = identifyInfo.getName();
                        idCard.nation = identifyInfo.getNation();
                        idCard.validityDate = identifyInfo.getValidity();
                        idCard.cardAddress = identifyInfo.getAddress();
                        check.idCard = idCard;
                    }
                    return check;
                });
            } else {
                // allowOwnerAuth、allowFamilyAuthOnly和allowOtherAuth都不为"1"，不支持自助认证
                check.isNotSupportSyvoVo = true;
                return Observable.just(check);
            }
        }).onErrorResumeNext((Throwable e) -> {
            if (e instanceof CustomerThrowable) {
                CustomerThrowable t = (CustomerThrowable) e;
                SyvoVoRoomCheck check = new SyvoVoRoomCheck();
                // 将服务端错误码转换为对应的检查结果标记
                switch (t.getCode()) {
                    case 40107:
                        check.alreadyApplyPhone = true;
                        break;
                    case 40108:
                        check.isNotSupportSyvoVo = true;
                        break;

                    case 40109:
                        check.isUpperLimit = true;
                        break;

                    case 40096:
                        check.alreadyBindPhone = true;
                        break;
                    case 40098:
                        check.isNotOpenEntryCard = true;
                        break;
                    default:
                        return Observable.error(e);
                }
                return Observable.just(check);
            } else {
                return Observable.error(e);
            }
        });
    }

    @Override
    public Observable<List<SyvoVoRoom>> getRooms(String unitId) {
        // Each RoomInfo becomes a SyvoVoRoom holding only its id and number, in the order
        // received. An empty response gives an empty list.
        return AdStateManager.getInstance().getRxApiManager().getRoomList(unitId, "1", "10000").observeOn(ioScheduler).map(roomInfos -> {
            List<SyvoVoRoom> rooms = new ArrayList<>(roomInfos.size());
            for (RoomInfo roomInfo : roomInfos) {
                SyvoVoRoom room = new SyvoVoRoom();
                room.roomId = roomInfo.getRoomNumberId();
                room.roomName = roomInfo.getRoomNumber();
                rooms.add(room);
            }
            return rooms;
        }).observeOn(uiScheduler);
    }

    @Override
    public Observable<List<SyvoVoBuilding>> getBuildings(String depId) {
        // Same shape as getRooms: each BuildingInfo becomes a SyvoVoBuilding with its name and id,
        // keeping the server's order.
        return AdStateManager.getInstance().getRxApiManager().getBuildingList(depId, "1", "10000").observeOn(ioScheduler).map(buildingInfos -> {
            List<SyvoVoBuilding> buildings = new ArrayList<>(buildingInfos.size());
            for (BuildingInfo buildingInfo : buildingInfos) {
                SyvoVoBuilding building = new SyvoVoBuilding();
                building.buildingName = buildingInfo.getBuildingName();
                building.buildingId = buildingInfo.getBuildingId();
                buildings.add(building);
            }
            return buildings;
        }).observeOn(uiScheduler);
    }

    @Override
    public Observable<SyvoVoIdCard> recognizeIdCard(String url, final byte side) {
        // The side byte picks the OCR mode: 0 means front, 1 means back, and any other value means
        // group. A value such as 5 still sends a group request, but the mapped result then carries
        // only imageType, since the switch below fills fields only for 0, 1 and 2.
        CardType cardType;
        if (side == 0) {
            cardType = CardType.front;
        } else if (side == 1) {
            cardType = CardType.back;
        } else {
            cardType = CardType.group;
        }

        return AdStateManager.getInstance().getRxApiManager().idCardOCR(url, cardType).flatMap(idCardData -> {
            SyvoVoIdCard idCard = new SyvoVoIdCard();
            // imageType echoes the caller's side so the result can be matched to the image it came
            // from, including on the error path.
            idCard.imageType = side;
            switch (side) {
                case 0:
                    idCard.cardName = idCardData.getName();
                    idCard.nation = idCardData.getRace();
                    idCard.gender = idCardData.getGender();
                    idCard.birthday = idCardData.getBirthday();
                    idCard.cardAddress = idCardData.getAddress();
                    idCard.cardNo = idCardData.getId_card_number();
                    idCard.objectName = idCardData.getImageObjectKey();
                    break;
                case 1:
                    idCard.validityDate = idCardData.getValid_date();
                    idCard.issueBy = idCardData.getIssued_by();
                    idCard.objectName = idCardData.getImageObjectKey();
                    break;
                case 2:
                    idCard.objectName = idCardData.getImageObjectKey();
                    break;
            }
            return Observable.just(idCard);
        }).onErrorResumeNext((Throwable throwable) -> {
            SyvoVoIdCard idCard;
            Log.e("SyvoVo", "ocrAndUploadIDCardImage: ", throwable);
            if (throwable instanceof CustomerThrowable) {
                CustomerThrowable t = (CustomerThrowable) throwable;
                if (t.getCode() == 1017) {
                    idCard = new SyvoVoIdCard();
                    idCard.imageType = side;
                    idCard.ocrError = true;
                    return Observable.just(idCard);
                }
            }
            return Observable.error(throwable);
        });
    }

    @Override
    public Observable<Boolean> verifySmsCode(String phoneNumber, String smsCode) {
        // Any successful response maps to TRUE. A rejected code reaches the subscriber as an
        // error, never as FALSE.
        return AdStateManager.getInstance().getRxApiManager().verifySMSCode("86", phoneNumber, smsCode).map(response -> Boolean.TRUE);
    }

    @Override
    public Observable<SyvoVoVerifyCode> getVerifyCode(String phoneNumber, String verifyCode) {
        return AdStateManager.getInstance().getRxApiManager().sendSMSCode("86", phoneNumber, verifyCode).map(smsCodeInfo -> {
            SyvoVoVerifyCode code = new SyvoVoVerifyCode();
            // Sending counts as successful exactly when the response carries no captcha image. A
            // non-empty captcha means the server wants the image code entered first.
            code.smsCodeSendSuccess = StringUtils2.isEmpty(smsCodeInfo.getCaptcha());
            if (!code.smsCodeSendSuccess) {
                // 图形验证码缺少前缀时补上data URI前缀
                if ((smsCodeInfo.getCaptcha() != null && !smsCodeInfo.getCaptcha().startsWith("data:image/jpeg;base64"))) {
                    code.imgCode = "data:image/jpeg;base64," + smsCodeInfo.getCaptcha();
                } else {
                    code.imgCode = smsCodeInfo.getCaptcha();
                }
                // The error message is copied only on the captcha path; on success it keeps its
                // default.
                code.errorMessage = smsCodeInfo.getErrorMessage();
            }
            return code;
        });
    }

    @Override
    public Observable<List<SyvoVoUnit>> getUnits(String buildingId) {
        // Same shape as getRooms: each UnitInfo becomes a SyvoVoUnit with its name and id.
        return AdStateManager.getInstance().getRxApiManager().getUnitList(buildingId, "1", "10000").observeOn(ioScheduler).map(unitInfos -> {
            List<SyvoVoUnit> units = new ArrayList<>(unitInfos.size());
            for (UnitInfo unitInfo : unitInfos) {
                SyvoVoUnit unit = new SyvoVoUnit();
                unit.unitName = unitInfo.getUnitName();
                unit.unitId = unitInfo.getUnitId();
                units.add(unit);
            }
            return units;
        }).observeOn(uiScheduler);
    }

    @Override
    public Observable<List<SyvoVoApplicationRecord>> getSyvoVoRecords(int pageNo, int pageSize) {
        // Unlike the other list lookups, this mapping runs on whatever thread the client emits on,
        // with no scheduler switch.
        return AdStateManager.getInstance().getRxApiManager().getSyvoVoRecordList(String.valueOf(pageNo), String.valueOf(pageSize)).map(syvoVoApplicationRecordInfos -> {
            List<SyvoVoApplicationRecord> records = new ArrayList<>(syvoVoApplicationRecordInfos.size());
            for (SyvoVoApplicationRecordInfo syvoVoApplicationRecordInfo : syvoVoApplicationRecordInfos) {
                SyvoVoApplicationRecord record = new SyvoVoApplicationRecord();
                record.authApplyTime = syvoVoApplicationRecordInfo.getCreatedAt();
                // Without house info, the location fields (department, room name, community type,
                // city and manager phone) keep their defaults; the same holds for the ID fields
                // below when ID card info is absent.
                if (syvoVoApplicationRecordInfo.getHouseInfo() != null) {
                    SyvoVoApplicationRecordInfo.HouseInfo houseInfo = syvoVoApplicationRecordInfo.getHouseInfo();
                    record.depName = houseInfo.depName;
                    // Building, unit and room number are combined by StringUtils.joinToString into
                    // one display name.
                    record.roomFullName = StringUtils.joinToString(houseInfo.buildingName, houseInfo.unitName, houseInfo.roomNumber);
                    record.isSafeCommunity = !"1".equals(houseInfo.depType);
                    record.cityName = houseInfo.cityName;
                    record.managerTel = houseInfo.managerTel;
                }
                if (syvoVoApplicationRecordInfo.getIdCardInfo() != null) {
                    record.nation = syvoVoApplicationRecordInfo.getIdCardInfo().nation;
                    record.idNumber = syvoVoApplicationRecordInfo.getIdCardInfo().cardNo;
                    record.gender = syvoVoApplicationRecordInfo.getIdCardInfo().gender;
                    record.idCardValidity = syvoVoApplicationRecordInfo.getIdCardInfo().validity;
                    record.birthday = syvoVoApplicationRecordInfo.getIdCardInfo().birthday;
                }

                record.authType = syvoVoApplicationRecordInfo.getAuthType();
                record.authAuditStatus = syvoVoApplicationRecordInfo.getStatus();
                record.authName = syvoVoApplicationRecordInfo.getUserName();
                // The phone comes from the signed-in user's name in UserManager, not from the
                // record, so every record in the page gets the same value.
                record.authPhone = UserManager.getInstance().getUserName();
                record.refuseReason = syvoVoApplicationRecordInfo.getReview();
                records.add(record);
            }
            return records;
        });
    }

    @Override
    public Observable<List<SyvoVoDepartment>> getSyvoVoDepartments(String key, int pageNo, int pageSize) {
        // The second search argument is always null here. The client's result is converted with
        // toObservable at the end to fit the interface's return type.
        return AdStateManager.getInstance().getRxApiManager().searchDepartmentWithExcluded(key, null, String.valueOf(pageNo), String.valueOf(pageSize)).observeOn(ioScheduler).map(searchDepartments2 -> {
            List<SyvoVoDepartment> departments = new ArrayList<>(searchDepartments2.size());
            for (SearchDepartmentNew searchDepartment : searchDepartments2) {
                SyvoVoDepartment department = new SyvoVoDepartment();
                department.depId = searchDepartment.getDepId();
                department.depName = searchDepartment.getDepName();
                department.isSafeCommunity = !"1".equals(searchDepartment.getDepType());
                // The three location names are joined with single spaces. For example, province
                // "P", city "C" and district "D" give "P C D". Each part first passes through
                // StringUtils.toSafeString.
                department.streetFullName = String.format("%s %s %s",
                        StringUtils.toSafeString(searchDepartment.getProvinceName()),
                        StringUtils.toSafeString(searchDepartment.getCityName()),
                        StringUtils.toSafeString(searchDepartment.getDistrictName()));
                departments.add(department);
            }
            return departments;
        }).observeOn(uiScheduler).toObservable();
    }

    @Override
    public Completable submitSyvoVoIntelligentCommunity(String departmentId, String roomId, String idCardNumber, String name, String idCardImageFrontKey, String idCardImageVerso, String phone) {
        // The arguments are passed through in the same order. ignoreElement drops the response
        // value, so callers see only completion or an error.
        return AdStateManager.getInstance().getRxApiManager().submitSyvoVoIntelligentCommunity(
                departmentId, roomId, idCardNumber, name, idCardImageFrontKey, idCardImageVerso, phone).ignoreElement();
    }

    @Override
    public Completable submitSyvoVoSafeCommunity(String departmentId, String roomId, String idCardNumber, String name, String photoPath, String backImg, String faceImg, String nation, String gender, String issue, String validity, String birthday, String idcardAddress, String code, String smsCode, String phone, String extendedAreaData) {
        // Seventeen string arguments are forwarded positionally to the client method. Adding or
        // reordering one here must match its signature, since mismatched strings would still
        // compile.
        return AdStateManager.getInstance().getRxApiManager().submitSyvoVoSafeCommunity(
                departmentId, roomId, idCardNumber, name, photoPath,
                backImg, faceImg, nation, gender, issue, validity,
                birthday, idcardAddress, code, smsCode, phone, extendedAreaData).ignoreElement();
    }

    @Override
    public Observable<SyvoVoIdCard> verifyIDCardNo(String idCardNo) {
        // Only gender, area (stored as the card address) and birthday are copied. Name, number and
        // the other card fields keep their defaults.
        return AdStateManager.getInstance().getRxApiManager().verifyIDCardNo(idCardNo).map(idCardVerifyInfo -> {
            SyvoVoIdCard idCard = new SyvoVoIdCard();
            idCard.gender = idCardVerifyInfo.getGender();
            idCard.cardAddress = idCardVerifyInfo.getArea();
            idCard.birthday = idCardVerifyInfo.getBirthday();
            return idCard;
        });
    }

}
