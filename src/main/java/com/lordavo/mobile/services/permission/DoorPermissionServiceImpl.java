/*
 * Fetches the door-open permission flags for the current community, keeps the latest result in
 * memory and in a persisted JSON cache, and answers permission checks from it. init restores the
 * cached data only for a logged-in user. fetchPermissionData requests, converts and stores fresh
 * data. refresh starts a fetch when needRefresh is set or the relaunch key is absent, unless a
 * request is already running. The check methods go through fetchWithLoading, which fetches, with a
 * loading dialog, only when no data is held. All shared state is guarded by the static LOCK, and a
 * change in the Bluetooth flag is announced with PermissionChangedEvent.
 */
package com.lordavo.mobile.services.permission;

import jalnelix.sdk.AdStateManager;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.lordavo.mobile.widget.dialog.LoadingDialog;
import com.jalnelix.sdk.model.OpenDoorPermissionData;

import app.session2.UserManager;
import app.cache.CacheStore;
import app.error.ErrorMapper;
import session.KeyRegistry;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 门禁权限服务
 */
@Route(path = "/doorPermission/service")
public class DoorPermissionServiceImpl implements DoorPermissionService {

    /**
     * Holds each permission request's subscription, added on subscribe. clearPermission(true) and
     * resetState clear it, which disposes those requests.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Looked up in init; every community lookup below needs init to have run first.
     */
    public RoomService roomService;
    /**
     * When the community is unchanged, or no origin is given, the data is only marked stale;
     * refresh runs either way. Example: origin "A" and current "A" set needRefresh, so refresh
     * fetches. Origin "A" and current "B" leave the flag alone, so refresh fetches only if it was
     * already set or the relaunch key is absent.
     */
    private void refreshIfLoginChanged(String originCommunityId) {
        String currentCommunityId = roomService.getCurrentCommunityId();
        if(originCommunityId == null || originCommunityId.equals(currentCommunityId)){
            clearPermission(false);
        }
        refresh();
    }

