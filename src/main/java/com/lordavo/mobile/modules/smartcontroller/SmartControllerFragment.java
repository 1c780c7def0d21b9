/*
 * Drives the smart-control screen: a pager of door keys, elevator floor calls, a row of shortcut
 * entries, a rotating app ad, an optional banner ad, and a one-shot location hint that suggests a
 * nearby room. initData wires the routed services, the SmlViewModel LiveData observers and the
 * ads, then starts the location check. The view model pushes key state, department name, floor
 * groups, operation results and elevator-calling progress back through those observers.
 * onHiddenChanged covers hiding and showing inside the host, while onPause and onResume act only
 * when the fragment is not hidden. A RoomChangeEvent refreshes the data and sets needsRefresh,
 * which the next visible moment consumes to send one report.
 */
package com.lordavo.mobile.modules.smartcontroller;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import location.LocationHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.business.ad.AdBusiness;
import com.lordavo.mobile.business.ad.IAppAd;
import com.lordavo.mobile.business.opendoorpermission.DoorPermissionBusiness;
import com.lordavo.mobile.domain.model.bannerad.AdBaiHeZhiConfig;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.model.NearestJalneLixRoom;
import com.lordavo.mobile.modules.smartcontroller.adapter.KeyListAdapter;
import com.lordavo.mobile.modules.smartcontroller.fragment.OpenDoorDialogFragment;
import com.lordavo.mobile.modules.smartcontroller.viewmodel.SmlViewModel;
import com.lordavo.mobile.modules.smartcontroller.widget.CustomHorizontalScrollView;
import com.lordavo.mobile.modules.smartcontroller.widget.DisallowScrollView;
import com.lordavo.mobile.modules.smartcontroller.widget.ElevatorFloorSelectDialog;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.widget.view.ScrollbarView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import doublejump.top.BannerAdListener;
import doublejump.top.ServiceAd;
import doublejump.top.ad.bean.AdInfo;
import doublejump.top.exception.AdError;

import event.RoomChangeEvent;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import business.EventTracker;

import app.doorkey.DoorKeyItem;
import app.doorkey.DoorKeyList2;
import app.doorkey.DoorKeyInfo;
import app.doorkey.OperationResult;

import report.ReportManager;
import ui.tophint.ToastUtils;
import app.room2.RoomBinder;
import ads.canary.CanaryAdManager;
import abnormal.AbnormalController;

@Route(path = "/smartControl/main", extras = 1)
public class SmartControllerFragment extends BaseFragment {

