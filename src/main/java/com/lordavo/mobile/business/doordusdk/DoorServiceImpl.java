/*
 * Keeps per-room door key lists in a five-entry memory LRU backed by a persistent store, fetches
 * fresh lists from the SDK's key API, and republishes a list to observers only when it differs
 * from the cached one. fetchKeyList converts the response and hands it to updateKeyList, which
 * compares it against getCachedKeyList and calls cacheKeyList on any change. cacheKeyList writes
 * both caches and pushes the list into keyListChanges, which observeKeys filters by room. init
 * must run first, because it creates both caches. The loading flag is shared by fetchKeyList, its
 * completion callback and clearKeys.
 */
package com.lordavo.mobile.business.doordusdk;

import jalnelix.sdk.AdStateManager;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;

import logging.Logger2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.RxUtils;
import com.jalnelix.sdk.model.KeyInfo;
import com.jalnelix.sdk.model.KeyListInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

import app.doorkey.cache.DoorKeyCache;
import app.doorkey.cache.DoorKeyListCache;
import app.doorkey.cache.DoorKeyModelMapper;
import dialog.LoadingDialogs;

@Route(path = "/doordusdk/service/door")
public class DoorServiceImpl implements DoorService {
    /**
     * Keyed by room id and null until init runs; getCachedKeyList also fills it when the store
     * holds a list for the requested room.
     */
    public LruCache<String, DoorKeyList> memoryCache;
    public DoorKeyCache keyStore;
    /**
     * Set when fetchKeyList starts a request and cleared by onFetchFinished on success or error;
     * clearKeys starts no request while it is true.
     */
    public boolean loading;
    /**
     * Hot processor with no replay, so subscribers of observeKeys see only lists published after
     * they subscribe, never the one already cached.
     */
    public PublishProcessor<DoorKeyList> keyListChanges = PublishProcessor.create();

    /**
     * Both caches are updated before the list is published, so an observer reacting to the event
     * gets the same list back from getCachedKeyList.
     */
    public void cacheKeyList(DoorKeyList keyList) {
        LoadingDialogs.dismiss(BaseApplication.getRealApplication());
        memoryCache.put(keyList.roomId, keyList);
        keyStore.save(keyList);
        keyListChanges.onNext(keyList);
    }

    /**
     * Runs through doOnEvent for both outcomes; its arguments are ignored.
     */
    private void onFetchFinished(DoorKeyList doorKeyList, Throwable throwable) {
        loading = false;
    }

    /**
     * TextUtils.equals is null-safe, so a null roomId matches a list whose roomId is also null.
     */
    public static boolean isSameRoom(String roomId, DoorKeyList keyList) {
        return TextUtils.equals(keyList.roomId, roomId);
    }

    public static Publisher<List<DoorKeyModel>> toKeyListPublisher(DoorKeyList keyList) {
        return Flowable.just(keyList.keyList);
    }

