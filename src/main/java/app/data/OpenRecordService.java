/*
 * Declares Single reads of OpenRecordInfo pages for a deviceId from a startTime string, and of the
 * OpenType list.
 */
package app.data;

import com.lordavo.mobile.domain.model.openrecord.OpenRecordInfo;
import com.lordavo.mobile.domain.model.openrecord.OpenType;

import io.reactivex.Single;

import java.util.List;

public interface OpenRecordService {
    Single<List<OpenRecordInfo>> getOpenRecords(String deviceId, String startTime, int pageNum, int pageSize);

    Single<List<OpenType>> getOpenTypeList();
}
