/*
 * Declares face-record and face-payment calls: reading user and room face info, deleting a face,
 * and an order flow of calculate, create, pay and result lookup. Only deleteFace is Completable
 * and calculateFacePayOrder is a Single; the rest are Observables.
 */
package app.data;

import com.lordavo.mobile.domain.model.facemanager.FaceOpenPayOrderCalculateData;
import com.lordavo.mobile.domain.model.facemanager.FaceOpenPayOrderData;
import com.lordavo.mobile.domain.model.facemanager.FacePayResult;
import com.lordavo.mobile.domain.model.facemanager.FacePayTrackOrderData;
import com.lordavo.mobile.domain.model.facemanager.FaceSupportRoomData;
import com.lordavo.mobile.domain.model.facemanager.PayData;
import com.lordavo.mobile.domain.model.facemanager.RoomFaceInfo;
import com.lordavo.mobile.domain.model.facemanager.UserFaceInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface FaceService {
    Completable deleteFace(String faceId, String roomId);

    Observable<UserFaceInfo> getUserFaceInfo();

    Observable<FaceOpenPayOrderData> createFacePayOrder(String userId, String openid, String payPwd, String info, String channel);

    /**
     * Six String identifiers passed by position; swapping two of them still compiles, so the
     * declared order must be followed.
     */
    Observable<RoomFaceInfo> getRoomFaceInfo(String userId, String roomId, String buildingCellCode, String tenantId, String userType, String cellId);

    Single<FaceOpenPayOrderCalculateData> calculateFacePayOrder(String roomId, String userId, String payPwd);

    /**
     * page and limit are Strings here, whereas getCallRecords pages with ints.
     */
    Observable<List<FacePayTrackOrderData>> getFacePayTrackOrders(String page, String limit);

    Observable<PayData> payByFace(String orderId, String openid, String type, String name, String amount);

    Observable<FacePayResult> getFacePayResult(String orderId, String type, String userId);

    Observable<List<FaceSupportRoomData>> getFaceSupportRooms();
}
