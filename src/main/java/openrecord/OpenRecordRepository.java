/*
 * Implements OpenRecordService on the door SDK's reactive API: each call fetches SDK models and
 * maps them one to one into domain objects, keeping their order.
 */
package openrecord;

import app.data.OpenRecordService;

import com.jalnelix.sdk.model.OpenTypeData;
import com.jalnelix.sdk.model.VisitorsInfo;
import com.lordavo.mobile.domain.model.openrecord.OpenRecordInfo;
import com.lordavo.mobile.domain.model.openrecord.OpenType;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import jalnelix.sdk.AdStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The door openings of a room and the kinds of opening, from the door SDK
 * (door/room-inout-log/list and comm/dict/list).
 */
public class OpenRecordRepository implements OpenRecordService {

    @Override
    public Single<List<OpenRecordInfo>> getOpenRecords(String deviceId, String startTime, int pageNum, int pageSize) {
        // Page number and size go to the SDK as strings, e.g. page 2 of size 20 as "2" and "20";
        // singleOrError fails the Single if the source ends with no list or emits more than one.
        return AdStateManager.getInstance().getRxApiManager()
                .getRoomVisitorsInfoList(deviceId, startTime, String.valueOf(pageNum), String.valueOf(pageSize))
                .singleOrError()
                .map(new Function<List<VisitorsInfo>, List<OpenRecordInfo>>() {
                    @Override
                    public List<OpenRecordInfo> apply(List<VisitorsInfo> infos) {
                        // Presized to the input, which must not be null; an empty answer gives an
                        // empty list.
                        List<OpenRecordInfo> list = new ArrayList<>(infos.size());
                        for (VisitorsInfo info : infos) {
                            OpenRecordInfo record = new OpenRecordInfo();
                            // Copies only display fields: open type text, door name, time, date,
                            // and the full and thumbnail image URLs.
                            record.openTypeInfo = info.getOpen_type_info();
                            record.doorName = info.getDoor_name();
                            record.time = info.getTime();
                            record.date = info.getDate();
                            record.imgUrl = info.getImg_fullurl();
                            record.thumbnailUrl = info.getThumbnail_url();
                            list.add(record);
                        }
                        return list;
                    }
                });
    }

    @Override
    public Single<List<OpenType>> getOpenTypeList() {
        return AdStateManager.getInstance().getRxApiManager()
                .getOpenTypeList()
                .map(new Function<List<OpenTypeData>, List<OpenType>>() {
                    @Override
                    public List<OpenType> apply(List<OpenTypeData> types) {
                        // Same mapping pattern; each dictionary entry's value becomes the key of
                        // an OpenType.
                        List<OpenType> list = new ArrayList<>(types.size());
                        for (OpenTypeData data : types) {
                            OpenType type = new OpenType();
                            type.key = data.value;
                            type.name = data.name;
                            list.add(type);
                        }
                        return list;
                    }
                });
    }
}
