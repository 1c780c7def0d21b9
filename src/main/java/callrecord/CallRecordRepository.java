/*
 * Implements CallRecordService on the SDK's Rx API manager, taken fresh from the AdStateManager
 * singleton on each call. Each method passes the SDK's Observable through and only maps the SDK's
 * info objects to the app's domain data. Errors and threading stay as the SDK emits them.
 */
package callrecord;

import app.data.CallRecordService;
import com.jalnelix.sdk.model.CallRecordInfo;
import com.jalnelix.sdk.model.NotReadCallRecordInfo;
import com.lordavo.mobile.domain.model.callrecord.CallRecordData;
import com.lordavo.mobile.domain.model.callrecord.NotReadCallRecordData;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import jalnelix.sdk.AdStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's call records and their unread count, from the door SDK (call-setup/answer/list and
 * call-setup/unread/count).
 */
public class CallRecordRepository implements CallRecordService {

    @Override
    public Observable<List<CallRecordData>> getCallRecords(int pageNum, int pageSize) {
        // Page number and size go to the SDK as decimal strings, so page 2 of 20 becomes "2" and
        // "20"; the first two arguments stay null.
        return AdStateManager.getInstance().getRxApiManager()
                .getCallRecordList(null, null, String.valueOf(pageNum), String.valueOf(pageSize))
                .map(new Function<List<CallRecordInfo>, List<CallRecordData>>() {
                    @Override
                    public List<CallRecordData> apply(List<CallRecordInfo> infos) {
                        // Sized to the input so the list never grows while copying, and the order
                        // follows the SDK list.
                        List<CallRecordData> list = new ArrayList<>(infos.size());
                        for (CallRecordInfo info : infos) {
                            list.add(toData(info));
                        }
                        return list;
                    }
                });
    }

    @Override
    public Observable<NotReadCallRecordData> getNotReadCallRecord(String roomId) {
        // Only the room id is passed; the other three arguments stay null.
        return AdStateManager.getInstance().getRxApiManager()
                .getNotReadCallRecordCount(roomId, null, null, null)
                .map(new Function<NotReadCallRecordInfo, NotReadCallRecordData>() {
                    @Override
                    public NotReadCallRecordData apply(NotReadCallRecordInfo info) {
                        // Copies just the total, the unread info and the time of the last unread
                        // record.
                        NotReadCallRecordData data = new NotReadCallRecordData();
                        data.total = info.getTotal();
                        data.unReadInfo = info.getUnReadInfo();
                        data.unReadLastTime = info.getUnReadLastTime();
                        return data;
                    }
                });
    }

    /**
     * Static and package-private; it copies field for field, and acceptCall is the only derived
     * value.
     */
    static CallRecordData toData(CallRecordInfo info) {
        CallRecordData data = new CallRecordData();
        data.callerImg = info.getCallerImg();
        data.callTime = info.getCallTime();
        data.openDoorstatus = info.getOpenDoorstatus();
        data.roomNumber = info.getRoomNumber();
        data.content = info.getContent();
        data.title = info.getTitle();
        data.callType = info.getCallType();
        data.answerType = info.getAnswerType();
        // answerType "0" (or none) is a call nobody answered
        data.acceptCall = info.getAnswerType() != null && !"0".equals(info.getAnswerType());
        data.callResult = info.getCallResult();
        data.buildingName = info.getBuildingName();
        data.unitName = info.getUnitName();
        data.callMobile = info.getCallMobile();
        data.mobileNo = info.getMobileNo();
        data.userName = info.getUserName();
        data.depName = info.getDepName();
        data.doorGuid = info.getDoorGuid();
        data.doorName = info.getDoorName();
        data.roomId = info.getRoomId();
        return data;
    }
}
