/*
 * Declares SyvoVo calls over RxJava. Observable lookups cover buildings, units, rooms and
 * departments, ID card recognition and verification, SMS codes and application records. Two
 * Completable submissions report only completion or error.
 */
package app.data;

import com.lordavo.mobile.domain.model.syvovo.SyvoVoApplicationRecord;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoBuilding;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoDepartment;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoIdCard;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoRoom;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoRoomCheck;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoUnit;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoVerifyCode;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface SyvoVoRepository {
    Observable<SyvoVoRoomCheck> checkRoom(String unitId, String id);

    /**
     * curPageNum is a String, while getSyvoVoRecords pages with ints.
     */
    Observable<List<SyvoVoRoom>> getRooms(String curPageNum);

    Observable<List<SyvoVoBuilding>> getBuildings(String communityId);

    /**
     * unitId is a byte, while every other id in this interface is a String.
     */
    Observable<SyvoVoIdCard> recognizeIdCard(String buildingId, byte unitId);

    /**
     * Emits a Boolean, so an implementation can report a negative outcome as a value rather than
     * as an error.
     */
    Observable<Boolean> verifySmsCode(String communityId, String tenantId);

    Observable<SyvoVoVerifyCode> getVerifyCode(String businessId, String regionId);

    Observable<List<SyvoVoUnit>> getUnits(String tenantId);

    Observable<List<SyvoVoApplicationRecord>> getSyvoVoRecords(int page, int pageSize);

    Observable<List<SyvoVoDepartment>> getSyvoVoDepartments(String id, int page, int pageSize);

    /**
     * Seven String ids passed by position; a swapped pair still compiles, so callers must follow
     * the declared order.
     */
    Completable submitSyvoVoIntelligentCommunity(String provinceId, String cityId, String regionId, String depId,
                                                   String communityId, String unitId, String houseId);

    /**
     * Takes seventeen String fields by position; callers must match the declared order exactly, as
     * the compiler cannot detect two swapped strings.
     */
    Completable submitSyvoVoSafeCommunity(String roomId, String userId, String houseCode, String idCard, String time,
                                            String name, String fromEthnic, String depCode, String unlockPassword,
                                            String endCode, String url, String hasOwner, String buildingCell, String floor, String unit,
                                            String extraInfo, String remark);

    /**
     * Has the same name as AuthService.verifyIDCardNo but emits SyvoVoIdCard instead.
     */
    Observable<SyvoVoIdCard> verifyIDCardNo(String idCardNo);
}
