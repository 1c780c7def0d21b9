/*
 * Keeps the user's selected room and room list in memory, backed by a RoomServiceCache that
 * persists the selection, a force-pick flag, an update-list flag, a flag read by
 * refreshIfCacheStale and the list itself. init restores the persisted state and fills the list
 * from cache on a computation thread. loadRooms fetches rooms from the SDK, converts them and
 * hands them to updateRooms. updateRooms first reconciles the current room against the new list,
 * then publishes the list only when it differs from the one held. publishRooms swaps the in-memory
 * list at once, writes it to the cache off the main thread, then notifies listeners on the main
 * thread. Methods that use the cache need init to have run first, because only init assigns it.
 */
package com.lordavo.mobile.business.doordusdk;

import jalnelix.sdk.AdStateManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.data.room.RoomConverter;
import com.lordavo.mobile.data.room.RoomServiceCache;
import com.lordavo.mobile.data.room.RoomServiceCacheImpl;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.NearestJalneLixRoom;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.RxUtils;
import com.jalnelix.sdk.modelv2.Room;

import event.RoomChangeEvent;
import event.RoomSelectedChangeEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import roomstate.RoomStateNotifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registered with ARouter by route path, so it can be looked up by navigation the way this class
 * looks up DoorPermissionService; CheckResult is suppressed because several Rx chains here are
 * subscribed without keeping the Disposable.
 */
@SuppressLint("CheckResult")
@Route(path = "/doordusdk/service/room")
public class RoomServiceImpl implements RoomService {
    /**
     * 当前选中房间
     */
    public JalneLixRoom currentRoom;
    /**
     * 当前选中房间的确认状态
     */
    public boolean roomSelectionPending = true;
    /**
     * 我的房间列表
     */
    public List<JalneLixRoom> rooms;
    /**
     * Listeners are kept unique by equals in addRoomListener and are called in insertion order on
     * the main thread by publishRooms.
     */
    public final List<RoomService.RoomListListener> listeners = new ArrayList<>();
    /**
     * 房屋缓存
     */
    public RoomServiceCache cache;
    /**
     * 房屋列表是否正在加载，以防止并发
     */
    public boolean loading;

    /**
     * Restores the selection and its force-pick flag synchronously, so getCurrentRoom and isLoaded
     * answer from persisted state as soon as init returns.
     */
    @Override
    public void init(Context context) {
        cache = new RoomServiceCacheImpl(context);
        currentRoom = cache.getSelectRoom();
        roomSelectionPending = cache.isNeedForcePickRoom();
        // Filling the list from cache happens on a computation thread, so getRoomList may still
        // see null for a short time after init.
        Schedulers.computation().scheduleDirect(this::loadRoomsAsync);
    }

    /**
     * Writes the same cache flag that needSelectRoom reads; setCurrentRoom clears it whenever the
     * room actually changes.
     */
    @Override
    public void setAutoSelect(boolean needsSync) {
        cache.setNeedUpdateRoomList(needsSync);
    }

    /**
     * 我的房间列表
     */
    @Override
    public List<JalneLixRoom> getRoomList() {
        // Double-checked lazy load: only the first caller that finds no list reads the cache;
        // later callers reuse the held list.
        if (this.rooms == null) {
            synchronized (this) {
                if (this.rooms == null) {
                    fetchCachedRooms();
                }
            }
        }
        List<JalneLixRoom> rooms = this.rooms;
        // Callers get a read-only view, or null when the cache held no list.
        return rooms == null ? null : Collections.unmodifiableList(rooms);
    }

    /**
     * 根据 id 查找房间
     *
     * @param roomId 房间 id
     * @return 查找到的房间，未找到返回空
     */
    @Override
    public JalneLixRoom findRoom(String roomId) {
        // 当前房间优先缓存，即使用户房屋列表不包含当前房间，也仍然可以查到当前房间
        if (TextUtils.equals(roomId, getCurrentCommunityId())) {
            // TextUtils.equals treats two nulls as equal, so a null roomId with no room selected
            // returns the null current room.
            return getCurrentRoom();
        }
        List<JalneLixRoom> list = getRoomList();
        if (list != null) {
            for (JalneLixRoom mine : list) {
                // Null entries are skipped and the first room with a matching roomId wins.
                if (mine != null && TextUtils.equals(mine.roomId, roomId)) {
                    return mine;
                }
            }
        }
        return null;
    }