    @Override
    public void init(final Context context) {
        roomService = ARouter.getInstance().navigation(RoomService.class);
        long cacheTime = System.currentTimeMillis();
        String cacheData = CacheStore.getInstance().getOrDefault(CACHE_KEY, null);
        PermissionData permissionData = null;
        // JSON parse errors are printed and treated as having no cache.
        if(!StringUtils2.isEmpty(cacheData)) {
            try {
                permissionData = JsonUtils.getGson().fromJson(cacheData, PermissionData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        synchronized (LOCK) {
            // Cached data is adopted only if nothing is in memory yet, since a fetch may already
            // have stored newer data. For a logged-out user the stale entry is deleted instead.
            if(permissionData != null && this.permissionData == null) {
                if(UserManager.getInstance().isLoggedIn()) {
                    this.permissionData = permissionData;
                } else {
                    CacheStore.getInstance().remove(CACHE_KEY);
                }
            }
        }
    }

    private static final String CACHE_KEY = "door_permission_cache_key";
    /**
     * Static, so every instance shares one monitor. Java monitors are reentrant, which lets
     * isBluetoothOpen call refresh while holding it.
     */
    public static final Object LOCK = new Object();
    /**
     * null means no data in memory; the check methods then fetch with a dialog.
     */
    public PermissionData permissionData;
    /**
     * Starts true, so the first refresh always fetches.
     */
    public volatile boolean needRefresh = true;
    public volatile boolean requesting = false;
    /**
     * Fails at once when no community is selected. singleOrError turns the API stream into a
     * Single, failing if it emits nothing or more than one item.
     */
    public final Single<PermissionData> fetchPermissionData(){
        final String communityId = roomService.getCurrentCommunityId();
        if(StringUtils2.isEmpty(communityId)) {
            return Single.error(new Exception("未选择授权小区"));
        }
        return AdStateManager.getInstance().getRxApiManager()
                .getPermissionData(communityId)
                .singleOrError()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Keeping the disposable lets clearPermission(true) cancel a running
                        // request.
                        disposables.add(disposable);
                        synchronized (LOCK){
                            requesting = true;
                        }
                    }
                })
                .map(new Function<OpenDoorPermissionData, PermissionData> () {
                    @Override
                    public PermissionData apply(OpenDoorPermissionData openDoorPermissionData){
                        PermissionData permissionData = new PermissionData();
                        // Each flag is parsed with 1 as the second argument. 1 is the value that
                        // dispatchResult and the boolean getters read as open.
                        permissionData.bluetoothOpen = IdUtils.parseInt(openDoorPermissionData.getBluetoothOpenDoor(), 1);
                        permissionData.appOpen = IdUtils.parseInt(openDoorPermissionData.getAppOpenDoor(), 1);
                        permissionData.totpOpen = IdUtils.parseInt(openDoorPermissionData.getTotpOpenDoor(), 1);
                        permissionData.passwordOpen = IdUtils.parseInt(openDoorPermissionData.getPasswordOpenDoor(), 1);
                        permissionData.doorVideo = IdUtils.parseInt(openDoorPermissionData.getVideoOpenDoor(), 1);
                        return permissionData;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Function<PermissionData, SingleSource<PermissionData>>() {
                    @Override
                    public SingleSource<PermissionData> apply(PermissionData permissionData){
                        synchronized (LOCK){
                            // Cleared before the community check, so an abandoned result still
                            // lets the next refresh start a request.
                            requesting = false;
                        }
                        String originCommunityId = roomService.getCurrentCommunityId();
                        //如果期间，用户有切换到其他小区则，直接返回
                        if(originCommunityId == null || !originCommunityId.equals(communityId)){
                            return Single.error(new Exception("授权小区发生变动"));
                        }
                        synchronized (LOCK){
                            if(!UserManager.getInstance().isLoggedIn()) {
                                return Single.error(new Exception("用户未登录"));
                            }
                            needRefresh = false;
                            // Read before the new data replaces the old; with no previous data
                            // this reads as open. Example: previous null (open), new bluetoothOpen
                            // 0 gives closed, so the event is posted. New value 1 posts nothing.
                            boolean beforeOpen = isBluetoothOpen();
                            // Persists the result and registers the relaunch key before publishing
                            // it in memory, all under LOCK.
                            CacheStore.getInstance().put(CACHE_KEY, JsonUtils.toJson(permissionData));
                            KeyRegistry.register("door_permission_relaunch");
                            DoorPermissionServiceImpl.this.permissionData = permissionData;
                            if(beforeOpen != isBluetoothOpen()) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new PermissionChangedEvent());
                            }
                        }
                        return Single.just(permissionData);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        synchronized (LOCK){
                            requesting = false;
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        synchronized (LOCK) {
            if (needRefresh || KeyRegistry.isAbsent("door_permission_relaunch")) {
                if(requesting){
                    return;
                }
            } else {
                return;
            }
        }
        fetchAllowed().subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean allow) {
                synchronized (LOCK) {
                    requesting = false;
                    needRefresh = false;
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public boolean isBluetoothOpen() {
        synchronized (LOCK) {
            if (permissionData == null) {
                refresh();
            }
            return permissionData == null || permissionData.bluetoothOpen == 1;
        }
    }

    @Override
    public boolean isTotpOpen() {
        synchronized (LOCK) {
            if (permissionData == null) {
                refresh();
            }
            return permissionData == null || permissionData.totpOpen == 1;
        }
    }

    @Override
    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new UpdateLifecycle());
    }

    @Override
    public void scheduleRefresh(final String originCommunityId) {
        // Runs on the main thread 1500 ms after the call.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                refreshIfLoginChanged(originCommunityId);
            }
        }, 1500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void clearPermission(boolean cleanCache) {
        synchronized (LOCK) {
            needRefresh = true;
            if (cleanCache) {
                requesting = false;
                permissionData = null;
                disposables.clear();
            }
        }
    }

    /**
     * Maps any successful fetch to true, so refresh can subscribe with a Boolean observer.
     */
    public Single<Boolean> fetchAllowed() {
        return fetchPermissionData().map(new Function<PermissionData, Boolean>() {
            @Override
            public Boolean apply(PermissionData permissionData) {
                return true;
            }
        });
    }

    /**
     * A throwable always wins and is reported through ErrorMapper's message. Otherwise any value
     * other than 0 or 2, including the unset -1, counts as allowed. A null callback is ignored.
     */
    public final void dispatchResult(PermissionCallback callback, int value, Throwable throwable) {
        if(callback != null) {
            if(throwable != null) {
                callback.onFailed(ErrorMapper.toCustomException(throwable).getMessage());
            } else {
                if(value == 0) {
                    callback.onDenied();
                } else if(value == 2) {
                    callback.onRestricted();
                } else if(value == 1) {
                    callback.onAllowed();
                } else {
                    callback.onAllowed();
                }
            }
        }
    }

    @Override
    public void checkAppPermission(Activity activity, LifecycleOwner lifecycleOwner, final PermissionCallback callback) {
        if(callback == null) {
            return;
        }
        fetchWithLoading(activity, lifecycleOwner)
                .subscribe(new SingleObserver<PermissionData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PermissionData permissionData) {
                dispatchResult(callback, permissionData.appOpen, null);
            }

            @Override
            public void onError(Throwable e) {
                dispatchResult(callback, -1, e);
            }
        });
    }
    

    @Override
    public void checkPasswordPermission(Activity activity, LifecycleOwner lifecycleOwner, final PermissionCallback callback) {
        if(callback == null) {
            return;
        }
        fetchWithLoading(activity, lifecycleOwner).subscribe(new SingleObserver<PermissionData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PermissionData permissionData) {
                dispatchResult(callback, permissionData.passwordOpen, null);
            }

            @Override
            public void onError(Throwable e) {
                dispatchResult(callback, -1, e);
            }
        });
    }

    @Override
    public void checkVideoPermission(Activity activity, LifecycleOwner lifecycleOwner, final PermissionCallback callback) {
        if(callback == null) {
            return;
        }
        fetchWithLoading(activity, lifecycleOwner).subscribe(new SingleObserver<PermissionData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PermissionData permissionData) {
                dispatchResult(callback, permissionData.doorVideo, null);
            }

            @Override
            public void onError(Throwable e) {
                dispatchResult(callback, -1, e);
            }
        });
    }

    @Override
    public void checkBluetoothPermission(Activity activity, LifecycleOwner lifecycleOwner, final PermissionCallback callback) {
        if(callback == null) {
            return;
        }
        fetchWithLoading(activity, lifecycleOwner).subscribe(new SingleObserver<PermissionData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(PermissionData permissionData) {
                dispatchResult(callback, permissionData.bluetoothOpen, null);
            }

            @Override
            public void onError(Throwable e) {
                dispatchResult(callback, -1, e);
            }
        });
    }

    /**
     * Shows a non-cancellable loading dialog for one fetch. It listens for ON_DESTROY on the given
     * owner, or on the activity when that is a LifecycleOwner, so it dismisses the dialog and
     * drops the activity reference when that lifecycle ends.
     */
    public static class PermissionLoadingController implements LifecycleObserver{
        public Activity activity;
        public LoadingDialog dialog;

        public PermissionLoadingController(Activity activity, LifecycleOwner lifecycleOwner) {
            this.activity = activity;
            if(lifecycleOwner != null) {
                lifecycleOwner.getLifecycle().addObserver(this);
            } else if(activity instanceof LifecycleOwner){
                ((LifecycleOwner)activity).getLifecycle().addObserver(this);
            }
        }

        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }

        public void showDialog() {
            // Skips the dialog for a finishing or destroyed activity, so dismissDialog then has
            // nothing to dismiss.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                dialog = new LoadingDialog(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            activity = null;
            dismissDialog();
        }
    }


    /**
     * Unlike clearPermission(true), this also deletes the persisted cache, so init will not
     * restore old flags.
     */
    public void resetState() {
        disposables.clear();
        permissionData = null;
        needRefresh = true;
        requesting = false;
        CacheStore.getInstance().remove(CACHE_KEY);
    }

    /**
     * With data in memory, it returns that data at once and starts a background refresh, so the
     * caller may get the previous flags. Without data, it shows the dialog now and dismisses it on
     * the main thread once the fetch succeeds or fails.
     */
    public final Single<PermissionData> fetchWithLoading(Activity activity, LifecycleOwner lifecycleOwner) {
        Single<PermissionData> result;
        synchronized (LOCK) {
            if(permissionData == null) {
                final PermissionLoadingController controller = activity == null ? null : new PermissionLoadingController(activity, lifecycleOwner);
                if(controller != null) {
                    controller.showDialog();
                }
                result = fetchPermissionData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(new Consumer<PermissionData>() {
                            @Override
                            public void accept(PermissionData pd) {
                                if(controller != null){
                                    controller.dismissDialog();
                                }
                            }
                        }).doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if(controller != null){
                                    controller.dismissDialog();
                                }
                            }
                        });
            } else {
                refresh();
                result = Single.just(permissionData);
            }
            return result;
        }
    }

    /**
     * Gson serializes this class for the persisted cache. -1 marks a flag that was never set;
     * fetched flags hold the parsed server values.
     */
    public static class PermissionData {
        public int appOpen = -1;
        public int totpOpen = -1;
        public int passwordOpen = -1;
        public int bluetoothOpen = -1;
        public int doorVideo = -1;

        @Override
        public String toString() {
            return "PermissionData{" +
                    "appOpen=" + appOpen +
                    ", totpOpen=" + totpOpen +
                    ", passwordOpen=" + passwordOpen +
                    ", bluetoothOpen=" + bluetoothOpen +
                    ", doorVideo=" + doorVideo +
                    '}';
        }
    }

    /**
     * An inner class, so each observer refreshes the service that created it.
     */
    public class UpdateLifecycle implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            refresh();
        }
    }
}
