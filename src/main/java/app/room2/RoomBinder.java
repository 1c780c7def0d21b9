package app.room2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;

import app.error.ErrorMapper;
import callback.ResultCallback;
import app.model.circle.CycleInfo;

import io.reactivex.SingleSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Binds a room through services looked up with ARouter. The room is stored locally with
 * RoomService.setCurrentRoom, and onSuccess is called, only after the remote calls succeed.
 */
public class RoomBinder {

    /**
     * Looks up cycle info by the room's depId, buildId, unitId and roomId. The CycleInfo value is
     * never read; only success or failure decides the outcome. A failure is mapped by ErrorMapper
     * and only its message reaches onFailure.
     */
    public void bindRoom(final JalneLixRoom dore, LifecycleTransformer transformer, final RoomCallback callback) {
        ARouter.getInstance().navigation(CycleService.class)
                .fetchCycle(dore.depId, dore.buildId, dore.unitId, dore.roomId)
                .compose(transformer)
                .subscribe(new BiConsumer<CycleInfo, Throwable>() {
                    @Override
                    public void accept(CycleInfo cycleInfo, Throwable throwable) {
                        if (throwable == null) {
                            // setCurrentRoom runs before onSuccess, so the callback can rely on the room
                            // already being stored.
                            ARouter.getInstance().navigation(RoomService.class).setCurrentRoom(dore);
                            callback.onSuccess();
                        } else {
                            BshCustomException e = ErrorMapper.toCustomException(throwable);
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same as bindRoom, but the door keys must load first. flatMap starts the cycle lookup only
     * after they arrive, and the key list itself is not used. A failure in either step skips
     * setCurrentRoom and goes to onFailure.
     */
    public void bindRoomWithKeys(final JalneLixRoom dore, LifecycleTransformer transformer, final RoomCallback callback) {
        ARouter.getInstance().navigation(DoorService.class)
                .fetchKeyList(dore.roomId)
                .flatMap(new Function<DoorKeyList, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(DoorKeyList doorKeyLists) {
                        return ARouter.getInstance().navigation(CycleService.class)
                                .fetchCycle(dore.depId, dore.buildId, dore.unitId, dore.roomId);
                    }
                })
                .compose(transformer)
                .subscribe(new ResultCallback<Object>() {
                    @Override
                    public void onResult(Object o, BshCustomException e) {
                        // e is null only on success.
                        if (e == null) {
                            ARouter.getInstance().navigation(RoomService.class).setCurrentRoom(dore);
                            callback.onSuccess();
                        } else {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    public interface RoomCallback {
        void onSuccess();

        void onFailure(String msg);
    }
}
