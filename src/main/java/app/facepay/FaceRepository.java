/*
 * Implements FaceService from two sources. Door SDK calls go through AdStateManager's RxApiManager
 * and map its models into the app's face models. Backend calls go through FacePayApi, run on
 * subscribeScheduler and pass through RxUtils. Both kinds deliver results on observeScheduler.
 * getRoomFaceInfo chains two SDK calls: it uploads the photo, then reads the room list and picks
 * the room it was asked for.
 */
package app.facepay;

import android.text.TextUtils;

import com.jalnelix.sdk.model.FaceSettings;
import com.jalnelix.sdk.model.FaceSupportRoomInfo;
import com.lordavo.mobile.domain.model.facemanager.FaceOpenPayOrderCalculateData;
import com.lordavo.mobile.domain.model.facemanager.FaceOpenPayOrderData;
import com.lordavo.mobile.domain.model.facemanager.FacePayResult;
import com.lordavo.mobile.domain.model.facemanager.FacePayTrackOrderData;
import com.lordavo.mobile.domain.model.facemanager.FaceSupportRoomData;
import com.lordavo.mobile.domain.model.facemanager.PayData;
import com.lordavo.mobile.domain.model.facemanager.RoomFaceInfo;
import com.lordavo.mobile.domain.model.facemanager.UserFaceInfo;
import com.lordavo.mobile.utils.RxUtils;

import app.data.FaceService;
import app.data.ServiceLocator;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import jalnelix.sdk.AdStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * FaceService on the door SDK (the user's face, the rooms it opens, the free trial of a room) and
 * on the app's backend (the face open-door service's orders and payments).
 */
public class FaceRepository implements FaceService {

    /**
     * FacePayApi is resolved through api() on every backend call, not once.
     */
    public ServiceLocator serviceLocator;
    /**
     * Used only by the backend calls. The SDK calls set no subscribe scheduler here, so they run
     * wherever the SDK's Observables run.
     */
    public Scheduler subscribeScheduler;
    public Scheduler observeScheduler;

