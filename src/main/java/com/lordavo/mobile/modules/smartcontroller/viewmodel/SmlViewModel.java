/*
 * Holds the state behind a door-key and elevator-floor screen and turns service results into
 * LiveData for the UI. refresh drives a reload: it cancels pending key and floor requests, posts a
 * shortened department name, subscribes to key updates, marks keys as loading, clears the old
 * floors and then calls loadFloors. loadFloors asks the elevator service for floors only once the
 * room service is loaded and a non-empty key list is cached, and maps each floor to a DoorKeyItem
 * in floorGroups. callElevator reads that list by position, and its outcome reaches the UI through
 * callingElevator and messages.
 */
package com.lordavo.mobile.modules.smartcontroller.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.domain.model.elevator.ElevatorFloor;
import com.lordavo.mobile.exception.InvalidAuthException;
import com.lordavo.mobile.exception.InvalidException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.RxUtils;

import app.data.ElevatorService;
import app.error.ErrorMapper;
import service.factory.ServiceFactory;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.doorkey.DoorKeyInfo;
import app.doorkey.DoorKeyItem;
import app.doorkey.DoorKeyList2;
import app.doorkey.OperationResult;

/**
 * Screen state for door keys, elevator floors and call results. Key and floor subscriptions are
 * added to disposables so refresh and onCleared can cancel requests still in flight. Elevator
 * calls are kept in callDisposables and cancelled only in onCleared.
 */
public class SmlViewModel extends AndroidViewModel {

    /**
     * refresh calls clear, which cancels the current subscriptions but leaves the container usable
     * for new ones. onCleared calls dispose, after which any added subscription is cancelled at
     * once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    private final CompositeDisposable callDisposables = new CompositeDisposable();
    public MutableLiveData<String> departmentName = new MutableLiveData<>();
    public MutableLiveData<Boolean> keyListLoading = new MutableLiveData<>();
    public MutableLiveData<DoorKeyList2> floorGroups = new MutableLiveData<>();
    public MutableLiveData<OperationResult> messages = new SingleLiveData<>();
    public MutableLiveData<Boolean> callingElevator = new SingleLiveData<>();
    public RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
    public DoorService doorService = ARouter.getInstance().navigation(DoorService.class);
    public ElevatorService elevatorService;

    /**
     * Stops loadFloors from fetching twice. It is reset by refresh, set true on success or on
     * InvalidException, and set false on other errors so that a later loadFloors retries.
     */
    public boolean floorsLoaded;

    /**
     * position must index into the current floor list, so floors must already be loaded. keyName
     * and keyCode were filled by loadFloors from the floor's room number id and room number.
     * isCall only chooses which message text is shown.
     */
    public void callElevator(int position, boolean isCall) {
        DoorKeyItem currentDoorKey = getFloorList().get(position);
        // setValue must run on the main thread, so the first value is set synchronously here. The
        // observer callbacks use postValue because the Completable may finish on another thread.
        callingElevator.setValue(true);
        ensureElevatorService();
        elevatorService.callElevator(roomService.getCurrentCommunityId(), currentDoorKey.keyName, currentDoorKey.keyCode)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This goes to callDisposables rather than disposables, so a refresh does
                        // not cancel a call that is already in flight.
                        callDisposables.add(d);
                    }

