/*
 * Static helpers that send an app door-open request through the Rx proxy held by AdStateManager,
 * with the current room's details attached as JSON. The variants differ in how the result comes
 * back: to a FlowableSubscriber, as a raw Observable, or through a JalnelixAPICallBack on the main
 * thread. They also differ in the operate type ("3", "5" or null) and in whether an op id or
 * transaction id is passed. Every variant calls getInstance without a null check, so
 * AdStateManager.init must have run first.
 */
package jalnelix.sdk;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.exception.CustomerThrowable;

import app.error.ErrorMapper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DoorApi {

    public static void openDoor(String virtualRoomId, String hikVisionRoomId, FlowableSubscriber<String> subscriber) {
        // Operate type and op id are null here. Errors pass through the ErrorMapper transformer,
        // and BUFFER holds values until the subscriber requests them.
        AdStateManager.getInstance().getRxApiManager().appOpen(virtualRoomId, hikVisionRoomId, null, null, buildRoomInfo())
                .compose(ErrorMapper.createTransformer())
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribe(subscriber);
    }

    public static Observable<String> openDoorObservable(String virtualRoomId, String hikVisionRoomId,  String opId) {
        // No ErrorMapper transformer and no scheduler are applied, so errors come unmapped and the
        // caller chooses threads. Nothing is sent until someone subscribes.
        return AdStateManager.getInstance().getRxApiManager().appOpen(virtualRoomId, hikVisionRoomId, null, opId, buildRoomInfo());
    }

    public static void openDoorWithCallback(String virtualRoomId, String hikVisionRoomId, String opId, JalnelixAPICallBack<String> callback) {
        // The op id is passed in the transaction-id slot, with operate type "3".
        openDoorWithTransactionId(virtualRoomId, hikVisionRoomId, "3", opId, callback);
    }

    public static void openDoorWithCallbackCompat(String virtualRoomId, String hikVisionRoomId, String opId, JalnelixAPICallBack<String> callback) {
        openDoorWithCallback(virtualRoomId, hikVisionRoomId, opId, callback);
    }

    public static void openDoorWithType5(String virtualRoomId, String hikVisionRoomId, JalnelixAPICallBack<String> callback) {
        openDoorWithOpType(virtualRoomId, hikVisionRoomId, "5", callback);
    }

    public static JSONObject buildRoomInfo() {
        // Returns null when no RoomService is registered or no room is current. Callers pass that
        // null straight on to appOpen.
        RoomService service = ARouter.getInstance().navigation(RoomService.class);
        if (service == null) {
            return null;
        }
        JalneLixRoom room = service.getCurrentRoom();
        if (room == null) {
            return null;
        }
        JSONObject roomInfo = new JSONObject();
        // If a put throws, the keys after it are left out and the partial object is still
        // returned. For example, a failure on unitNo keeps roomNumber but drops buildingNo and
        // depName.
        try {
            roomInfo.put("roomNumber", room.roomNumber);
            roomInfo.put("unitNo", room.unitNo);
            roomInfo.put("buildingNo", room.buildNo);
            roomInfo.put("depName", room.depName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return roomInfo;
    }

    public static void notifyResult(JalnelixAPICallBack callback, String result, Throwable throwable) {
        // A non-null result counts as success. Otherwise the failure carries code 51002 and wraps
        // the given throwable, or a new IOException when none is given.
        if (result != null) {
            callback.onResponse(result);
        } else {
            callback.onFailure(new CustomerThrowable(throwable != null ? throwable : new IOException(), 51002));
        }
    }

    public static void notifyTransactionResult(JalnelixAPICallBack callback, String result, Throwable throwable) {
        // Same rule as notifyResult, used on the transaction-id path.
        if (result != null) {
            callback.onResponse(result);
        } else {
            callback.onFailure(new CustomerThrowable(throwable != null ? throwable : new IOException(), 51002));
        }
    }

    public static void openDoorWithOpType(String virtualRoomId, String hikVisionRoomId, String operateType, JalnelixAPICallBack<String> callback) {
        AdStateManager.getInstance().getRxApiManager().appOpen(virtualRoomId, hikVisionRoomId, operateType, null, buildRoomInfo())
                .compose(ErrorMapper.createTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError()
                .subscribe((rsp, throwable) -> {
                    notifyResult(callback, rsp, throwable);
                });
    }

    public static void openDoorWithTransactionId(String virtualRoomId, String hikVisionRoomId, String operateType, String transactionId, JalnelixAPICallBack<String> callback) {
        // Same flow as openDoorWithOpType, except the transaction id is passed and the result goes
        // through notifyTransactionResult.
        AdStateManager.getInstance().getRxApiManager().appOpenWithTransactionId(virtualRoomId, hikVisionRoomId, operateType,
                null, transactionId, buildRoomInfo())
                .compose(ErrorMapper.createTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError()
                .subscribe((rsp, throwable) -> {
                    notifyTransactionResult(callback, rsp, throwable);
                });
    }

}