    // 相关控件
    @BindView(R.id.mHorizontalScrollView)
    public CustomHorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.mScrollbarView)
    public ScrollbarView mScrollbarView;

    @BindView(R.id.mIvFruit)
    public View mIvFruit;
    @BindView(R.id.mTvDepName)
    public TextView mTvDepName;
    @BindView(R.id.mElevatorGroup)
    public Group mElevatorGroup;
    @BindView(R.id.mKeyGroup)
    public Group mKeyGroup;
    @BindView(R.id.mKeyPager)
    public ViewPager mKeyPager;
    @BindView(R.id.mParentScroll)
    public DisallowScrollView mParentScroll;
    @BindView(R.id.mLocationNotificationContent)
    public View mLocationNotificationContent;

    @BindView(R.id.mLocationNotificationButton)
    public View mLocationNotificationButton;

    @BindView(R.id.mLocationNotificationText)
    public TextView mLocationNotificationText;

    @BindView(R.id.mFlAdContainer)
    public FrameLayout mFlAdContainer;
    // 无钥匙
    public View keyEmptyView;
    // 身份认证
    public View authView;
    // user info
    public RoomService roomService;
    // door info
    public DoorService doorService;
    public KeyListAdapter keyListAdapter;

    public LocationHelper locationHelper;

    /**
     * Location progress states. startLocationCheck compares against INITIALIZED with <, so only
     * IDLE lets it run; START_REQUEST and REQUESTED gate onLocation so that only the first fix
     * after a request is used.
     */
    private final static byte LOCATION_IDLE = 0;
    private final static byte LOCATION_INITIALIZED = 1;
    private final static byte LOCATION_FINISHED = 2;
    private final static byte LOCATION_START_REQUEST = 6;
    private final static byte LOCATION_REQUESTED = 7;
    /**
     * Moves IDLE to INITIALIZED in startLocationCheck, then to START_REQUEST in requestLocation
     * and REQUESTED on the first fix; FINISHED is set when the activity is finishing or destroyed.
     */
    public byte locationState = LOCATION_IDLE;
    /**
     * Set only by onNearestRoomLoaded when the location hint is shown; the notification button
     * branch of onClickDep reads it and does nothing while it is null.
     */
    public NearestJalneLixRoom nearestRoom;
    public DoorPermissionBusiness doorPermissionBusiness = new DoorPermissionBusiness();
    public SmlViewModel viewModel;
    /**
     * Created on the first floor-selection request and reused afterwards; its items, title and
     * listener are reset on every showFloorSelectDialog call.
     */
    public ElevatorFloorSelectDialog elevatorDialog;

    @BindView(R.id.mBhzContainer)
    public RelativeLayout mBhzContainer;
    public ServiceAd bannerAd;
    /**
     * Set by onSelectRoomChange and cleared by whichever of onResume or onHiddenChanged(false)
     * runs first, so one room change sends at most one extra report.
     */
    public boolean needsRefresh;

    public IAppAd appAd;

    /**
     * The elevator group is shown only for a non-null, non-empty floor-group list; null and empty
     * both hide it.
     */
    private void updateElevatorVisibility(DoorKeyList2 groups) {
        int visibility;
        if (groups != null && !groups.isEmpty()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        mElevatorGroup.setVisibility(visibility);
    }

    /**
     * Bridges the view model's elevator-calling flag to the base class loading indicator.
     */
    private void setLoading(Boolean loading) {
        if (loading) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }

    /**
     * Maps the horizontal offset to a 0..1 rate over the scrollable range. With a child 1500 px
     * wide in a 1000 px view, the range is 500, so x = 250 gives 0.5; Math.max keeps negative
     * offsets at 0.
     */
    private void updateScrollRate(int childWidth, View v, int x, int y, int oldx, int oldy) {
        // 自己的 maxX
        int rMaxX = childWidth - mHorizontalScrollView.getWidth();
        // 将 x 的修改率转化为 MaxX 的修改率
        mScrollbarView.setScrollRate(Math.max(0, ((float) x) / rMaxX));
    }

    /**
     * Services must be fetched before the ad setup and the key-click listener, because both read
     * roomService. The observers are registered after refresh(); LiveData still delivers the
     * latest value once an observer becomes active.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        roomService = ARouter.getInstance().navigation(RoomService.class);
        doorService = ARouter.getInstance().navigation(DoorService.class);
        keyListAdapter = new KeyListAdapter();
        mKeyPager.setAdapter(keyListAdapter);
        viewModel = ViewModelProviders.of(this).get(SmlViewModel.class);
        // Only onPageSelected has work: it records a tracking event for each page change.
        mKeyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                EventTracker.onEvent("intelligentControl_key_scroll");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sends the same report code that a room change later resends through needsRefresh.
        ReportManager.getInstance().reportEvent("11");
        // 初始化广告
        appAd = AdBusiness.createAppAd(getActivity(), "ad003");
        appAd.setDefaultImage(R.drawable.ic_default_ad);
        appAd.setHolderRadius(getResources().getDimensionPixelSize(R.dimen.ad_fynamic_image_radius));
        appAd.setContentParent(mFlAdContainer);
        Resources resources = getResources();
        int width = resources.getDisplayMetrics().widthPixels - 2 *
                resources.getDimensionPixelSize(R.dimen.space_25);
        // The app ad is loaded and shown for the current community name; showNextAd later rotates
        // it on room changes and when the fragment becomes visible again.
        appAd.loadData(roomService.getCurrentCommunityName());
        appAd.setDefaultImage(R.drawable.ic_default_ad);
        appAd.show(roomService.getCurrentCommunityName());
        keyListAdapter.setOnKeyClickListener(new KeyListAdapter.OnKeyClickListener() {
            @Override
            public void onKeyClick(int index, final DoorKeyModel key) {
                // Uses a 1000 ms window to drop repeated taps on keys.
                if (ClickUtils.isFastClick(-1, 1000L)) {
                    return;
                }
                // The key list and room are read at click time from the cached state of the
                // current community. If either is missing, the tap is ignored without tracking.
                final DoorKeyList doorKeyList = doorService.getCachedKeyList(roomService.getCurrentCommunityId());
                final JalneLixRoom room = roomService.getCurrentRoom();
                if (room == null || doorKeyList == null) {
                    return;
                }
                EventTracker.onEvent("intelligentControl_clicked_key");
                // The permission flow is keyed by the current room id; the open-door dialog is
                // shown only from onSuccess, and onFinish does nothing.
                doorPermissionBusiness.startDoorPermissionFlow(getActivity(), SmartControllerFragment.this,
                        room.roomId, new DoorPermissionBusiness.PermissionResultListener() {
                            @Override
                            public void onSuccess() {
                                // The callback can run after the fragment is finishing or
                                // detached, and getChildFragmentManager would then be unusable.
                                if (isFinishing() || isDetached()) {
                                    return;
                                }
                                OpenDoorDialogFragment dialog = new OpenDoorDialogFragment();
                                // The BLE flag comes from the key list captured when the key was
                                // tapped, not from a later fetch.
                                dialog.showOpenDoor(getChildFragmentManager(),
                                        room.depId, room.roomId, key,
                                        doorKeyList.isEnableBle());
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        });

        viewModel.refresh();
        // Posting defers bindScrollbar until after the view's layout pass, when widths have been
        // measured.
        mHorizontalScrollView.post((Runnable) this::bindScrollbar);
        viewModel.getDoorKeyState().observe(this, this::renderKeyList);
        viewModel.getDepartmentName().observe(this, name -> mTvDepName.setText(name));
        viewModel.getFloorGroupsLiveData().observe(this, this::updateElevatorVisibility);
        // A successful result is shown as a red tip and a failed one as a brand tip, each with the
        // result's message.
        viewModel.getMessages().observe(this, new Observer<OperationResult>() {
            @Override
            public void onChanged(OperationResult result) {
                if (result.success) {
                    ToastUtils.showRedTipShort(getActivity(), result.message);
                } else {
                    ToastUtils.showBrandTipShort(getActivity(), result.message);
                }
            }
        });
        // true shows the loading indicator and false hides it, for as long as an elevator call is
        // in progress.
        viewModel.getCallingElevatorLiveData().observe(this, this::setLoading);

        // The location check and banner config run last, after the views, adapter and observers
        // they depend on exist.
        startLocationCheck();
        loadBhzAdConfig();

    }

    /**
     * Fetches the banner config under the "BhzButton" key and enables the banner when an entry
     * matches the key page. The subscription has no lifecycle binding, so it can complete after
     * the view is gone.
     */
    public void loadBhzAdConfig() {
        AdBusiness.get().getAdRepository().getBaiHeZhiConfig("BhzButton").subscribe(new Consumer<AdBaiHeZhiConfig>() {
            @Override
            public void accept(AdBaiHeZhiConfig config) throws Exception {
                for (int i = 0; i < config.BhzButton.size(); i++) {
                    AdBaiHeZhiConfig.BhzConfig b = config.BhzButton.get(i);
                    // Each entry whose value is "keyPage" with status 1 triggers init and
                    // loadBanner; with several matches, loadBanner reuses the existing ServiceAd
                    // and only calls loadAd again.
                    if(b.value.equals("keyPage") && b.status == 1) {
                        CanaryAdManager.getInstance(getActivity()).init();
                        loadBanner();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Config errors are only logged; the banner container keeps its layout visibility.
                Log.i(TAG, "accept: "+throwable.getMessage());
            }
        });
    }

    /**
     * Applies a key-state emission, then on a refresh resets the position. The two logs record the
     * elapsed milliseconds for updateKeys and for the whole render.
     */
    public final void renderKeyList(DoorKeyInfo info) {
        long start = System.currentTimeMillis();
        updateKeys(info);
        Log.i(TAG, "renderKyeListEvent:1  " + (System.currentTimeMillis() - start));
        // Jumping to page 0 only makes sense when there are keys; the false argument skips the
        // page animation.
        if (info.isRefresh() && !info.isEmpty()) {
            mKeyPager.setCurrentItem(0, false);
        }
        if (info.isRefresh()) {
            // A refresh also scrolls the outer container back to the top, even when the key list
            // is empty.
            mParentScroll.scrollTo(0, 0);
        }
        Log.i(TAG, "renderKyeListEvent: " + (System.currentTimeMillis() - start));
    }

    @Override
    public AbnormalController createAbnormalController(View view) {
        return null;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smart_controller, container, false);
    }


    /**
     * Handles switches inside the host container, which do not trigger onPause or onResume. On
     * hide it stops the ad loop and closes any open-door dialog. On show it restarts the loop,
     * rotates the ad, sends any pending report and reloads floors.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (appAd != null) {
            if (hidden) {
                appAd.stopLoop();
            } else {
                appAd.startLoop();
                appAd.showNextAd(roomService.getCurrentCommunityName());
            }
        }
        if (!hidden && needsRefresh) {
            needsRefresh = false;
            ReportManager.getInstance().reportEvent("11");
        }
        // Only the first OpenDoorDialogFragment found is dismissed; the loop breaks after it.
        if (hidden) {
            // 隐藏的时候，关闭开门对话框
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    if (f instanceof OpenDoorDialogFragment) {
                        OpenDoorDialogFragment openDoorDialogFragment = (OpenDoorDialogFragment) f;
                        openDoorDialogFragment.dismiss();
                        break;
                    }
                }
            }
        }
        if (!hidden) {
            // Floors are reloaded on every show so the elevator group reflects the current room.
            viewModel.loadFloors();
        }
    }

    /**
     * Stops the ad loop only while visible; a hidden fragment's loop was already stopped in
     * onHiddenChanged.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            if (appAd != null) {
                appAd.stopLoop();
            }
        }

    }

    /**
     * Mirrors onHiddenChanged(false) for returns from the background: loop restart, pending report
     * and floor reload, all only while not hidden. Unlike onHiddenChanged, it does not rotate the
     * ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (appAd != null) {
                appAd.startLoop();
            }
        }

        if (!isHidden() && needsRefresh) {
            needsRefresh = false;
            ReportManager.getInstance().reportEvent("11");
        }

        if (!isHidden()) {
            viewModel.loadFloors();
        }
    }

    /**
     * Event-bus handler for room changes. It reloads the view model data and defers the report
     * until the screen is next visible.
     */
    @Subscribe
    public void onSelectRoomChange(RoomChangeEvent event) {
        viewModel.refresh();
        needsRefresh = true;
        appAd.showNextAd(roomService.getCurrentCommunityName());
    }

    /**
     * Picks one of three layouts: the auth prompt when unauthenticated, the empty-key view when
     * there are no keys, or the key pager. Stubs are inflated lazily and cached in authView and
     * keyEmptyView.
     */
    public final void updateKeys(DoorKeyInfo doorKeyInfo) {
        long start = System.currentTimeMillis();
        if (!doorKeyInfo.isAuthenticated()) {
            // Each ViewStub can be inflated only once, so the inflated view is cached. If
            // getView() is null, the field stays null and setViewVisible skips it.
            if (authView == null) {
                if (getView() != null) {
                    authView = ((ViewStub) getView().findViewById(R.id.auth_view)).inflate();
                    authView.findViewById(R.id.mAuthBtn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The auth button opens the self-authentication route through ARouter.
                            ARouter.getInstance()
                                    .build("/syvovo/selfauthauthact")
                                    .navigation();
                        }
                    });
                }
            }
            // The elevator group is hidden here too. A later floor-group emission goes through
            // updateElevatorVisibility and can show it again.
            setViewVisible(authView, View.VISIBLE);
            setViewVisible(keyEmptyView, View.GONE);
            setViewVisible(mKeyGroup, View.GONE);
            setViewVisible(mElevatorGroup, View.GONE);
            Log.e(TAG, "updateKeys: 1 " + (System.currentTimeMillis() - start));
            // The early return skips the second timing log.
            return;
        } else if (doorKeyInfo.isEmpty()) {
            // Clearing the adapter keeps stale keys from the previous room out of the pager.
            keyListAdapter.setData(null);
            if (keyEmptyView == null) {
                if (getView() != null) {
                    keyEmptyView = ((ViewStub) getView().findViewById(R.id.empty_view)).inflate();
                }
            }
            setViewVisible(authView, View.GONE);
            setViewVisible(keyEmptyView, View.VISIBLE);
            setViewVisible(mKeyGroup, View.GONE);
        } else {
            // Both placeholder views are hidden before the pager is filled; either may still be
            // null if it was never inflated.
            setViewVisible(authView, View.GONE);
            setViewVisible(keyEmptyView, View.GONE);
            setViewVisible(mKeyGroup, View.VISIBLE);
            keyListAdapter.setData(doorKeyInfo.getKeys());
        }
        Log.e(TAG, "updateKeys: 2 " + (System.currentTimeMillis() - start));
    }

    /**
     * Null-tolerant visibility setter, needed because the stub views exist only after their first
     * inflation.
     */
    public final void setViewVisible(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    /**
     * One handler for every bound shortcut. Most cases record a tracking event and then route
     * through SmartControllerRouter; the elevator buttons open the floor picker with their
     * direction.
     */
    @OnClick({R.id.mIvFruit, R.id.mTvUpFloor, R.id.mTvDownFloor, R.id.mTvDepName, R.id.mLlOpenDoor,
            R.id.mLlPhoto, R.id.mLlThirdAuth, R.id.mLlEquipment, R.id.mLlDuration,
            R.id.mLlPwdManagement, R.id.mBtnAdd, R.id.mLlDisturb, R.id.mLocationNotificationButton})
    public void onClickDep(View view) {
        switch (view.getId()) {
            case R.id.mTvUpFloor:
                showFloorSelectDialog(true, null);
                break;
            case R.id.mTvDownFloor:
                showFloorSelectDialog(false, null);
                break;
            case R.id.tv_smart_controller_dep_name:
                EventTracker.onEvent("intelligentControl_choose_community");
                SmartControllerRouter.navigatePickRoom(getActivity());
                break;
            case R.id.mLlOpenDoor:
                // A double tap on the open-door guide entry is ignored.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                SmartControllerRouter.navigateOpenDoorGuide();
                break;
            case R.id.mLlPhoto:
                EventTracker.onEvent("intelligentControl_openDoorRecord_clicked");
                SmartControllerRouter.navigateVisitorPhotoList();
                break;
            case R.id.mLlThirdAuth:
                SmartControllerRouter.navigateAppAuthManager();
                break;
            case R.id.mLlEquipment:
                EventTracker.onEvent("intelligentControl_deviceVideo_clicked");
                SmartControllerRouter.navigateDoorVideoList();
                break;
            case R.id.mLlDuration:
                EventTracker.onEvent("intelligentControl_keyManager_clicked");
                SmartControllerRouter.navigateKeyManager();
                break;
            case R.id.mLlPwdManagement:
                EventTracker.onEvent("intelligentControl_password_clicked");
                SmartControllerRouter.navigatePwdManagerList();
                break;
            case R.id.mLlDisturb:
                EventTracker.onEvent("intelligentControl_callSetup_clicked");
                SmartControllerRouter.navigateDisturbOneKey();
                break;
            // Switches to the suggested nearby room: hides the hint and copies the nearest-room
            // fields into a new JalneLixRoom for binding.
            case R.id.iv_smart_controller_suspension_location_notification_button: {
                // nearestRoom stays null until a qualifying location result arrives, so earlier
                // taps do nothing.
                if (nearestRoom == null) {
                    return;
                }
                mLocationNotificationContent.setVisibility(View.GONE);
                JalneLixRoom room = new JalneLixRoom();
                // Numeric ids from the nearest-room result are turned into strings by
                // concatenating with "", e.g. 42 becomes "42".
                room.roomId = "" + nearestRoom.latelyRoomNumberId;
                room.depId = nearestRoom.depId;
                room.depName = nearestRoom.depName;
                room.buildId = nearestRoom.buildId;
                room.buildName = nearestRoom.buildName;
                room.buildNo = nearestRoom.buildNo;
                room.unitId = nearestRoom.unitId;
                room.unitName = nearestRoom.unitName;
                room.unitNo = nearestRoom.unitNo;
                room.authType = "" + nearestRoom.authType;
                RoomBinder binder = new RoomBinder();
                // Binding is tied to the fragment's DESTROY event. Both outcomes hide the loading
                // indicator, and a failure also shows its message.
                binder.bindRoomWithKeys(room, LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY), new RoomBinder.RoomCallback() {
                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        ToastUtils.showRedTipShort(getActivity(), msg);
                    }

                    @Override
                    public void onSuccess() {
                        hideLoading();
                    }
                });
            }
        }
    }

    /**
     * Shows the floor picker for an up or down call. The tapped index is passed to callElevator
     * with the direction, so the list order must match the view model's floor list.
     */
    public void showFloorSelectDialog(final boolean up, DialogInterface.OnClickListener listener) {
        List<DoorKeyItem> floors = viewModel.getFloorList();
        int count = ListUtils.getListSize(floors);
        // Without floors, no dialog is created or shown.
        if (count == 0) {
            return;
        }
        ElevatorFloorSelectDialog dialog = elevatorDialog;
        if (dialog == null) {
            dialog = new ElevatorFloorSelectDialog(getActivity());
            elevatorDialog = dialog;
        }
        List<String> floorNames = new ArrayList<>(count);
        for (DoorKeyItem g : floors) {
            // Each floor's keyId becomes its label, keeping list order; index 2 in the dialog is
            // floors.get(2).
            floorNames.add(g.keyId);
        }
        dialog.setItems(floorNames);
        dialog.setDialogTitle(getString(up ? R.string.door_key_select_elevator_title_up : R.string
                .door_key_select_elevator_title_down));
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener captures up, so a dialog reused for the other direction gets a new
                // listener on every call.
                viewModel.callElevator(which, up);
            }
        });
        dialog.show();
    }

    /**
     * Links the custom scrollbar to the horizontal shortcut row once the row has a measured width.
     */
    public final void bindScrollbar() {
        final int childWidth = mHorizontalScrollView.getChildAt(0).getWidth();
        if (childWidth <= 0) {
            // A zero width means layout is not done yet, so the check retries every 100 ms until a
            // positive width appears.
            mHorizontalScrollView.postDelayed(this::bindScrollbar, 100);
            return;
        }
        // When the content fits, e.g. 800 px of content in a 1000 px view, there is nothing to
        // scroll and no listener is attached.
        if (childWidth <= mHorizontalScrollView.getWidth()) {
            // 不需要滚动，隐藏滚动条
            mScrollbarView.setVisibility(View.INVISIBLE);
        } else {
            mHorizontalScrollView.setOnCustomScrollChangeListener((v, x, y, oldx, oldy) ->
                    updateScrollRate(childWidth, v, x, y, oldx, oldy));
        }
    }

    /**
     * Releases the app ad when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appAd != null) {
            appAd.destroy();
        }
    }

    /**
     * Starts one location request unless the host activity is finishing or destroyed, in which
     * case the state becomes FINISHED.
     */
    public final void requestLocation() {
        if (getActivity() != null && (isFinishing() || getActivity().isDestroyed())) {
            locationState = LOCATION_FINISHED;
            return;
        }
        // The state is set before the callback is registered and location starts, so the first fix
        // finds START_REQUEST already in place.
        locationState = LOCATION_START_REQUEST;
        locationHelper.setCallback(new LocationHelper.LocationCallback() {

            @Override
            public void onNoProvider() {
            }

            @Override
            public void onLocation(Location location) {
                // Later fixes arrive while the state is REQUESTED and are ignored, so the
                // nearest-room lookup runs once per request.
                if (locationState == LOCATION_START_REQUEST) {
                    locationState = LOCATION_REQUESTED;
                    Log.e(TAG, "onLocation-getLongitude,getLatitude : " + location.getLongitude() + ", " + location.getLatitude());
                    requestNearestRoom(location);
                }
            }

            @Override
            public void onDenied() {

            }
        });
        locationHelper.startLocation();
    }

    /**
     * Runs only from IDLE. It creates the LocationHelper and requests a fix when permission is
     * granted and location is enabled.
     */
    public final void startLocationCheck() {
        if (locationState < LOCATION_INITIALIZED) {
            locationState = LOCATION_INITIALIZED;
            locationHelper = new LocationHelper(this);
            // If either check fails, the state stays INITIALIZED, so later calls do nothing and no
            // request is made.
            if (locationHelper.hasLocationPermission() && LocationHelper.isLocationEnabled(getActivity())) {
                requestLocation();
            }
        }
    }

    /**
     * Sends latitude, then longitude, as strings. Results are delivered on the main thread, and
     * the subscription is disposed when the view is destroyed.
     */
    public final void requestNearestRoom(Location location) {
        roomService.fetchNearestRoom("" + location.getLatitude(), "" + location.getLongitude())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe((nearestJalneLixRoom, throwable) -> {
                    onNearestRoomLoaded(nearestJalneLixRoom, throwable);
                });
    }

    /**
     * Shows a five-second hint for the nearest room. A null result returns at once, and the
     * throwable is not inspected.
     */
    private void onNearestRoomLoaded(NearestJalneLixRoom nearestJalneLixRoom, Throwable throwable) {
        if (nearestJalneLixRoom == null) {
            return;
        }
        int newRoomId = nearestJalneLixRoom.latelyRoomNumberId;
        String currentArea = roomService.getCurrentCommunityName();
        String newArea = nearestJalneLixRoom.depId;
        // The hint is skipped when the room id is not positive, or when the current community name
        // equals the result's depId.
        if (newRoomId <= 0 || currentArea.equals(newArea)) {
            return;
        }
        nearestRoom = nearestJalneLixRoom;
        mLocationNotificationContent.setVisibility(View.VISIBLE);
        // The localized notice text is formatted with the nearest room's department name.
        String formatter = "" + String.format(getResources().getText(R.string.location_room_notice).toString(), nearestJalneLixRoom.depName);
        mLocationNotificationText.setText(formatter);
        // The hint hides itself after 5000 ms, and the button can hide it sooner.
        mLocationNotificationContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLocationNotificationContent.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Creates the banner once, with its ad id, listener and an auto-refresh interval of 30, then
     * requests an ad on every call.
     */
    public void loadBanner() {
        if (bannerAd == null) {
            bannerAd = new ServiceAd(this, mBhzContainer);
            bannerAd.setAdId("77086951");
            bannerAd.setAutoRefreshInterval(30);
            bannerAd.setAdListener(new BannerAdListener() {
                @Override
                public void onAdReceive(AdInfo adInfo) {
                    Log.d("CanaryAd", "广告获取成功");
                    // The container is shown only after an ad arrives and is hidden again if
                    // loading fails.
                    mBhzContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdExpose(AdInfo adInfo) {
                    Log.d("CanaryAd", "广告曝光");
                    RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
                    // Exposure and click reports share the same code and ad id; only the third
                    // argument differs, "2" for exposure and "1" for a click, and each is tagged
                    // with the current community name.
                    ReportManager.getInstance().addReport("23", "77086951", "2", roomService.getCurrentCommunityName());
                }

                @Override
                public void onAdClick(AdInfo adInfo) {
                    Log.d("CanaryAd", "广告点击");
                    RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
                    ReportManager.getInstance().addReport("23", "77086951", "1", roomService.getCurrentCommunityName());
                }

                @Override
                public void onAdClose(AdInfo adInfo) {
                    Log.d("CanaryAd", "广告关闭");
                }

                @Override
                public void onAdFailed(AdError adError) {
                    Log.d("CanaryAd", "广告获取失败");
                    mBhzContainer.setVisibility(View.GONE);
                }

                // 返回skipUrl
                @Override
                public void onAdClick(AdInfo adInfo, String skipUrl) {
                    Log.d("CanaryAd", "广告点击" + "skipUrl:" + skipUrl);
                }
            });
        }
        bannerAd.loadAd();
    }
}