                    @Override
                    public void onComplete() {
                        callingElevator.postValue(false);
                        OperationResult message = new OperationResult(false,isCall? "呼梯成功，请前往等待":"楼层已激活");
                        messages.postValue(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callingElevator.postValue(false);
                        // An authorization change gets a fixed message chosen by isCall. Any other
                        // error shows the message produced by ErrorMapper.
                        if (e instanceof InvalidAuthException) {
                            OperationResult message = new OperationResult(isCall? "呼梯失败，授权已变更": "楼层激活失败，授权已变更");
                            messages.postValue(message);
                        } else {
                            String msg = ErrorMapper.toCustomException(e).getMessage();
                            messages.postValue(new OperationResult(msg));
                        }
                    }
                });

    }

    /**
     * Created lazily on first use: the object returned by getSessionStore is stored and then
     * reused for every later call.
     */
    public final void ensureElevatorService() {
        if (elevatorService == null) {
            elevatorService = ServiceFactory.getInstance().getSessionStore();
        }
    }

    public SmlViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<String> getDepartmentName() {
        return departmentName;
    }

    /**
     * Returns null until a DoorKeyList2 has been posted, and again right after refresh posts null.
     * Because postValue is asynchronous, getValue may still hold the previous list for a short
     * time.
     */
    public List<DoorKeyItem> getFloorList() {
        DoorKeyList2 tempList = floorGroups.getValue();
        return tempList == null ? null : tempList.keys;
    }

    public MutableLiveData<DoorKeyList2> getFloorGroupsLiveData() {
        return floorGroups;
    }

    /**
     * Each call returns a new mapped LiveData. On every change of keyListLoading it rebuilds the
     * state from the current services.
     */
    public LiveData<DoorKeyInfo> getDoorKeyState() {
        return Transformations.map(keyListLoading, (Function<Boolean, DoorKeyInfo>) active -> {
            RoomService tempService = roomService;
            DoorService tempKeyService = doorService;
            DoorKeyInfo state = new DoorKeyInfo();
            // The assignment stores isLoaded into visible and then tests it. Keys are read from
            // the cache only when the room is loaded; otherwise doorKeys stays unset.
            if (state.visible = tempService.isLoaded()) {
                DoorKeyList list = tempKeyService.getCachedKeyList(tempService.getCurrentCommunityId());
                state.doorKeys = list == null ? null : list.keyList;
            }
            state.active = active;
            return state;
        });
    }

    public MutableLiveData<Boolean> getCallingElevatorLiveData() {
        return callingElevator;
    }

    public MutableLiveData<OperationResult> getMessages() {
        return messages;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Both containers are disposed here, so elevator calls are cancelled only at this point.
        disposables.dispose();
        callDisposables.dispose();
    }

    public void refresh() {
        disposables.clear();
        floorsLoaded = false;
        JalneLixRoom room = roomService.getCurrentRoom();
        if(null != room){
            String name=room.depName;
            // Names longer than six characters are cut down: a nine-character name becomes its
            // first six characters plus "...". Shorter names and null are posted unchanged.
            if(null!=name&&name.length()>6){
                name=room.depName.substring(0,6)+"...";
                departmentName.postValue(name);
            }else{
                departmentName.postValue(room.depName);
            }

        }
        loadKeyList();
        keyListLoading.postValue(true);
        // Posting null clears stale floors before the new load. floorsLoaded was already reset
        // above, so loadFloors below is allowed to fetch again.
        floorGroups.postValue(null);
        loadFloors();
    }

    /**
     * Subscribes to key updates for the current community. Each emission ends the loading state;
     * an error ends it too and posts the mapped error message.
     */
    public final void loadKeyList() {
        RoomService tempService = roomService;
        if(tempService != null){
            Disposable paramsDisposable = doorService.observeKeys(tempService.getCurrentCommunityId())
                    .subscribe(this::hideKeyLoading, e -> {
                        keyListLoading.postValue(false);
                        messages.postValue(new OperationResult(ErrorMapper.toCustomException(e).getMessage()));
                    });
            disposables.add(paramsDisposable);
        }
    }

    /**
     * The list itself is ignored. setValue means emissions must arrive on the main thread.
     */
    private void hideKeyLoading(List list) {
        keyListLoading.setValue(false);
    }

    /**
     * Floors are requested only if the room service is loaded and the cached key list for the
     * community is non-empty. Otherwise nothing happens and floorsLoaded keeps its value.
     */
    public void loadFloors() {
        RoomService temp2 = roomService;
        DoorService tempKeyService = doorService;
        if (temp2.isLoaded()) {
            DoorKeyList tempKeyList = tempKeyService.getCachedKeyList(temp2.getCurrentCommunityId());
            if (tempKeyList != null && tempKeyList.keyList != null && !ListUtils.isListEmpty(tempKeyList.keyList)) {
                // The guard is checked after the cache test, so without cached keys no fetch
                // happens even when floorsLoaded is false.
                if (floorsLoaded) return;
                ensureElevatorService();
                elevatorService.getElevatorFloors(temp2.getCurrentCommunityId())
                        .subscribe(new SingleObserver<List<ElevatorFloor>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(List<ElevatorFloor> floorList) {
                                // A result that arrives after the room service is no longer loaded
                                // is dropped, and floorsLoaded stays unchanged.
                                if (!roomService.isLoaded())
                                    return;
                                floorsLoaded = true;
                                DoorKeyList2 floorGroups2 = new DoorKeyList2();
                                // An empty result posts a DoorKeyList2 whose keys field is never
                                // assigned.
                                if (floorList.isEmpty()) {
                                    floorGroups.postValue(floorGroups2);
                                } else {
                                    floorGroups2.keys = new ArrayList<>(ListUtils.getListSize(floorList));
                                    for (int i = 0; i < floorList.size(); i++) {
                                        DoorKeyItem doorKey2 = new DoorKeyItem();
                                        floorGroups2.keys.add(doorKey2);
                                        // keyId is the floor number followed by a floor suffix, so
                                        // floor 3 gives "3" plus that suffix.
                                        doorKey2.keyId = floorList.get(i).getFloor() + "层";
                                        doorKey2.keyName = floorList.get(i).getRoomNumberId();
                                        doorKey2.keyCode = floorList.get(i).getRoomNumber();
                                    }
                                    floorGroups.postValue(floorGroups2);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are not shown to the user. An InvalidException counts as
                                // loaded so it is not retried; other errors allow a retry on the
                                // next loadFloors.
                                if(e instanceof InvalidException){
                                    floorsLoaded = true;
                                } else {
                                    floorsLoaded = false;
                                }

                            }
                        });
            }

        }
    }
}
