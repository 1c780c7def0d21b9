/*
 * Drives the key-case area of a discovery fragment. It picks which content view to show (no-auth
 * prompt, empty-key prompt or key list), opens a door when a key is tapped, shows the open-door
 * and TOTP overlays, and manages the top and widget ads and a Bluetooth tip. A tap runs a
 * permission flow. openDoor then starts a network open with a 15-second timeout and, when
 * Bluetooth conditions hold, a Bluetooth send two seconds later. Results move the byte state
 * through setOpenState: success returns to default after one second, and failure moves to the TOTP
 * pin after one second. Pending work sits in a CompositeDisposable that reset() disposes and
 * replaces, and the fragment lifecycle calls onDestroy to release the receiver and ads.
 */
package com.lordavo.mobile.modules.discovery2.ui;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.DoorApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.business.ad.AdBusiness;
import com.lordavo.mobile.business.ad.IAppAd;
import com.lordavo.mobile.business.opendoorpermission.DoorPermissionBusiness;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.deskwidget.BshWidget;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.modules.discovery2.adapter.KeyListAdapter;
import com.lordavo.mobile.modules.discovery2.widget.PagerSnapHelper;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.BleUtils;
import com.lordavo.mobile.utils.IdUtils;

import stats.Analytics;

import app.drawable.SpinnerDrawable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.permission.BluetoothChecker;
import app.permission.BluetoothTipDialog;

import business.EventTracker;

import toast.ToastUtils;

import app.error.ErrorMapper;

@SuppressLint("CheckResult")
public class KeyPackageHelper implements DataAdapter.OnItemClickListener<DoorKeyModel>, LifecycleObserver {
    /**
     * The numeric order matters: setOpenState and resetOnReturn compare states with >, so SUCCESS,
     * FAIL and TOTP (2 to 4) count as result states above OPENING, even though FAIL is declared
     * before SUCCESS.
     */
    private static final byte STATE_DEFAULT = 0;
    private static final byte STATE_OPENING = 1;
    private static final byte STATE_FAIL = 3;
    private static final byte STATE_SUCCESS = 2;
    private static final byte STATE_TOTP = 4;
    @BindView(R2.id.fl_ad)
    public FrameLayout mFlAd;
    @BindView(R2.id.fl_top_ad_banner_container)
    public FrameLayout mFlTopAdBannerContainer;
    @BindView(R2.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.vs_empty_key_view)
    public ViewStub mVSEmptyKeyView;
    @BindView(R2.id.vs_totp_view)
    public ViewStub mVSTotpView;
    @BindView(R2.id.vs_no_auth_view)
    public ViewStub mVSNoAuthView;
    @BindView(R2.id.open_door_view)
    public View mOpenDoorView;
    @BindView(R2.id.tv_ble_open_tip)
    public TextView mTvBleTips;
    public RoomService roomService;
    public DoorService doorService;
    public IAppAd topAd;
    public IAppAd bannerAd;
    public KeyListAdapter keyAdapter;
    public NewDiscoveryFragment fragment;
    /**
     * Inflated from their stubs the first time each is needed and null until then, which is why
     * visibility changes go through setVisibilityIfPresent.
     */
    public View emptyKeyView;
    public View totpView;
    public View noAuthView;
    /**
     * The content view (no-auth, empty-key or list) that setOpenState hides while opening and
     * shows again on return to default.
     */
    public View currentView;
    /**
     * Five digit slots filled by showTotpPin; characters beyond the fifth are not shown and unused
     * slots are hidden.
     */
    public TextView[] totpViews;
    public ProgressBar totpProgress;
    /**
     * Drives the TOTP progress bar; cancelled by reset() and before each new pin.
     */
    public CountDownTimer totpTimer;

    public BluetoothStateReceiver bluetoothReceiver;
    /**
     * Key whose open attempt is in progress, kept so the TOTP state can show that key's pin;
     * cleared by reset().
     */
    public DoorKeyModel pendingKey;
    /**
     * Current open-door state, one of the STATE_ constants, changed only through setOpenState.
     */
    public byte state = STATE_DEFAULT;
    @SuppressWarnings({"WeakerAccess"})
    public SingleLiveData<Boolean> refreshLiveData = new SingleLiveData<>();
    /**
     * Last widget state posted by updateBleTips: 0 before any update, then 1 while a Bluetooth tip
     * applies or 2 otherwise, so the widget is only updated on a change.
     */
    public int lastWidgetState = 0;
    /**
     * Delayed Bluetooth send from openDoor; disposed on every setOpenState call.
     */
    public Disposable bleOpenDisposable;
    public SpinnerDrawable spinner;
    /**
     * Replaced rather than reused by reset(), because a disposed CompositeDisposable immediately
     * disposes anything added to it later.
     */
    public CompositeDisposable disposables;
    public IAppAd widgetAd;