    public FaceRepository(ServiceLocator serviceLocator, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.serviceLocator = serviceLocator;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    public FacePayApi api() {
        return serviceLocator.getService(FacePayApi.class);
    }

    /** Starts the free trial of the face service in a room. */
    @Override
    public Completable deleteFace(String depId, String roomId) {
        // ignoreElements drops whatever the SDK emits and keeps only completion or error. The
        // middle argument is passed as null.
        return AdStateManager.getInstance().getRxApiManager().getFacePromotionData(depId, null, roomId)
                .ignoreElements().observeOn(observeScheduler);
    }

    @Override
    public Observable<UserFaceInfo> getUserFaceInfo() {
        return AdStateManager.getInstance().getRxApiManager().getUserFaceInfo(null)
                .map(info -> {
                    UserFaceInfo face = new UserFaceInfo();
                    face.faceimgUrl = info.getFaceImgUrl();
                    face.userName = info.getUserName();
                    face.mobileNo = info.getMobileNo();
                    face.faceOpenDoorDescUrl = info.getHelpUrl();
                    FaceSettings settings = info.getFaceppSettings();
                    // The camera is switched off only when allowCamera is exactly "0"; no
                    // settings, null or "1" all give true.
                    face.isAllowCamera = settings == null || !"0".equals(settings.getAllowCamera());
                    // Without settings, the four thresholds keep UserFaceInfo's defaults.
                    if (settings != null) {
                        face.faceQualityThreshold = settings.getFacequalityThreshold();
                        face.blurThreshold = settings.getBlurThreshold();
                        face.angleThreshold = settings.getHeadposeThreshold();
                        face.faceScaleThreshold = settings.getFaceRectangleScale();
                    }
                    return face;
                }).observeOn(observeScheduler);
    }

    /** Sends the photo with the recognition thresholds; the answer tells whether the room's face service is paid. */
    @Override
    public Observable<RoomFaceInfo> getRoomFaceInfo(String path, String roomId, String faceQuality, String blur,
            String faceAngle, String faceScale) {
        // uploadUserFaceImage takes roomId last, after the thresholds, unlike this method's
        // parameter order, so keep that order when changing either.
        return AdStateManager.getInstance().getRxApiManager().uploadUserFaceImage(path, faceQuality, blur, faceAngle, faceScale, roomId)
                .flatMap(result -> getFaceSupportRooms())
                .map(rooms -> {
                    RoomFaceInfo info = new RoomFaceInfo();
                    // There is no break, so with two rooms of the same id the last one wins, and
                    // with no match RoomFaceInfo keeps its defaults.
                    for (FaceSupportRoomData room : rooms) {
                        if (TextUtils.equals(roomId, room.roomId)) {
                            info.isFacePay = room.isFacePay;
                            info.pricePerMonth = room.faceUnitAmount;
                            info.freeDays = room.freeUseDay;
                            info.hasTrial = room.currentRoomState == FaceSupportRoomData.STATE_FREE_PAY;
                        }
                    }
                    return info;
                });
    }

    @Override
    public Observable<List<FaceSupportRoomData>> getFaceSupportRooms() {
        return AdStateManager.getInstance().getRxApiManager().getUserFaceRoomList()
                .map(list -> {
                    // A new list is built per emission, so the SDK's list is never modified, and
                    // an empty SDK list gives an empty result.
                    List<FaceSupportRoomData> rooms = new ArrayList<>();
                    for (FaceSupportRoomInfo info : list) {
                        FaceSupportRoomData room = new FaceSupportRoomData();
                        room.depName = info.getDepName();
                        room.depId = info.getDepId();
                        room.roomId = info.getRoomId();
                        room.unitId = info.getUnitId();
                        room.location = info.getLocation();
                        room.authType = info.getAuthType();
                        room.authTime = info.getAppAuthValidity();
                        room.faceAuthTime = info.getFaceAuthValidity();
                        room.freeUseDay = info.getFreeDays();
                        room.faceUnitAmount = info.getPricePerMonth();
                        // Only the string "1" marks a paid room; null, "0" or any other value
                        // gives false. An empty or null buttonAction falls back to STATE_FREE_USE,
                        // while a non-numeric one throws NumberFormatException and errors the
                        // whole stream.
                        room.isFacePay = "1".equals(info.getIsFacePay());
                        // buttonAction carries the room's state of the paid service (FaceSupportRoomData.STATE_*)
                        room.currentRoomState = TextUtils.isEmpty(info.getButtonAction()) ? FaceSupportRoomData.STATE_FREE_USE
                                : Integer.parseInt(info.getButtonAction());
                        rooms.add(room);
                    }
                    return rooms;
                }).observeOn(observeScheduler);
    }

    @Override
    public Observable<FaceOpenPayOrderData> createFacePayOrder(String ruleId, String depId, String unitId, String roomId, String count) {
        // subscribeOn sits before compose and observeOn, so the request runs on subscribeScheduler
        // and only the final result crosses to observeScheduler. The other four backend calls
        // follow the same order.
        return api().createOrder(ruleId, depId, unitId, roomId, count).subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse()).observeOn(observeScheduler);
    }

    @Override
    public Single<FaceOpenPayOrderCalculateData> calculateFacePayOrder(String ruleId, String orderId, String count) {
        // Single form of the same chain, using handleSingleResponse.
        return api().calculateOrder(ruleId, orderId, count).subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleSingleResponse()).observeOn(observeScheduler);
    }

    @Override
    public Observable<List<FacePayTrackOrderData>> getFacePayTrackOrders(String page, String limit) {
        return api().listOrders(page, limit).subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse()).observeOn(observeScheduler);
    }

    @Override
    public Observable<PayData> payByFace(String depId, String roomId, String unitId, String payType, String orderId) {
        // pay takes roomId before unitId, the reverse of createOrder, and both pass their
        // arguments straight through in the declared order.
        return api().pay(depId, roomId, unitId, payType, orderId).subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse()).observeOn(observeScheduler);
    }

    @Override
    public Observable<FacePayResult> getFacePayResult(String depId, String payType, String orderId) {
        return api().result(depId, payType, orderId).subscribeOn(subscribeScheduler)
                .compose(RxUtils.handleObservableResponse()).observeOn(observeScheduler);
    }
}