    /**
     * 设置默认房间
     * 当切换房间时，会对部分条件进行重置，如设置 {@link #roomSelectionPending} 等等
     *
     * @param jalneLixRoom 目标房间
     */
    @Override
    public synchronized void setCurrentRoom(JalneLixRoom jalneLixRoom) {
        // A room that is the same reference or equal to the current one is treated as unchanged:
        // no events are posted, but permissions are still refreshed below. The argument is
        // dereferenced whenever it is not the same reference as currentRoom.
        boolean roomChanged = jalneLixRoom != currentRoom && !jalneLixRoom.equals(currentRoom);
        if (roomChanged) {
            setAutoSelect(false);
            roomSelectionPending = true;
            cache.setNeedForcePickRoom(true);
            // currentRoom is replaced before the notifier and RoomChangeEvent run, so anything
            // they trigger reads the new room through getCurrentRoom.
            currentRoom = jalneLixRoom;
            RoomStateNotifier.onRoomChanged(BaseApplication.getContext());
            saveCurrentRoom(jalneLixRoom);
            EventBus.getDefault().post(new RoomChangeEvent(jalneLixRoom));
        }
        // Runs on every call; clearPermission receives whether the room changed, and refresh
        // follows it.
        DoorPermissionService service = ARouter.getInstance().navigation(DoorPermissionService.class);
        service.clearPermission(roomChanged);
        service.refresh();
    }

    public void saveCurrentRoom(JalneLixRoom room) {
        cache.putSelectRoom(room);
    }

    /**
     * 当前房间 id
     *
     * @return 获取当前房间 id，未设置则为空
     */
    @Override
    public String getCurrentCommunityId() {
        return currentRoom != null ? currentRoom.roomId : null;
    }

    @Override
    public JalneLixRoom getCurrentRoom() {
        return currentRoom;
    }

    @Override
    public String getCurrentCommunityName() {
        // Returns the current room's depId field; it is null when no room is selected.
        return currentRoom == null ? null : currentRoom.depId;
    }

    @Override
    public void clearCurrentRoom() {
        // Only the selection is cleared; the list and roomSelectionPending keep their values,
        // unlike clear().
        currentRoom = null;
        saveCurrentRoom(null);
    }

    @Override
    public void setSelectionEnabled(boolean choiceRoom) {
        roomSelectionPending = choiceRoom;
        cache.setNeedForcePickRoom(choiceRoom);
    }

    @Override
    public boolean needSelectRoom() {
        return cache.isNeedUpdateRoomList();
    }

    /**
     * 房间是否准备就绪
     * <ul>
     *     <li>是否已确认房屋</li>
     *     <li>当前房间是否是有效房间</li>
     * </ul>
     *
     * @return 是否准备就绪
     */
    @Override
    public boolean isLoaded() {
        // roomSelectionPending is set true when a room is chosen and by reconcileCurrentRoom when
        // the room is found in a fetched list. It turns false when the room is missing from that
        // list, or through setSelectionEnabled(false).
        return roomSelectionPending && isCurrentRoomValid();
    }

    @Override
    public void clear() {
        // Resets the persisted state and in-memory state but keeps listeners and the loading flag.
        cache.clear();
        rooms = null;
        currentRoom = null;
        roomSelectionPending = true;
    }

