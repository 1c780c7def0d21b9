/*
 * Declares two Observable reads: a page of CallRecordData by pageNum and pageSize, and a
 * NotReadCallRecordData result for one roomId.
 */
package app.data;

import com.lordavo.mobile.domain.model.callrecord.CallRecordData;
import com.lordavo.mobile.domain.model.callrecord.NotReadCallRecordData;

import io.reactivex.Observable;

import java.util.List;

public interface CallRecordService {
    Observable<List<CallRecordData>> getCallRecords(int pageNum, int pageSize);

    Observable<NotReadCallRecordData> getNotReadCallRecord(String roomId);
}