    @Override
    public Single<DoorKeyList> fetchKeyList(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return Single.error(new Exception(BaseApplication.getRealApplication().getString(R.string.common_room_id_empty)));
        }
        loading = true;
        // loading is set when the Single is built, before anyone subscribes; singleOrError further
        // down turns an empty or multi-item response into an error.
        return AdStateManager.getInstance().getRxApiManager().getKeyList(roomId)
                .observeOn(Schedulers.computation())
                .flatMap(new Function<KeyListInfo, ObservableSource<DoorKeyList>>() {
                    @Override
                    public ObservableSource<DoorKeyList> apply(KeyListInfo keyListInfo) throws Exception {
                        List<DoorKeyModel> doorKeyModelList = new ArrayList<>();
                        // A response without a list still yields a DoorKeyList with an empty,
                        // non-null key list.
                        if (keyListInfo.list != null) {
                            for (KeyInfo keyInfo : keyListInfo.list) {
                                doorKeyModelList.add(DoorKeyModelMapper.toDoorKeyModel(keyInfo));
                            }
                        }
                        DoorKeyList keyList = new DoorKeyList();
                        keyList.isBluetooth = keyListInfo.getIs_bluetooth();
                        keyList.managementPhone = keyListInfo.getManagement_phone();
                        keyList.keyList = doorKeyModelList;
                        keyList.roomId = roomId;
                        // Side effect on the computation thread: the list may be cached and
                        // published before the Single emits it.
                        updateKeyList(keyList);
                        return Observable.just(keyList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError()
                .doOnEvent(this::onFetchFinished);
    }

    /**
     * 重新发布该房间已缓存的钥匙列表
     * @param roomId
     */
    @Override
    public void removeKey(String roomId) {
        // Republishes through cacheKeyList, which also rewrites both caches and dismisses the
        // loading dialog; no key is dropped, and nothing happens when the room has no cached list.
        DoorKeyList doorKeyList = getCachedKeyList(roomId);
        if (doorKeyList != null) {
            cacheKeyList(doorKeyList);
        }
    }

    /**
     * 清除全部钥匙列表缓存
     */
    @Override
    public void clear() {
        // The persistent store is cleared first, then every memory entry is evicted.
        keyStore.clear();
        memoryCache.evictAll();
    }

    @Override
    public DoorKeyList getCachedKeyList(String roomId) {
        if (TextUtils.isEmpty(roomId))
            return null;
        // A memory hit returns at once; for example, after a fetch for room A, getCachedKeyList(A)
        // never touches the store.
        DoorKeyList keyList = memoryCache.get(roomId);
        if (keyList == null) {
            SystemClock.elapsedRealtime();
            roomId.hashCode();
            // load() takes no room id, so on a miss the list the store returns is cached under the
            // requested id only when it belongs to that room.
            keyList = keyStore.load();
            if (keyList != null && !isSameRoom(roomId, keyList))
                keyList = null;
            if (keyList == null)
                memoryCache.remove(roomId);
            else
                memoryCache.put(roomId, keyList);
        }
        return keyList;
    }

    @Override
    public void init(Context context) {
        // The current community id is passed as a room id, so this warms memoryCache for that id
        // when the stored list belongs to it; the elapsed milliseconds are logged.
        long start = SystemClock.elapsedRealtime();
        // Capacity 5 counts entries, because LruCache.sizeOf is not overridden.
        memoryCache = new LruCache<>(5);
        keyStore = new DoorKeyListCache(context);
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        if (roomService != null) {
            String cid = roomService.getCurrentCommunityId();
            if (!TextUtils.isEmpty(cid)){
                getCachedKeyList(cid);
            }
        }
        Logger2.tag("DoorService").log("init time[%d]", SystemClock.elapsedRealtime() - start);
    }

    @Override
    public Flowable<List<DoorKeyModel>> observeKeys(String roomId) {
        // Filters the shared stream by room and maps each published list to its keyList, delivered
        // on the main thread.
        return keyListChanges
                .filter(new Predicate<DoorKeyList>() {
                    @Override
                    public boolean test(DoorKeyList doorKeyList) throws Exception {
                        return isSameRoom(roomId, doorKeyList);
                    }
                })
                .flatMap(new Function<DoorKeyList, Publisher<List<DoorKeyModel>>>() {
                    @Override
                    public Publisher<List<DoorKeyModel>> apply(DoorKeyList keyList) {
                        return toKeyListPublisher(keyList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Treats null as empty, so sizeOf(null) is 0.
     */
    public static int sizeOf(List list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Compares element by element with equals over old's length and returns changedKeyList at the
     * first mismatch, or null when every element matches. current must be at least as long as old;
     * updateKeyList calls this only when the two sizes are equal.
     */
    public static DoorKeyList detectKeyChange(List<DoorKeyModel> old, List<DoorKeyModel> current, DoorKeyList changedKeyList) {
        List<DoorKeyModel> temp = new ArrayList<>(old);
        for (int i = 0; i < temp.size(); i++) {
            if (!temp.get(i).equals(current.get(i)))
                return changedKeyList;
        }
        return null;
    }

    /**
     * Publishes when nothing is cached, when isBluetooth or managementPhone differ, or when the
     * key lists differ. Example: cached 3 keys and new 4 keys means it publishes at once; cached 3
     * and new 3 means it compares off the main thread and publishes later only on a difference.
     * Nothing is published when the new list is null, is the same object as the cached one, or
     * both lists are empty.
     */
    public void updateKeyList(DoorKeyList keyList) {
        DoorKeyList old = getCachedKeyList(keyList.roomId);
        if (old == null) {
            cacheKeyList(keyList);
            return;
        }
        if (!TextUtils.equals(keyList.isBluetooth, old.isBluetooth)) {
            cacheKeyList(keyList);
            return;
        }
        if (!TextUtils.equals(keyList.managementPhone, old.managementPhone)) {
            cacheKeyList(keyList);
            return;
        }
        List<DoorKeyModel> oldKeyList = old.keyList;
        List<DoorKeyModel> keys = keyList.keyList;
        if (keys != null && oldKeyList != keys) {
            if (sizeOf(oldKeyList) == 0 && sizeOf(keys) == 0) return;
            if (oldKeyList == null || sizeOf(oldKeyList) != sizeOf(keys)) {
                cacheKeyList(keyList);
            } else {
                final long start = SystemClock.elapsedRealtime();
                // The comparison runs on the computation scheduler; errors go to an empty
                // consumer, so a failed comparison publishes nothing.
                Flowable.fromCallable(() -> detectKeyChange(oldKeyList, keys, keyList))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(changedKeyList -> onChangeComputed(start, changedKeyList), RxUtils.getEmptyConsumer());
            }
        }
    }

    private void onChangeComputed(long startAt, DoorKeyList changedKeyList) {
        // Logs the comparison time in milliseconds, then publishes only when a difference was
        // found.
        Logger2.tag("DoorService").log("compareDoorKeyListChange time[%d]", SystemClock.elapsedRealtime()-startAt);
        if (changedKeyList != null) {
            cacheKeyList(changedKeyList);
        }
    }

    @Override
    public DoorKeyModel findKey(String roomId, String doorguid) {
        DoorKeyModel result = null;
        // Linear scan of the cached list for an exact doorGuid match; returns null when the room
        // has no cached list or no key matches.
        DoorKeyList doorKeyList = getCachedKeyList(roomId);
        if (doorKeyList != null) {
            for (DoorKeyModel model : doorKeyList.keyList) {
                if (model.doorGuid.equals(doorguid)) {
                    result = model;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void clearKeys(String roomId) {
        // Starts no request while a fetch is outstanding; otherwise it refetches, and
        // updateKeyList republishes any change.
        if (loading) return;
        fetchKeyList(roomId)
                .subscribe(((keyList, throwable) -> dismissLoadingOnError(keyList, throwable)));
    }

    /**
     * Ignores both arguments and dismisses the dialog on success and on failure alike; passing a
     * BiConsumer to subscribe means the error is consumed here.
     */
    public static void dismissLoadingOnError(DoorKeyList keyList, Throwable e) {
        LoadingDialogs.dismiss(BaseApplication.getRealApplication());
    }
}
