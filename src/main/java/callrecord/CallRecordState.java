/*
 * Carries one batch of call-record view items for display, together with a flag telling whether
 * more records remain.
 */
package callrecord;

import com.lordavo.mobile.modules.callrecord.model.CallRecordViewData;

import java.util.List;

public class CallRecordState {
    public boolean hasMore;
    public List<CallRecordViewData> records;

    public CallRecordState(boolean hasMore, List<CallRecordViewData> records) {
        this.hasMore = hasMore;
        this.records = records;
    }
}
