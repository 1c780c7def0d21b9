/*
 * Declares two Completable calls that report only completion or error.
 */
package app.data;

import io.reactivex.Completable;

public interface PvReportService {
    Completable getCallNotification();

    Completable reportPvData(String id, String taskId, String orderId);
}