    /**
     * Binds against fragment.getView(), so the fragment's view must already exist; every later
     * step uses the bound views. The receiver is registered only when BLE is supported, and
     * onDestroy unregisters it.
     */
    public KeyPackageHelper(NewDiscoveryFragment fragment) {
        disposables = new CompositeDisposable();
        this.fragment = fragment;
        ButterKnife.bind(this, fragment.getView());
        roomService = ARouter.getInstance().navigation(RoomService.class);
        doorService = ARouter.getInstance().navigation(DoorService.class);
        refreshLiveData.observe(fragment, this::onRefreshRequested);
        // Registers this object so onDestroy runs on the fragment's ON_DESTROY event.
        fragment.getLifecycle().addObserver(this);
        keyAdapter = new KeyListAdapter((BaseActivity) fragment.getActivity(), mRecyclerView, (LinearLayoutManager) mRecyclerView.getLayoutManager(), 4);
        mRecyclerView.setAdapter(keyAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper(mRecyclerView);
        snapHelper.attachToRecyclerView(mRecyclerView);
        // Each page change of the snapping list is reported as a key-scroll event.
        snapHelper.pageChangeListener = i -> EventTracker.onEvent("home_keycase_key_scroll");
        keyAdapter.setOnItemClickListener(this);
        mRecyclerView.addItemDecoration(new KeyItemDecoration());
        if (BleUtils.isBleSupported()) {
            bluetoothReceiver = new BluetoothStateReceiver();
            IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            getContext().registerReceiver(bluetoothReceiver, intentFilter);
            refreshBleTips();
        }
    }

    /**
     * Chooses the content view from cached data only, without loading anything. No rooms shows the
     * no-auth prompt, a current room with cached keys shows the list, and a room without keys
     * shows the empty prompt. If rooms exist but there is no current room, nothing changes.
     */
    public final void refreshContent() {
        if (ListUtils.isListEmpty(roomService.getRoomList())) {
            if (noAuthView == null) {
                noAuthView = mVSNoAuthView.inflate();
                // A ViewStub can only be inflated once, so the stub reference is dropped and later
                // calls reuse noAuthView.
                mVSNoAuthView = null;
                noAuthView.findViewById(R.id.btn_go_to_auth).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/syvovo/selfauthauthact").navigation();
                    }
                });
            }
            currentView = noAuthView;
            // Clears any open-door or TOTP overlay; the default branch of setOpenState also shows
            // currentView again.
            setOpenState(STATE_DEFAULT);
            setVisibilityIfPresent(noAuthView, View.VISIBLE);
            setVisibilityIfPresent(emptyKeyView, View.GONE);
            setVisibilityIfPresent(mRecyclerView, View.GONE);
            setVisibilityIfPresent(totpView, View.GONE);
            refreshBleTips();
            return;
        }
        JalneLixRoom duRoom = roomService.getCurrentRoom();
        if (duRoom != null) {
            DoorKeyList keyList = doorService.getCachedKeyList(duRoom.roomId);
            if (keyList != null && !ListUtils.isListEmpty(keyList.keyList)) {
                currentView = mRecyclerView;
                setVisibilityIfPresent(noAuthView, View.GONE);
                setVisibilityIfPresent(emptyKeyView, View.GONE);
                // While an opening or its result is on screen, the list stays hidden under the
                // overlay and only its data is updated; setOpenState shows it again on return to
                // default.
                if (state == STATE_DEFAULT) {
                    setVisibilityIfPresent(totpView, View.GONE);
                    setVisibilityIfPresent(mRecyclerView, View.VISIBLE);
                    setVisibilityIfPresent(mOpenDoorView, View.GONE);
                }
                keyAdapter.setData(keyList.keyList);
                refreshBleTips();
            } else {
                // Clearing the adapter keeps keys from a previous room out of the list.
                keyAdapter.setData(null);
                if (emptyKeyView == null) {
                    emptyKeyView = mVSEmptyKeyView.inflate();
                    mVSEmptyKeyView = null;
                }
                currentView = emptyKeyView;
                setOpenState(STATE_DEFAULT);
                setVisibilityIfPresent(noAuthView, View.GONE);
                setVisibilityIfPresent(emptyKeyView, View.VISIBLE);
                setVisibilityIfPresent(mRecyclerView, View.GONE);
                setVisibilityIfPresent(totpView, View.GONE);
                refreshBleTips();
            }
        }
    }

    @Nullable
    public Context getContext() {
        // Returns the fragment's activity, or null when there is no fragment or it has no
        // activity.
        return fragment != null ? fragment.getActivity() : null;
    }

    /**
     * Cancels all pending open-door work (network call, delayed state changes, Bluetooth send) and
     * the TOTP timer, forgets the pending key, and starts a fresh container for later work. Runs
     * on each return to default and on destroy.
     */
    public final void reset() {
        disposeQuietly(disposables);
        if (totpTimer != null) {
            totpTimer.cancel();
            totpTimer = null;
        }
        pendingKey = null;
        disposables = new CompositeDisposable();
    }

    /**
     * Adds right padding to the last item so the final row fills a whole group of four
     * quarter-width slots. Example: 6 items in a 1080-pixel list leave remainder 2, so the last
     * item gets a right offset of 270 × 2 = 540 pixels. With 8 items the remainder is 0 and no
     * offset is added.
     */
    public static class KeyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            if (index == itemCount - 1) {
                int remainder = itemCount % 4;
                if (remainder == 0) {
                    return;
                }
                outRect.set(0, 0, (parent.getWidth() / 4) * (4 - remainder), 0);
            }
        }
    }

    /**
     * Creates the top ad once, after the delay, and only when a community name exists.
     */
    public final void loadTopAdDelayed(long delayMillis) {
        if (topAd != null) {
            return;
        }
        if (TextUtils.isEmpty(roomService.getCurrentCommunityName())) {
            return;
        }
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = fragment.getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Checked again because several delayed posts may be queued before the first one
                // runs; the first to run creates the ad and the rest stop here.
                if (topAd != null) {
                    return;
                }
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                // Keeps a 750:780 width-to-height ratio; a 1080-pixel-wide screen gives 1080 × 780
                // / 750 = 1123.2, truncated to 1123 pixels.
                float topAdHeight = displayMetrics.widthPixels * 780f / 750f;
                topAd = AdBusiness.createAppAd(activity, "ad002");
                topAd.setContentParent(mFlAd);
                topAd.setDefaultImage(R.drawable.bg_default_banner);
                topAd.setSize(displayMetrics.widthPixels, (int) topAdHeight);
                // The first display uses the load-and-show path, not showNextAd.
                showTopAd(false, false);
            }
        }, delayMillis);
    }

    /**
     * Acts only on a non-null, undisposed value, so the same field can be passed repeatedly.
     */
    public void disposeQuietly(@Nullable Disposable d) {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    /**
     * Each tap first refreshes or creates the top ad, then runs the door permission flow for the
     * current community. Success opens the door with the tapped key. onFinish requests the fail
     * state, which setOpenState ignores while the state is still default, so a failure only shows
     * once an opening is in progress.
     */
    @Override
    public void onItemClick(RecyclerView.Adapter adapter, DoorKeyModel model, int position) {
        // 展示刷新广告
        refreshTopAd();
        new DoorPermissionBusiness().startDoorPermissionFlow(fragment.getActivity(), fragment, roomService.getCurrentCommunityId(), new DoorPermissionBusiness.PermissionResultListener() {
            @Override
            public void onSuccess() {
                openDoor(model);
            }

            @Override
            public void onFinish() {
                setOpenState(STATE_FAIL);
            }
        });
    }

    public void refreshBleTips() {
        // Recomputes the tip without sending a Bluetooth open.
        updateBleTips(false);
    }

    @OnClick(R2.id.tv_ble_open_tip)
    public void onClickBleOpen(View view) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            new BluetoothTipDialog().requestBluetoothPermission(view.getContext(), new BluetoothTipDialog.SureClickListener() {
                @Override
                public void onSureClick() {
                    Intent bleIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    fragment.startActivityForResult(bleIntent, 202);
                }
            });
        } else {
            Intent bleIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            fragment.startActivityForResult(bleIntent, 202);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        reset();
        if (bluetoothReceiver != null) {
            getContext().unregisterReceiver(bluetoothReceiver);
        }
        if (topAd != null) {
            topAd.destroy();
            topAd = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @SuppressWarnings({"WeakerAccess"})
    public void updateBleTips(boolean forceOpen) {
        if (mTvBleTips == null) {
            return;
        }
        DoorPermissionService permissionService = ARouter.getInstance().navigation(DoorPermissionService.class);
        boolean gpsEnable = permissionService.isBluetoothOpen();
        DoorKeyList keyList = doorService.getCachedKeyList(roomService.getCurrentCommunityId());
        // This local shadows the state field; it holds the tip state, not the open-door state.
        int state = 0;
        if (gpsEnable && BleUtils.isBleSupported() && keyList != null && keyList.isEnableBle()) {
            if (!BleUtils.isBluetoothEnabled()) {
                state = 1;
            } else {
                if (forceOpen) {
                    if (BluetoothChecker.hasBluetoothPermission(getContext())) {
                        AdStateManager.getInstance().sendBluetoothOpenDoor(IdUtils.parseInt(roomService.getCurrentRoom().depId));
                    }
                }
                state = 0;
            }
        }
        // The tip shows only for state 1 and only while the key list is visible.
        mTvBleTips.setVisibility(state == 0 || mRecyclerView.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE);
        // widget 状态有变化才更
        state = state == 0 ? 2 : 1;
        if (lastWidgetState != state && getContext() != null) {
            lastWidgetState = state;
            BshWidget.postUpdateWidget(getContext());
        }
    }

    public final void onRefreshRequested(boolean isChange) {
        refreshContent();
        // Scrolls to the first key only when the list is the visible content after the refresh.
        if (isChange && mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    public void resetOnReturn() {
        // Result states (success, fail, TOTP) go back to default; an opening in progress is left
        // to finish. Any open popup menu on the key list is dismissed either way.
        if (state > STATE_DEFAULT + 1) {
            setOpenState(STATE_DEFAULT);
        }
        keyAdapter.dismissPopupMenu();
    }

    public final void setVisibilityIfPresent(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 展示当前广告位置，定时器到切换下一个位置
     */
    public void showTopAd(boolean forceTimer, boolean isForceRefresh) {
        // Does nothing until loadTopAdDelayed has created the ad. With forceTimer it advances to
        // the next ad for the community name; otherwise it loads and shows. Both paths pass
        // isForceRefresh through.
        if (topAd == null) {
            return;
        }
        String depId = roomService.getCurrentCommunityName();
        if (forceTimer) {
            topAd.showNextAd(depId, isForceRefresh);
        } else {
            topAd.loadData(depId);
            // 自动展示自定义广告
            topAd.show(depId, isForceRefresh);
        }
    }

    public final void loadWidgetAd() {
        // Creates the widget ad once per helper and reloads its data for the current community on
        // every call; openDoor calls it after each success. A missing or finishing activity skips
        // it.
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (widgetAd == null) {
            widgetAd = AdBusiness.createAppAd(activity, "ad009");
        }
        String depId = roomService.getCurrentCommunityName();
        widgetAd.loadData(depId);
    }

    /**
     * Returns false and shows nothing when there is no key, no token, the key's isSupportToken is
     * not "1", or the permission service reports TOTP off; a missing service does not block it.
     * Otherwise it inflates the pin view on first use, fills the digits and restarts the
     * countdown. Once these checks pass it returns true, whether or not a pin came back.
     */
    public final boolean showTotpPin(DoorKeyModel key) {
        if (key == null) {
            return false;
        }
        if (TextUtils.isEmpty(key.totpToken)) {
            return false;
        }
        if (!"1".equals(key.isSupportToken)) {
            return false;
        }
        DoorPermissionService service = ARouter.getInstance().navigation(DoorPermissionService.class);
        if (service != null && !service.isTotpOpen()) {
            return false;
        }
        if (totpView == null) {
            totpView = mVSTotpView.inflate();
            totpProgress = totpView.findViewById(R.id.totp_progress);
            totpViews = new TextView[5];
            totpViews[0] = totpView.findViewById(R.id.txt_code1);
            totpViews[1] = totpView.findViewById(R.id.txt_code2);
            totpViews[2] = totpView.findViewById(R.id.txt_code3);
            totpViews[3] = totpView.findViewById(R.id.txt_code4);
            totpViews[4] = totpView.findViewById(R.id.txt_code5);
        }
        // Pin length and expiry are stored on the key as strings and parsed to ints here.
        String pin = AdStateManager.getInstance().getApiManager().createTotpPin(key.totpToken
                , IdUtils.parseInt(key.totpPinLength)
                , IdUtils.parseInt(key.totpExpiresTime));
        if (!TextUtils.isEmpty(pin)) {
            // Each slot gets one character; a 4-character pin fills slots 0 to 3 and hides slot 4.
            for (int i = 0; i < totpViews.length; i++) {
                TextView tv = totpViews[i];
                if (i < pin.length()) {
                    tv.setText(pin.substring(i, i + 1));
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
            // Cancelling the old timer keeps a previous countdown from resetting the state while
            // this pin is shown.
            if (totpTimer != null) {
                totpTimer.cancel();
                totpTimer = null;
            }
            // total is used as the pin's remaining seconds, and the bar fills from 0 up to total.
            int total = AdStateManager.getInstance().getApiManager().checkTotpPin(key.totpToken);
            totpProgress.setMax(Math.max(total, 0));
            totpProgress.setProgress(0);
            // Ticks once a second; with total 30, a tick at 25 seconds remaining sets progress 30
            // − 25 = 5. On finish the bar is full and the state returns to default, hiding the
            // pin.
            CountDownTimer timer = new CountDownTimer(total * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int second = (int) (millisUntilFinished / 1000);
                    totpProgress.setProgress(Math.max(total - second, 0));
                }

                @Override
                public void onFinish() {
                    totpProgress.setProgress(total);
                    setOpenState(STATE_DEFAULT);
                }
            };
            totpTimer = timer;
            timer.start();
            return true;
        } else {
            return true;
        }
    }

    public final void openDoor(DoorKeyModel model) {
        // Sets the opening state and records the key first, so a failure can later show that key's
        // TOTP pin.
        setOpenState(STATE_OPENING);
        pendingKey = model;
        // 点击开始
        EventTracker.onEvent("home_keycase_clicked_key");
        // A result within 15 seconds shows success or the mapped error; otherwise the timeout
        // error carries the connect-timeout message.
        DoorApi.openDoorObservable(roomService.getCurrentCommunityId(), model.doorId, null)
                .timeout(15, TimeUnit.SECONDS, Observable.error(new Exception(getContext().getString(R.string.error_connect_timeout))))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Adding the subscription here lets reset() cancel the call before it
                        // produces a result.
                        disposables.add(disposable);
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        // The success state returns to default after one second.
                        ToastUtils.showSuccess(fragment.getActivity(), R.string.open_door_success);
                        loadWidgetAd();
                        setOpenState(STATE_SUCCESS);
                        // 统计
                        Analytics.getInstance().report(1, 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // 统计
                        Analytics.getInstance().report(1, 0);
                        // Every error, including the timeout, is mapped to a custom exception
                        // whose message is shown before entering the fail state.
                        BshCustomException e = ErrorMapper.toCustomException(throwable);
                        ToastUtils.showError(fragment.getActivity(), e.getMessage());
                        setOpenState(STATE_FAIL);
                    }
                });
        // In parallel, a Bluetooth open is sent after two seconds when the permission service
        // reports Bluetooth open, the adapter is on, BLE is supported and enabled for the cached
        // key list, and permission is granted. Any earlier pending send is disposed first. Because
        // setOpenState disposes this send on every call, a result that arrives within two seconds
        // cancels it.
        DoorKeyList keyList = doorService.getCachedKeyList(roomService.getCurrentCommunityId());
        if (ARouter.getInstance().navigation(DoorPermissionService.class).isBluetoothOpen() && BleUtils.isBluetoothEnabled() && BleUtils.isBleSupported() && keyList != null && keyList.isEnableBle() && BluetoothChecker.hasBluetoothPermission(fragment.getActivity())) {
            disposeQuietly(bleOpenDisposable);
            // 调用蓝牙
            bleOpenDisposable = Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            AdStateManager.getInstance().sendBluetoothOpenDoor(IdUtils.parseInt(roomService.getCurrentCommunityName()));
                        }
                    });
            disposables.add(bleOpenDisposable);
        }
    }

    public void refreshTopAd() {
        // Runs on each key tap.
        showOrLoadTopAd(false);
    }

    public final void showOrLoadTopAd(boolean forceTimer) {
        // With no ad, creation is scheduled in 50 ms and the created ad is then shown. With one,
        // it advances to the next ad, passing the flag on as the refresh flag.
        if (topAd == null) {
            loadTopAdDelayed(50);
        } else {
            showTopAd(true, forceTimer);
        }
    }

    public final void setOpenState(byte state) {
        // Every call stops the spinner unless the new state is opening, and cancels the pending
        // Bluetooth send, even when the state does not change.
        if (spinner != null && state != STATE_OPENING) {
            spinner.stop();
        }
        TextView tv = mOpenDoorView.findViewById(R.id.tv_open_door_icon);
        ImageView iv = mOpenDoorView.findViewById(R.id.iv_open_door);
        disposeQuietly(bleOpenDisposable);
        bleOpenDisposable = null;
        byte oldState = this.state;
        // A repeat of the current state is ignored. From default only OPENING is accepted, so late
        // results after a reset cannot bring the overlay back.
        if (state == oldState) {
            return;
        }
        if (oldState == STATE_DEFAULT && state > STATE_OPENING) {
            return;
        }
        this.state = state;
        switch (state) {
            case STATE_DEFAULT:
                // reset() cancels the network call and the delayed success/fail transitions, so an
                // early return to default ends the chain.
                reset();
                setVisibilityIfPresent(mOpenDoorView, View.GONE);
                setVisibilityIfPresent(totpView, View.GONE);
                setVisibilityIfPresent(currentView, View.VISIBLE);
                refreshBleTips();
                break;
            case STATE_OPENING:
                // Built once and reused across openings: the door spinner drawable, centered, at
                // 70 ms per frame.
                if (spinner == null) {
                    Drawable dd = fragment.getResources().getDrawable(R.drawable.door_spinner);
                    SpinnerDrawable
                            drawable = new SpinnerDrawable();
                    drawable.setWrappedDrawable(dd);
                    drawable.setFrameDuration(70);
                    drawable.setCenter(0.5f, 0.5f);
                    spinner = drawable;
                }
                tv.setText(R.string.opening_door);
                iv.setImageDrawable(spinner);
                spinner.start();
                setVisibilityIfPresent(currentView, View.GONE);
                setVisibilityIfPresent(mOpenDoorView, View.VISIBLE);
                refreshBleTips();
                break;
            case STATE_SUCCESS:
                tv.setText(R.string.open_door_success);
                iv.setImageResource(R.drawable.door_succ);
                Disposable disposableSucc = Observable.just(STATE_DEFAULT)
                        .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(this::setOpenState);
                // Added to disposables so a reset cancels the delayed return to default.
                disposables.add(disposableSucc);
                break;
            case STATE_FAIL:
                tv.setText(R.string.open_door_fail);
                iv.setImageResource(R.drawable.door_fail);
                Disposable disposableFail = Observable.just(STATE_TOTP)
                        .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(this::setOpenState);
                disposables.add(disposableFail);
                break;
            case STATE_TOTP:
                setVisibilityIfPresent(mOpenDoorView, View.GONE);
                // The visibility check runs first, so no pin is generated while the fragment is
                // hidden. If a pin is shown it stays until its timer ends.
                if (fragment.isVisible() && showTotpPin(pendingKey)) {
                    setVisibilityIfPresent(totpView, View.VISIBLE);
                } else {
                    // The current state is TOTP here, so this call passes both guards and runs the
                    // default branch.
                    setOpenState(STATE_DEFAULT);
                }
                break;
        }
    }

    /**
     * Refreshes the Bluetooth tip only when the adapter reaches fully on or fully off;
     * intermediate states and other actions are ignored.
     */
    public class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            refreshBleTips();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            refreshBleTips();
                            break;
                    }
                    break;
            }
        }
    }
}