    /***
     * 从服务端获取房屋列表
     */
    @Override
    public Single<List<JalneLixRoom>> loadRooms() {
        // Fails before loading is set, so refreshRooms can still try again later.
        if (!AdStateManager.getInstance().isInitialized()) {
            return Single.error(new Exception("JalneLixSDK uninitialized"));
        }
        // The flag is set when the Single is built and is cleared only by onRoomsFailed once the
        // subscribed chain ends.
        loading = true;
        return AdStateManager.getInstance().getRxApiManager().getRoomList()
                .singleOrError()
                .observeOn(Schedulers.single())
                .flatMap(pbRooms -> {
                    List<JalneLixRoom> rooms = new ArrayList<>();
                    // Each SDK record is converted to a JalneLixRoom, in the same order as the
                    // records.
                    for (com.jalnelix.sdk.model.Room room : pbRooms) {
                        rooms.add(RoomConverter.toJalneLixRoom(room));
                    }
                    // updateRooms runs on the single scheduler before the list is emitted, so
                    // subscribers see rooms, currentRoom and the flags already updated.
                    updateRooms(rooms);
                    return Single.just(rooms);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(this::onRoomsFailed);
    }

    /**
     * Despite its name, this runs through doOnEvent on both success and error: it clears the cache
     * flag that refreshIfCacheStale checks and releases the loading guard.
     */
    private void onRoomsFailed(List<JalneLixRoom> rooms, Throwable throwable) {
        updateCacheState(false);
        loading = false;
    }

    /**
     * 获取用户当前所在小区的房屋ID
     */
    @Override
    public Single<NearestJalneLixRoom> fetchNearestRoom(String lon, String lat) {
        if (!AdStateManager.getInstance().isInitialized()) {
            return Single.error(new Exception("JalneLixSDK uninitialized"));
        }
        return AdStateManager.getInstance().getRxApiManager().getNearestRoom(lon, lat)
                .singleOrError()
                .observeOn(Schedulers.single())
                .flatMap(rooms -> {
                    NearestJalneLixRoom room = new NearestJalneLixRoom();
                    // With no records, an empty NearestJalneLixRoom is returned rather than an
                    // error.
                    if (rooms != null && rooms.getRecords() != null && rooms.getRecords().size() > 0) {
                        room.latelyRoomNumberId = rooms.getLatelyRoomNumberId();
                        // latelyRoomNumberId is compared as text: with latelyRoomNumberId 1024 and
                        // records whose ids are "1000" and "1024", the second record is copied. If
                        // nothing matches, only latelyRoomNumberId is filled.
                        String latelyRoomNumberId = room.latelyRoomNumberId + "";
                        Room r;
                        for (int i = 0, size = rooms.getRecords().size(); i < size; i++) {
                            r = rooms.getRecords().get(i);
                            if (latelyRoomNumberId.equals(r.getRoomId())) {
                                room.depId = r.getDepId();
                                room.depName = r.getDepName();
                                room.authType = r.getAuthType();
                                room.buildId = r.getBuildId();
                                room.buildName = r.getBuildName();
                                room.buildNo = r.getBuildNo();
                                room.roomFullName = r.getRoomFullName();
                                room.roomNo = r.getRoomNo();
                                room.roomId = r.getRoomId();
                                room.unitId = r.getUnitId();
                                room.unitName = r.getUnitName();
                                room.unitNo = r.getUnitNo();
                                break;
                            }
                        }
                    }
                    return Single.just(room);

                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(RoomServiceImpl::ignoreNearestRoomResult);
    }

    /**
     * No-op result handler attached through doOnEvent in fetchNearestRoom.
     */
    public static void ignoreNearestRoomResult(NearestJalneLixRoom room, Throwable throwable) {
    }

    /**
     * 获取房屋列表
     * <p>
     * 如果此时已经处于网络请求的状态，则放弃请求
     */
    @Override
    public void refreshRooms() {
        // Skips the request while a load is in flight; the BiConsumer subscriber receives both
        // outcomes and ignores them, so errors are not rethrown.
        if (!loading) {
            loadRooms().subscribe(RoomServiceImpl::ignoreRoomsResult);
        }
    }

    @Override
    public void addRoomListener(RoomService.RoomListListener listener) {
        // Adding the same listener twice keeps a single entry, so it is notified once per publish.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeRoomListener(RoomService.RoomListListener listener) {
        listeners.remove(listener);
    }

    /**
     * 从缓存中加载房屋列表数据
     */
    public void fetchCachedRooms() {
        SystemClock.elapsedRealtime();
        // If the cache returns null, rooms stays null and the next getRoomList call reads the
        // cache again.
        rooms = cache.getAuthRoomList();
    }

    /**
     * 缓存过期时刷新房屋列表
     */
    public void refreshIfCacheStale() {
        // A true flag triggers a network refresh; the flag is set back to false when any load
        // completes.
        if (cache.isAuthRoom()) {
            refreshRooms();
        }
    }

    /**
     * 加载房屋数据
     */
    private void loadRoomsAsync() {
        // Called only for its side effect of loading the cached list into rooms.
        getRoomList();
        emptyRoomList();
    }

    public List<JalneLixRoom> emptyRoomList() {
        return Collections.emptyList();
    }

    public void updateCacheState(boolean cacheState) {
        cache.setAuthRoom(cacheState);
    }

    /**
     * 根据房屋列表校正当前房间及其确认状态
     *
     * @param arrayList 房屋数据
     */
    public void reconcileCurrentRoom(List<JalneLixRoom> arrayList) {
        // A null, id-less or auth-type-less current room is left untouched; there is nothing to
        // match it against.
        if (!isCurrentRoomValid() || currentRoom == null) {
            return;
        }
        synchronized (this) {
            JalneLixRoom realRoom = currentRoom;
            boolean isValidRoom = false;
            // A null list counts as size 0, so the current room is treated as missing. List
            // entries are dereferenced without a null check.
            for (int i = 0, size = sizeOf(arrayList); i < size; i++) {
                JalneLixRoom room = arrayList.get(i);
                if (TextUtils.equals(room.roomId, currentRoom.roomId)) {
                    isValidRoom = true;
                    realRoom = room;
                    break;
                }
            }

            // 当前房间不在列表中
            if (!isValidRoom) {
                // Current room is absent from the new list: the room-removed notice goes out, and
                // roomSelectionPending is dropped to false, with an event, only if it was true.
                RoomStateNotifier.onRoomRemoved(BaseApplication.getContext());
                // 尝试修改当前房间状态，并触发事件
                if (roomSelectionPending) {
                    roomSelectionPending = false;
                    cache.setNeedForcePickRoom(false);
                    EventBus.getDefault().post(new RoomSelectedChangeEvent());
                }
            } else {
                // Current room is present: the confirmation flag is raised again, with an event,
                // if an earlier list had dropped it.
                if (!roomSelectionPending) {
                    roomSelectionPending = true;
                    cache.setNeedForcePickRoom(true);
                    EventBus.getDefault().post(new RoomSelectedChangeEvent());
                }
                // For example, current room A and list [B, A'] where A' has A's roomId but a
                // different authType: A' replaces A and is persisted.
                if (!realRoom.equals(currentRoom)) {
                    currentRoom = realRoom;
                    saveCurrentRoom(currentRoom);
                }
            }
        }
    }

    /**
     * 更新缓存，并通知各监听者完成数据同步
     *
     * @param arrayList 门禁列表
     */
    public void updateRooms(List<JalneLixRoom> arrayList) {
        // Reconciliation runs before the duplicate checks, so the current room is rechecked even
        // when the list itself is not republished.
        reconcileCurrentRoom(arrayList);
        // 重复设置同一个 list，则不继续执行
        if (arrayList == null || rooms == arrayList || (sizeOf(arrayList) == 0 && sizeOf(getRoomList()) == 0)) {
            // Stops for a null list, the very instance already held, or an empty list when the
            // held list is also null or empty.
            return;
        }
        // 优先处理数量变化的数据
        if (getRoomList() == null || sizeOf(getRoomList()) != sizeOf(arrayList)) {
            // A size change, or no held list, is published at once on the calling thread without
            // comparing elements.
            publishRooms(arrayList);
            return;
        }
        // Same size: elements are compared off the main thread. With old [A, B] and new [A, C],
        // index 1 differs and the new list is published. When nothing differs, findChangedRooms
        // returns null, which RxJava 2's fromCallable turns into an error that the empty consumer
        // swallows.
        Flowable.fromCallable(() -> findChangedRooms(arrayList))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyChangedRooms, RxUtils.getEmptyConsumer());
    }

    private List<JalneLixRoom> findChangedRooms(List<JalneLixRoom> arrayList) {
        // The loop relies on updateRooms having checked that both lists have the same size.
        List<JalneLixRoom> oldDooRoomList = new ArrayList<>(rooms);
        for (int i = 0; i < oldDooRoomList.size(); i++) {
            // Compares by position with equals, so a reordered list counts as changed.
            if (!rooms.get(i).equals(arrayList.get(i))) {
                return arrayList;
            }
        }
        return null;
    }

    private void applyChangedRooms(List<JalneLixRoom> arrayList) {
        if (arrayList != null) {
            publishRooms(arrayList);
        }
    }

    public void publishRooms(List<JalneLixRoom> arrayList) {
        // The in-memory list changes synchronously; the cache write and listener calls follow
        // asynchronously.
        rooms = arrayList;
        Single.just(arrayList)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .flatMap(new Function<List<JalneLixRoom>, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(List<JalneLixRoom> rooms) {
                        // The cache write runs on a computation thread, keeping disk work off the
                        // main thread.
                        cache.putAuthRoomList(rooms);
                        return Single.just("SUCCESS");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        for (int i = 0; i < listeners.size(); i++) {
                            try {
                                // Each listener receives the new list and a null second argument;
                                // an exception from one listener is swallowed so the others still
                                // run.
                                listeners.get(i).onRoomsChanged(arrayList, null);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                });
    }


    public static int sizeOf(List<?> list) {
        // Treats a null list as empty, so callers can compare sizes without null checks.
        return list == null ? 0 : list.size();
    }

    /**
     * No-op subscriber used by refreshRooms.
     */
    public static void ignoreRoomsResult(List<JalneLixRoom> rooms, Throwable throwable) {
    }

    public final boolean isCurrentRoomValid() {
        // A room is valid only when it exists and has a non-empty roomId and authType;
        // reconcileCurrentRoom and isLoaded both rely on this test.
        return getCurrentRoom() != null
                && !TextUtils.isEmpty(getCurrentRoom().roomId)
                && !TextUtils.isEmpty(getCurrentRoom().authType);
    }
}
